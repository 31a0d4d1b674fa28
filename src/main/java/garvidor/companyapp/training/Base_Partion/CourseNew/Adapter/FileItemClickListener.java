package garvidor.companyapp.training.Base_Partion.CourseNew.Adapter;

import android.view.View;

/**
 * Routes a click to a per-item handler of Adapter_List_File_New. The position is passed
 * unchanged as each handler's int argument.
 */
public final class FileItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Adapter_List_File_New adapter;
    public final int position;

    /**
     * The argument order differs from the field order: the second parameter is stored as position
     * and the third as kind. Swapping them at a call site quietly runs the wrong action.
     */
    public FileItemClickListener(Adapter_List_File_New adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Adapter_List_File_New.invokeFirstBuyClick(adapter, position, view);
                return;
            case 1:
                Adapter_List_File_New.invokeDeleteClick(adapter, position, view);
                return;
            case 2:
                Adapter_List_File_New.invokePayMenuClick(adapter, position, view);
                return;
            case 3:
                Adapter_List_File_New.invokeBuyClick(adapter, position, view);
                return;
            case 4:
                Adapter_List_File_New.invokePlayFreeClick(adapter, position, view);
                return;
            case 5:
                Adapter_List_File_New.invokeDownloadClick(adapter, position, view);
                return;
            case 6:
                Adapter_List_File_New.invokePlayOnlineClick(adapter, position, view);
                return;
            case 7:
                Adapter_List_File_New.invokeInsertFileClick(adapter, position, view);
                return;
            // Kinds 8 and above, and negative kinds, open the file.
            default:
                Adapter_List_File_New.invokeOpenFileClick(adapter, position, view);
                return;
        }
    }
}
