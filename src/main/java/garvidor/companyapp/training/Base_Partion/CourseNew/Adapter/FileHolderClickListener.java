/*
 * Forwards a click on a file row to Adapter_List_File_New, passing the adapter, position, holder
 * and clicked view to either invokeHolderOpenClick (kind 0) or invokeLockedOpenClick.
 */
package garvidor.companyapp.training.Base_Partion.CourseNew.Adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FileHolderClickListener implements View.OnClickListener {
    public final int kind;
    public final Adapter_List_File_New adapter;
    public final int position;
    public final RecyclerView.ViewHolder holder;

    /**
     * As in the other listeners, the int after the adapter is the position and the last int is
     * kind.
     */
    public FileHolderClickListener(Adapter_List_File_New adapter, int position, RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is tested, so every nonzero kind, negatives included, runs invokeLockedOpenClick.
        switch (kind) {
            case 0:
                Adapter_List_File_New.invokeHolderOpenClick(adapter, position, holder, view);
                return;
            default:
                Adapter_List_File_New.invokeLockedOpenClick(adapter, position, holder, view);
                return;
        }
    }
}
