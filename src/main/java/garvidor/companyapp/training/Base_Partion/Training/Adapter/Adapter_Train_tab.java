/*
 * Supplies tab views for a RecyclerTabLayout tied to a ViewPager whose adapter is a
 * ViewPager_Forum; that adapter provides both the tab count and the titles. Each tab is a third of
 * the screen size after 44dp are taken off, so three tabs fill the strip. Tapping a tab moves the
 * pager to that tab's position, and each bind styles the tab at the current indicator position as
 * selected.
 */
package garvidor.companyapp.training.Base_Partion.Training.Adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nshmura.recyclertablayout.RecyclerTabLayout;

import garvidor.companyapp.training.Base_Partion.Forum.Adapter.ViewPager_Forum;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

public class Adapter_Train_tab extends RecyclerTabLayout.Adapter<Adapter_Train_tab.ViewHolder> {

    private Context context;
    private ViewPager_Forum mAdapater;

    public Adapter_Train_tab(Context context, ViewPager mviewpager) {
        super(mviewpager);
        this.context = context;
        // The pager must already have its adapter set, and it must be a ViewPager_Forum, or the
        // cast throws; the reference is kept for the whole life of this adapter.
        this.mAdapater = (ViewPager_Forum) mviewpager.getAdapter();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
       holder.BindData(position);

        // The 44dp margin is converted with the display density. At density 3 it is 132px, so a
        // screen size of 1080 leaves 948 and each tab gets 316px.
        int dp44InPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, context.getResources().getDisplayMetrics());
        int screenWidth = Global.getSizeScreen(context) - dp44InPx;

        ViewGroup.LayoutParams layoutParams = holder.itemLayout.getLayoutParams();
        layoutParams.width = screenWidth /3;
        holder.itemLayout.setLayoutParams(layoutParams);
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tablayout_forum, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The tab count follows the pager adapter, so there is one tab per page.
        return mAdapater.getCount();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        public TextView title;
        public ConstraintLayout itemLayout;
        public View commentView;

        public ViewHolder(View itemView) {
            super(itemView);
            _bindViews(itemView);
        }

        private void _bindViews(View view) {
            title = view.findViewById(R.id.tv_title);
            itemLayout = view.findViewById(R.id.cl_item);
            commentView = view.findViewById(R.id.view_comment);
        }

        /**
         * Sets a new click listener and title on every bind, so a recycled holder never keeps a
         * previous tab's state.
         */
        public void BindData(int position){
            itemView.setOnClickListener(view->{
                selectPage(view);
            });
            title.setText(mAdapater.getPageTitle(position));
            // The tab at the indicator position gets the primary color on a transparent background
            // with commentView shown. The others get gray text on white with commentView hidden.
            if (getAdapterPosition() == getCurrentIndicatorPosition()){
                title.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                itemLayout.setBackgroundColor(context.getResources().getColor(R.color.color_transparent));
                commentView.setVisibility(View.VISIBLE);
            }else{
                title.setTextColor(context.getResources().getColor(R.color.gray_aaaaaa));
                itemLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
                commentView.setVisibility(View.GONE);
            }
        }

        /**
         * Reads the adapter position when the click happens, not at bind time, so the pager jumps
         * to the page this holder shows now.
         */
        private void selectPage(View view) {
            getViewPager().setCurrentItem(getAdapterPosition());
        }

    }
}
