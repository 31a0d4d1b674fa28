/*
 * Lists file results from a search, each card showing the file title, its parent's title and a
 * thumbnail with rounded corners. The data comes in through setData together with a course model,
 * and getItemCount reads the list directly, so setData must run first. Tapping a card opens the
 * course screen for the file's parent, found by its parent uuid.
 */
package garvidor.companyapp.training.Base_Partion.Search.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Course.Model.Obj_Model;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Search.model.Obj_Search;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

public class Adapter_Search_File extends RecyclerView.Adapter<Adapter_Search_File.ViewHolder> {

    private List<Obj_Search> listinfo;
    private Context continst;
    private Obj_Model model_course;
    private ClsSharedPreference sharedPreference;

    public Adapter_Search_File(Context context) {
        this.continst = context;
        sharedPreference = new ClsSharedPreference(context);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, timeView;
        public ImageView thumbnailView;
        public View itemLayout, backgroundLayout, logoLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            _bindViews(itemView);
        }

        private void _bindViews(View itemView) {
            thumbnailView = itemView.findViewById(R.id.iv_file);
            backgroundLayout = itemView.findViewById(R.id.rlBgImage);
            titleView = itemView.findViewById(R.id.tv_title);
            timeView = itemView.findViewById(R.id.tv_time);
            itemLayout = itemView.findViewById(R.id.clItem);
            logoLayout = itemView.findViewById(R.id.rlLogo);
        }
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(continst).inflate(R.layout.item_file, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The logo area is hidden on every card in this list.
        holder.logoLayout.setVisibility(View.GONE);
        holder.titleView.setText(listinfo.get(position).getTitle());
        // The view with the time id shows the parent title here.
        holder.timeView.setText(listinfo.get(position).getParentTitle());

        // Plain integer division: a screen value of 1080 gives a thumbnail 360 wide and 270 high,
        // and the background below gets the same size.
        ViewGroup.LayoutParams imageParams = holder.thumbnailView.getLayoutParams();
        imageParams.height = Global.getSizeScreen(continst) / 4;
        imageParams.width = Global.getSizeScreen(continst) / 3;
        holder.thumbnailView.setLayoutParams(imageParams);

        ViewGroup.LayoutParams bgParams = holder.backgroundLayout.getLayoutParams();
        bgParams.width = Global.getSizeScreen(continst) / 3;
        bgParams.height = Global.getSizeScreen(continst) / 4;
        holder.backgroundLayout.setLayoutParams(bgParams);

        holder.titleView.setText(listinfo.get(position).getTitle());

        // The URL is the base URL from shared preferences plus the item's image path, and
        // RoundedCorners rounds the loaded image with a 20-pixel radius.
        Glide.with(continst)
                .load(sharedPreference.get_file_url() + listinfo.get(position).getImage())
                .placeholder(R.drawable.ic_placholder)
                .transform(new RoundedCorners(20))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(holder.thumbnailView);

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                intent = new Intent(continst, Act_Course_Single_New.class);
                // The parent uuid is sent rather than the file's own uuid, so the screen opens on
                // the parent item.
                intent.putExtra("product_uuid", listinfo.get(position).getParent_uuid());
                continst.startActivity(intent);
            }
        });
    }

    public List<Obj_Search> getData() {
        return listinfo;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView, and only stores the model.
     */
    public void setData(List<Obj_Search> data, Obj_Model modelCourse) {
        listinfo = data;
        model_course = modelCourse;
    }

}
