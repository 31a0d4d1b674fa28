/*
 * Shows the main screen's menu buttons as a grid of tiles, each with a title, icon, optional tint
 * and badge, and launches the intent stored on the tapped button. `getItemViewType` asks
 * `Act_Main` which positions use the horizontal tile layout, and `onCreateViewHolder` inflates
 * accordingly. A tap first checks the button's login requirement, showing a login prompt dialog if
 * the user is not logged in, then either shows a "soon" toast or starts the button's own intent.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Btn;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

/**
 * RecyclerView adapter over `Obj_Btn` entries, which carry the title, icon, tint, badge flag and
 * click behaviour for each tile.
 */
public class Adapter_Btn_Main extends RecyclerView.Adapter<Adapter_Btn_Main.ViewHolder> {
    private Context continst;
    private List<Obj_Btn> listinfo;
    /**
     * Holds the currently shown login dialog so both of its button listeners can dismiss it. Each
     * prompt replaces it with a new instance.
     */
    private Dialog_Custom Dialog_CustomeInst;
    private ClsSharedPreference sharedPreference;

    public Adapter_Btn_Main(Context continst) {
        this.continst = continst;
        sharedPreference = new ClsSharedPreference(continst);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        // View type 2 comes from `getItemViewType` for positions `Act_Main` marks as horizontal;
        // every other value gets the regular tile.
        if (viewType == 2)
            v = LayoutInflater.from(continst).inflate(R.layout.item_btn_horizental, parent, false);
        else
            v = LayoutInflater.from(continst).inflate(R.layout.item_btn, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ViewGroup.LayoutParams params = holder.item.getLayoutParams();
        // The cast applies to the dimension before halving, so with a screen value of 1080 and a
        // dimension of 140 px the height is 360 − 70 = 290.
        params.height = (Global.getSizeScreen(continst) / 3) - (int) continst.getResources().getDimension(R.dimen._70mdp) / 2;
        holder.item.setLayoutParams(params);

        holder.title.setText(listinfo.get(position).title);
        // A `bgcolor` of 0 means "no tint", so a fully transparent color can't be used as a tint.
        // The filter is cleared in that case because holders are recycled and may still carry
        // another tile's tint.
        if (listinfo.get(position).bgcolor != 0)
            holder.background.setColorFilter(listinfo.get(position).bgcolor);
        else
            holder.background.clearColorFilter();
        holder.icon.setImageDrawable(listinfo.get(position).icon);
        holder.clickArea.setOnClickListener(v -> handleItemClick(position, v));

        holder.badge.setVisibility(listinfo.get(position).hasBadge ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 2 for horizontal positions and 1 otherwise; these values must match the check in
        // `onCreateViewHolder`.
        if (Act_Main.isHorizentalView(position))
            return 2;
        else
            return 1;
    }

    private void handleItemClick(int positon, View v) {
        // Only buttons flagged `forceLogin` check the login state. For those, a logged-out user
        // gets the dialog and nothing else runs.
        if (listinfo.get(positon).forceLogin) {
            if (!sharedPreference.isLoggedIn()) {
                showdialogin(continst);
                return;
            }
        }

        // A `soon` button only shows a toast and never starts its stored intent.
        if (listinfo.get(positon).soon)
            Toast.makeText(continst, "بزودی", Toast.LENGTH_SHORT).show();
        else {
            Intent intent = listinfo.get(positon).intent;
            continst.startActivity(intent);
        }
    }

    /**
     * The dialog's confirm button goes to `handleLoginClick`, which dismisses the dialog and opens
     * the login screen; its cancel button only dismisses it.
     */
    private void showdialogin(Context context) {
        Dialog_CustomeInst = new Dialog_Custom(continst, view -> handleLoginClick(context, view), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_CustomeInst.dismiss();
            }
        });

        Dialog_CustomeInst.setTitle("حساب کاربری");
        Dialog_CustomeInst.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
        Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();
    }

    private void handleLoginClick(Context context, View view) {
        Dialog_CustomeInst.dismiss();
        Intent intent = new Intent(continst, Act_Login.class);
        context.startActivity(intent);
    }

    /**
     * Resolves either tile layout's child views once per inflation; both layouts must define the
     * same ids.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon, background;
        public TextView title;
        public View item, clickArea;
        public View badge;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            _bindViews(itemView);
        }

        private void _bindViews(View view) {
            badge = view.findViewById(R.id.vBadge);
            icon = view.findViewById(R.id.ivIcon);
            background = view.findViewById(R.id.ivBg);
            title = view.findViewById(R.id.tvTitle);
            item = view.findViewById(R.id.llItem);
            clickArea = view.findViewById(R.id.llOnClick);

        }
    }

    /**
     * Stores the list reference as given; the caller must notify the RecyclerView itself, and must
     * set it before the adapter is attached because `getItemCount` reads it.
     */
    public void setData(List<Obj_Btn> list) {
        this.listinfo = list;
    }

    public List<Obj_Btn> getData() {
        return listinfo;
    }

}
