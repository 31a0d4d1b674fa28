package garvidor.companyapp.training.Base_Partion.CourseNew.Adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.custom_view.CountriesAdapter;

/**
 * Shared by several adapters. Depending on kind, data holds a view holder, a String or a Country.
 * Both adapter and data are cast per case, so a mismatched pair fails with ClassCastException at
 * click time.
 */
public final class AdapterClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter invokedController;
    public final int data2;
    public final Object data;

    /**
     * Used for kinds whose data is a view holder (0, 2 and the default).
     */
    public AdapterClickListener(RecyclerView.Adapter adapter, int i, RecyclerView.ViewHolder viewHolder, int i2) {
        this.kind = i2;
        this.invokedController = adapter;
        this.data2 = i;
        this.data = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        int i2 = this.data2;
        Object obj = this.data;
        RecyclerView.Adapter adapter = this.invokedController;
        switch (i) {
            case 0:
                Adapter_List_File_New.invokeFavClick((Adapter_List_File_New) adapter, i2, (Adapter_List_File_New.ViewHolderDownloaded) obj, view);
                return;
            case 1:
                Adapter_List_File_New.invokeStopServiceConfirm((Adapter_List_File_New) adapter, (String) obj, i2, view);
                return;
            case 2:
                garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Adapter.Adapter_Comment.onItemClick((garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Adapter.Adapter_Comment) adapter, i2, (garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Adapter.Adapter_Comment.ItemViewHolder) obj, view);
                return;
            case 3:
                CountriesAdapter.onCountryClick((CountriesAdapter) adapter, (garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Country) obj, i2, view);
                return;
            default:
                garvidor.companyapp.training.Base_Partion.Setting_Push.Adapter.Adapter_PushChildern.onItemClick((garvidor.companyapp.training.Base_Partion.Setting_Push.Adapter.Adapter_PushChildern) adapter, (garvidor.companyapp.training.Base_Partion.Setting_Push.Adapter.Adapter_PushChildern.ItemViewHolder) obj, i2, view);
                return;
        }
    }

    /**
     * Used where data is not a view holder, such as kind 1 with a String or kind 3 with a Country.
     * Like the other constructor, it takes kind last.
     */
    public AdapterClickListener(RecyclerView.Adapter adapter, Object obj, int i, int i2) {
        this.kind = i2;
        this.invokedController = adapter;
        this.data = obj;
        this.data2 = i;
    }
}
