/*
 * Shows blog posts as rounded-image cards, with every card opening the blog detail screen for its
 * post. The `type` passed to the constructor decides how each row is filled: "main" shows the
 * post's title, summary and remote image, while "offline" hides the text and shows only the
 * placeholder. `setData` supplies the list that binding, counting and clicks index into; it must
 * be set before the adapter is attached and does not notify the RecyclerView.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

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
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Blog.BlogSingle.Act_BlogSingle;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_blog;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

/**
 * RecyclerView adapter for `Obj_blog` items; the mode is fixed per instance by `type`.
 */
public class Adapter_Blog_Main extends RecyclerView.Adapter<Adapter_Blog_Main.ViewHolder> {
    private Context continst;
    private List<Obj_blog> listinfo;
    private String type;
    private ClsSharedPreference sharedPreference;

    public Adapter_Blog_Main(Context continst, String type) {
        this.continst = continst;
        this.type = type;
        sharedPreference = new ClsSharedPreference(continst);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(continst).inflate(R.layout.item_blog_main, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ViewGroup.LayoutParams params = holder.image.getLayoutParams();
        // Integer division sizes the image from the screen value: 1080 gives 360 wide by 270 tall.
        params.width = Global.getSizeScreen(continst) / 3;
        params.height = Global.getSizeScreen(continst) / 4;
        holder.image.setLayoutParams(params);

        // Types other than "main" and "offline" leave the text and image as the layout or a
        // recycled holder left them, but still get the click listener below.
        if (type.equals("main")) {
            holder.title.setText(listinfo.get(position).getTitle());
            holder.category.setText(listinfo.get(position).getSummery());

            // Remote image path is the stored file base URL followed by the post's relative image
            // path, with corners rounded by 30.
            Glide
                    .with(continst)
                    .load(sharedPreference.get_file_url() + listinfo.get(position).getImage())
                    .placeholder(R.drawable.ic_placholder)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(holder.image);

        } else if (type.equals("offline")) {
            // INVISIBLE keeps the text views' space, so offline placeholder cards match the layout
            // of loaded ones.
            holder.title.setVisibility(View.INVISIBLE);
            holder.category.setVisibility(View.INVISIBLE);

            Glide
                    .with(continst)
                    .load(R.drawable.ic_placholder)
                    .placeholder(R.drawable.ic_placholder)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(holder.image);
        }

        // The listener captures this bind's `position` and reads the uuid only when tapped,
        // passing it under the "product_uuid" key.
        holder.clickableLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(continst, Act_BlogSingle.class);
                intent.putExtra("product_uuid", listinfo.get(position).getUuid());
                continst.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    public void setData(List<Obj_blog> list) {
        this.listinfo = list;
    }

    public List<Obj_blog> getData() {
        return listinfo;
    }

    /**
     * Resolves the `item_blog_main` child views once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title, category;
        public View itemLayout, clickableLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            _bindViews(itemView);
        }

        private void _bindViews(View view) {
            image = view.findViewById(R.id.iv_image);
            title = view.findViewById(R.id.tv_title);
            category = view.findViewById(R.id.tv_category);
            itemLayout = view.findViewById(R.id.cl_Item);
            clickableLayout = view.findViewById(R.id.layout_clickable);
        }
    }


}
