package garvidor.companyapp.training.Base_Partion.CourseNew.Adapter;

import android.view.View;

/**
 * Routes a click to one of three static handlers on Adapter_List_File_New, chosen by kind.
 */
public final class FileListClickListener implements View.OnClickListener {
    public final int kind;
    public final Adapter_List_File_New invokedController;

    public FileListClickListener(Adapter_List_File_New adapter_List_File_New, int i) {
        this.kind = i;
        this.invokedController = adapter_List_File_New;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Adapter_List_File_New adapter_List_File_New = this.invokedController;
        // Every value other than 0 and 1, including negatives, runs the login handler.
        switch (i) {
            case 0:
                Adapter_List_File_New.invokeDeleteCancelClick(adapter_List_File_New, view);
                return;
            case 1:
                Adapter_List_File_New.invokeStopServiceCancel(adapter_List_File_New, view);
                return;
            default:
                Adapter_List_File_New.invokeLoginClick(adapter_List_File_New, view);
                return;
        }
    }
}
