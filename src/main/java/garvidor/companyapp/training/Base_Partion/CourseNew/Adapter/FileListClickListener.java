/*
 * Forwards a click to a position-free handler of Adapter_List_File_New chosen by kind: 0 calls
 * invokeDeleteCancelClick, 1 calls invokeStopServiceCancel, and any other value calls
 * invokeLoginClick. These handlers get only the adapter and the clicked view.
 */
package garvidor.companyapp.training.Base_Partion.CourseNew.Adapter;

import android.view.View;

public final class FileListClickListener implements View.OnClickListener {
    public final int kind;
    public final Adapter_List_File_New adapter;

    public FileListClickListener(Adapter_List_File_New adapter, int kind) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Adapter_List_File_New.invokeDeleteCancelClick(adapter, view);
                return;
            case 1:
                Adapter_List_File_New.invokeStopServiceCancel(adapter, view);
                return;
            default:
                Adapter_List_File_New.invokeLoginClick(adapter, view);
                return;
        }
    }
}
