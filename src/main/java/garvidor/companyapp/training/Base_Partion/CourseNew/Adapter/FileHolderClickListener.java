package garvidor.companyapp.training.Base_Partion.CourseNew.Adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FileHolderClickListener implements View.OnClickListener {
    public final int kind;
    public final Adapter_List_File_New invokedController;
    public final int data2;
    public final RecyclerView.ViewHolder data;

    /**
     * As in the other listeners, the int after the adapter is data2 and the last int is kind.
     */
    public FileHolderClickListener(Adapter_List_File_New adapter_List_File_New, int i, RecyclerView.ViewHolder viewHolder, int i2) {
        this.kind = i2;
        this.invokedController = adapter_List_File_New;
        this.data2 = i;
        this.data = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Adapter_List_File_New adapter_List_File_New = this.invokedController;
        RecyclerView.ViewHolder viewHolder = this.data;
        int i2 = this.data2;
        // Only kind 0 takes the open path. Any other kind, not just 1, runs the locked-item
        // handler.
        switch (i) {
            case 0:
                Adapter_List_File_New.invokeHolderOpenClick(adapter_List_File_New, i2, viewHolder, view);
                return;
            default:
                Adapter_List_File_New.invokeLockedOpenClick(adapter_List_File_New, i2, viewHolder, view);
                return;
        }
    }
}
