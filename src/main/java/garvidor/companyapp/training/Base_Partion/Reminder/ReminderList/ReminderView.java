package garvidor.companyapp.training.Base_Partion.Reminder.ReminderList;

import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Carets;

/** The reminders screen, as ReminderListpresenter reports to it. */
public interface ReminderView {
    void showWait();

    void removeWait();

    void Response(Ser_Carets response);

    void onServerFailure(Ser_Carets response);

    void onFailure(String message);
}
