package garvidor.companyapp.training.Base_Partion.Reminder.ReminderList;

import androidx.appcompat.app.AppCompatActivity;

/** The user's reminders. */
public class Act_Reminder extends AppCompatActivity {
}
