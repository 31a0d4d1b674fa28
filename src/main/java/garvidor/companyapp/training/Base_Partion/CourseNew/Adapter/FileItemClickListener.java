package garvidor.companyapp.training.Base_Partion.CourseNew.Adapter;

import android.view.View;

/**
 * Routes a click to a per-item handler of Adapter_List_File_New. The data value is passed
 * unchanged as each handler's int argument.
 */
public final class FileItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Adapter_List_File_New invokedController;
    public final int data;

    /**
     * The argument order differs from the field order: the second parameter is stored as data and
     * the third as kind. Swapping them at a call site quietly runs the wrong action.
     */
    public FileItemClickListener(Adapter_List_File_New adapter_List_File_New, int i, int i2) {
        this.kind = i2;
        this.invokedController = adapter_List_File_New;
        this.data = i;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        int i2 = this.data;
        Adapter_List_File_New adapter_List_File_New = this.invokedController;
        switch (i) {
            case 0:
                Adapter_List_File_New.invokeFirstBuyClick(adapter_List_File_New, i2, view);
                return;
            case 1:
                Adapter_List_File_New.invokeDeleteClick(adapter_List_File_New, i2, view);
                return;
            case 2:
                Adapter_List_File_New.invokePayMenuClick(adapter_List_File_New, i2, view);
                return;
            case 3:
                Adapter_List_File_New.invokeBuyClick(adapter_List_File_New, i2, view);
                return;
            case 4:
                Adapter_List_File_New.invokePlayFreeClick(adapter_List_File_New, i2, view);
                return;
            case 5:
                Adapter_List_File_New.invokeDownloadClick(adapter_List_File_New, i2, view);
                return;
            case 6:
                Adapter_List_File_New.invokePlayOnlineClick(adapter_List_File_New, i2, view);
                return;
            case 7:
                Adapter_List_File_New.invokeInsertFileClick(adapter_List_File_New, i2, view);
                return;
            // Kinds 8 and above, and negative kinds, open the file.
            default:
                Adapter_List_File_New.invokeOpenFileClick(adapter_List_File_New, i2, view);
                return;
        }
    }
}
