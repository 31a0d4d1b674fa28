package garvidor.companyapp.training.Base_Partion.Free_File;

import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings_Free;

/** The free-files screen, as FreeFilePresenter reports to it. */
public interface FreeFileView {
    void showWait();

    void removeWait();

    void Response(Ser_Trainings_Free response);

    void onServerFailure(Ser_Trainings_Free response);

    void onFailure(String message);
}
