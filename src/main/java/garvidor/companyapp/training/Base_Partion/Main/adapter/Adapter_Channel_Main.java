/*
 * Binds channel rows, each showing an image, a title and a numeric count. The list comes from
 * setData, which must be called before the adapter is used because getItemCount reads it directly.
 * Each image is sized from Global.getSizeScreen, then loaded through Glide with rounded corners.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Channel;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

public class Adapter_Channel_Main extends RecyclerView.Adapter<Adapter_Channel_Main.ViewHolder> {

    private List<Obj_Channel> listinfo;
    private Context continst;
    private ClsSharedPreference sharedPreference;
    private String price;



    public Adapter_Channel_Main(Context continst) {
        this.continst = continst;
        this.sharedPreference = new ClsSharedPreference(continst);

    }

    /**
     * Stores the reference without notifying the RecyclerView, so a refresh is needed after the
     * list is replaced.
     */
    public void setData(List<Obj_Channel> listinfo) {
        this.listinfo = listinfo;
    }



    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate the layout, initialize the View Holder
        View v = LayoutInflater.from(continst).inflate(R.layout.item_channel_main, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
        // Height is one eighth and width one sixth of the value returned by Global.getSizeScreen.
        // For example, a value of 720 gives a 120 px wide by 90 px tall image.
        params.height = Global.getSizeScreen(continst) / 8;
        params.width = Global.getSizeScreen(continst) / 6;

        holder.imageView.setLayoutParams(params);


        holder.nameView.setText(listinfo.get(position).getTitle());
        // Joining with an empty string turns the count into text. Passing an int straight to
        // setText would be read as a string resource id.
        holder.countView.setText("" + listinfo.get(position).getCount());

        // The corners are rounded with a 15 px radius and no margin, after the base file URL is
        // joined with the item's image path.
        Glide.with(continst).load(sharedPreference.get_file_url() + listinfo.get(position).getImage())
                .placeholder(R.drawable.ic_placholder)
                .transform(new RoundedCornersTransformation(15, 0))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(holder.imageView);

        holder.clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });

    }

    public List<Obj_Channel> getData() {
        return listinfo;
    }

    /**
     * Holds the views looked up once when the row is created and reused on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView nameView;
        public TextView countView;

        public RelativeLayout clickLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            _bindViews(itemView);
        }

        private void _bindViews(View view) {
            imageView = view.findViewById(R.id.iv_image);
            nameView = view.findViewById(R.id.tv_name);
            countView = view.findViewById(R.id.tv_count);

            clickLayout = view.findViewById(R.id.rl_click);
        }
    }
}
