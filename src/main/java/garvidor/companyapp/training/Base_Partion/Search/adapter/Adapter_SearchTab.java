/*
 * Draws the tab strip above a ViewPager whose adapter is a ViewPager_Forum, with one tab per pager
 * page, each titled from that adapter. A tab is a third of the display width when the saved
 * configs hold an entry with type 11 and status 0, and a quarter otherwise. The tab at the
 * indicator position is highlighted, and tapping a tab moves the pager to that page.
 */
package garvidor.companyapp.training.Base_Partion.Search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nshmura.recyclertablayout.RecyclerTabLayout;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Forum.Adapter.ViewPager_Forum;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.R;

public class Adapter_SearchTab extends RecyclerTabLayout.Adapter<Adapter_SearchTab.ViewHolder> {

    private ViewPager_Forum mAdapater;
    private Context context;
    private List<Obj_Configs> configs;
    /**
     * Starts true, and BindData sets it to false when it finds a type 11 config with status 0.
     */
    private boolean shop_active = true;

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public View commentView;
        public ConstraintLayout itemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            _bindViews(itemView);
        }

        private void _bindViews(View itemView) {
            titleView = itemView.findViewById(R.id.tv_title);
            itemLayout = itemView.findViewById(R.id.cl_item);
            commentView = itemView.findViewById(R.id.view_comment);
        }

        private void onItemClick(View v) {
            getViewPager().setCurrentItem(getAdapterPosition());
        }

        /**
         * On a display 1080 pixels wide, a tab is 360 wide when such a config exists and 270 wide
         * otherwise.
         */
        public void BindData(int position) {
            for (int i = 0 ; i<configs.size() ; i++ ){

                if (configs.get(i).getType() == 11 &&  configs.get(i).getStatus() == 0){
                    itemView.setLayoutParams(new ViewGroup.LayoutParams(context.getResources().getDisplayMetrics().widthPixels /3 , ViewGroup.LayoutParams.MATCH_PARENT));
                    shop_active = false ;
                    break;
                }
            }
            if (shop_active == true){
                itemView.setLayoutParams(new ViewGroup.LayoutParams(context.getResources().getDisplayMetrics().widthPixels /4 , ViewGroup.LayoutParams.MATCH_PARENT));

            }

            titleView.setText(mAdapater.getPageTitle(position));
            titleView.setText(mAdapater.getPageTitle(position));
            // The selected tab gets the primary text colour, a transparent background and a
            // visible marker view. Other tabs get grey text on white with the marker gone. Both
            // branches set every one of these properties because holders are reused.
            if (getAdapterPosition() == getCurrentIndicatorPosition()) {
                titleView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                itemLayout.setBackgroundColor(context.getResources().getColor(R.color.color_transparent));
                commentView.setVisibility(View.VISIBLE);
            } else {
                titleView.setTextColor(context.getResources().getColor(R.color.gray_aaaaaa));
                itemLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
                commentView.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(view -> ViewHolder.this.onItemClick(view));
        }
    }

    @Override
    public int getItemCount() {
        return mAdapater.getCount();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tablayout_forum, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.BindData(position);
    }

    /**
     * The pager must already hold a ViewPager_Forum adapter, because another adapter type fails
     * the cast. The configs are copied into a new list once here, so later changes to the list
     * returned by Splash.GetConfigs are not seen.
     */
    public Adapter_SearchTab(Context context, ViewPager viewPager) {
        super(viewPager);
        this.context = context;
        mAdapater = (ViewPager_Forum) mViewPager.getAdapter();
        configs = new ArrayList<>();
        configs.addAll(Splash.GetConfigs(context));
    }

}
