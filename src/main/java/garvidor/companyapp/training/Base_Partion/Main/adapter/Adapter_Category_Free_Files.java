/*
 * Shows a list of categories as tiles, each a rounded, bordered box with an icon and a title,
 * drawn filled or outlined according to the item's selected flag. The caller must call setData
 * before the list is shown, because the item count is read straight from that list. The pageMain
 * flag hides titles and keeps unselected tiles in one fixed tint. Other pages tint unselected
 * tiles in each item's own color. Taps are passed to the listener registered with setListener,
 * together with the whole list and the tapped position.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_Category;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

public class Adapter_Category_Free_Files extends RecyclerView.Adapter<Adapter_Category_Free_Files.ViewHolder> {

    private List<Obj_Category> listinfo;
    private Context continst;
    private boolean pageMain;
    private ClsSharedPreference sharedPreference;
    /**
     * Tint for the outline, icon and text of unselected tiles on the main page. On other pages the
     * item's own color replaces it.
     */
    private int defultColor = -739507;
    private int whiteColor = Color.WHITE;
    private int blackColor = Color.BLACK;
    private OnClickListener listener;


    public Adapter_Category_Free_Files(Context continst, boolean pageMain) {
        this.continst = continst;
        this.sharedPreference = new ClsSharedPreference(continst);
        this.pageMain = pageMain;
    }

    /**
     * Only the reference is stored and no notify call is made, so the caller refreshes the
     * RecyclerView after replacing the list.
     */
    public void setData(List<Obj_Category> listinfo) {
        this.listinfo = listinfo;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    /**
     * Gives the listener the full list and the index, not a single item.
     */
    private void handleItemClick(int position,View view) {
        listener.onClick(listinfo,position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate the layout, initialize the View Holder
        View v = LayoutInflater.from(continst).inflate(R.layout.item_category_free_files, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // On the main page the tile shows only its icon.
        if (pageMain) {
            holder.titleView.setVisibility(View.GONE);
        }

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(continst.getResources().getDimension(R.dimen._6mdp));

        int color;
        // The item's color string is used when it is non-empty, otherwise colorPrimary.
        // Color.parseColor takes forms such as "#FF0000", which gives red, and throws
        // IllegalArgumentException on text it cannot parse.
        if (listinfo.get(position).getBackground_color() != null && listinfo.get(position).getBackground_color().length() > 0) {
            color = Color.parseColor(listinfo.get(position).getBackground_color());
        } else {
            color = continst.getResources().getColor(R.color.colorPrimary);
        }

        // A selected tile is filled with the item color and has a white icon and title. An
        // unselected tile gets a white fill and is outlined and tinted below.
        if (listinfo.get(position).isSelected()) {
            gradientDrawable.setColor(color);
            gradientDrawable.setStroke((int) continst.getResources().getDimension(R.dimen._1mdp), color);

            holder.imageView.setColorFilter(whiteColor);
            holder.titleView.setTextColor(whiteColor);
        } else {
            gradientDrawable.setColor(whiteColor);
            gradientDrawable.setStroke((int) continst.getResources().getDimension(R.dimen._1mdp), defultColor);
            holder.imageView.setColorFilter(defultColor);
            holder.titleView.setTextColor(defultColor);

            // This second setStroke replaces the one just set, so off the main page an unselected
            // tile is outlined and tinted in its own color.
            if (!pageMain) {
                gradientDrawable.setStroke((int) continst.getResources().getDimension(R.dimen._1mdp), color);
                holder.imageView.setColorFilter(color);
                holder.titleView.setTextColor(color);
            }
        }

        holder.borderLayout.setBackground(gradientDrawable);


        holder.titleView.setText(listinfo.get(position).getTitle());
        // The image URL is the base file URL from shared preferences joined directly to the item's
        // image path. The placeholder shows until the image loads, and both original and
        // transformed results are cached on disk.
        Glide.with(continst).load(sharedPreference.get_file_url() + listinfo.get(position).getImage())
                .placeholder(R.drawable.ic_placholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(holder.imageView);

        // The lambda captures the position given at bind time, and that index is what the listener
        // receives.
        holder.cardView.setOnClickListener(view -> handleItemClick(position, view));

    }

    public List<Obj_Category> getData() {
        return listinfo;
    }

    /**
     * Looks up the four child views once per inflated row so that binding does not search the
     * layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView;
        public CardView cardView;
        public LinearLayout borderLayout;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            _bindViews(itemView);

        }

        private void _bindViews(View view) {
            imageView = view.findViewById(R.id.iv_image);
            titleView = view.findViewById(R.id.tv_title);
            cardView = view.findViewById(R.id.cl_item);
            borderLayout = view.findViewById(R.id.llBorder);


        }
    }

    public interface OnClickListener {
        void onClick(List<Obj_Category> data, int position);
    }
}
