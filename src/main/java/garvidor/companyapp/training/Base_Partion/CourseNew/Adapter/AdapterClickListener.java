/*
 * Dispatches a click to one of five static adapter handlers, picked by kind: two in
 * Adapter_List_File_New and one each in Adapter_Comment, CountriesAdapter and
 * Adapter_PushChildern. Each handler receives the stored adapter cast to its class, the position,
 * the data object cast to the type that handler expects, and the clicked view. Kind 4 and any
 * unknown value go to Adapter_PushChildern.
 */
package garvidor.companyapp.training.Base_Partion.CourseNew.Adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.custom_view.CountriesAdapter;

public final class AdapterClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final int position;
    public final Object data;

    /**
     * Stores the view holder as data, which suits kinds 0, 2 and the default branch, since those
     * cast data to a holder type.
     */
    public AdapterClickListener(RecyclerView.Adapter adapter, int position, RecyclerView.ViewHolder viewHolder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
        this.data = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Adapter_List_File_New.invokeFavClick((Adapter_List_File_New) adapter, position, (Adapter_List_File_New.ViewHolderDownloaded) data, view);
                return;
            case 1:
                Adapter_List_File_New.invokeStopServiceConfirm((Adapter_List_File_New) adapter, (String) data, position, view);
                return;
            case 2:
                garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Adapter.Adapter_Comment.onItemClick((garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Adapter.Adapter_Comment) adapter, position, (garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Adapter.Adapter_Comment.ItemViewHolder) data, view);
                return;
            case 3:
                CountriesAdapter.onCountryClick((CountriesAdapter) adapter, (garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Country) data, position, view);
                return;
            default:
                garvidor.companyapp.training.Base_Partion.Setting_Push.Adapter.Adapter_PushChildern.onItemClick((garvidor.companyapp.training.Base_Partion.Setting_Push.Adapter.Adapter_PushChildern) adapter, (garvidor.companyapp.training.Base_Partion.Setting_Push.Adapter.Adapter_PushChildern.ItemViewHolder) data, position, view);
                return;
        }
    }

    /**
     * Takes data before position, the reverse of the other constructor. For kind 1, data must be a
     * String, and for kind 3 a Country, or onClick throws ClassCastException.
     */
    public AdapterClickListener(RecyclerView.Adapter adapter, Object data, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.data = data;
        this.position = position;
    }
}
