/*
 * Shows a list of Obj_Data course items as item_course_new rows. Each row is sized from
 * Global.getSizeScreen, tinted, loaded with an image through Glide, and filled with a title, a
 * price label, progress and a child count. setData must run before the RecyclerView asks for
 * items, because listinfo stays null until then. A tap opens one of three activities, chosen by
 * next_level and a shared-preference flag, and passes the item uuid. The configs list is reloaded
 * on every bind and decides whether the progress row shows; the price string then picks which
 * labels and progress appear, and the continuous flag drives the connector views between
 * neighbouring rows.
 */
package garvidor.companyapp.training.Base_Partion.Training.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.R;

public class Adapter_Courses extends RecyclerView.Adapter<Adapter_Courses.ItemViewHolder> {

    /**
     * Holds the list from the latest Splash.GetConfigs call; the "-2" price case reads it again
     * later in the same bind.
     */
    private List<Obj_Configs> configs;
    private List<Obj_Data> listinfo;
    private Context continst;
    private ClsSharedPreference sharedPreference;
    private Number_Formater_Aln number_formater_aln;
    /**
     * Overwritten on each bind with the current row's price string; it only feeds the switch
     * below.
     */
    private String price;
    /**
     * Zero hides all connector views between rows; any other value links rows together, as long as
     * the list has more than one item.
     */
    private int continuous;

    /**
     * Builds only the helpers; the list and the continuous flag come later through setData.
     */
    public Adapter_Courses(Context continst) {
        this.continst = continst;
        number_formater_aln = new Number_Formater_Aln();
        sharedPreference = new ClsSharedPreference(continst);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, final int position) {

        ViewGroup.LayoutParams layoutParams = holder.bgImage.getLayoutParams();
        // The casts truncate the results. For a screen size of 1080: background width 1080 / 3 *
        // 1.3 = 468 and height 1080 / 4.5 * 1.3 = 312, while the image below is 351 high (1080 / 4
        // * 1.3).
        layoutParams.width = (int) ((Global.getSizeScreen(continst) / 3) * 1.3);
        layoutParams.height = (int) ((Global.getSizeScreen(continst) / 4.5) * 1.3);
        holder.bgImage.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = holder.image.getLayoutParams();
        layoutParams1.width = (int) ((Global.getSizeScreen(continst) / 3) * 1.3);
        layoutParams1.height = (int) ((Global.getSizeScreen(continst) / 4) * 1.3);
        holder.image.setLayoutParams(layoutParams1);

        // A null or empty color falls back to colorPrimary; any other value must be a string
        // Color.parseColor accepts, such as #RRGGBB.
        if (listinfo.get(position).getBackground_color() != null && listinfo.get(position).getBackground_color().length() > 0) {
            holder.bgImage.setBackgroundColor(Color.parseColor(listinfo.get(position).getBackground_color()));
        } else {
            holder.bgImage.setBackgroundColor(continst.getResources().getColor(R.color.colorPrimary));
        }

        // The listener captures the position of this bind call, so a click reads the item at that
        // index in listinfo.
        holder.clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                /**
                 * next_level == 1 > go class
                 * otherwise > go course
                 **/
                if (listinfo.get(position).getNext_level() == 1)
                    if (sharedPreference.get_Percent_Active()) {
                        intent = new Intent(continst, Act_Training_Single_Percent.class);
                    } else
                        intent = new Intent(continst, Act_Training_Single.class);

                else
                    intent = new Intent(continst, Act_Course_Single_New.class);

                // All three target activities receive the item uuid under the same key,
                // "product_uuid".
                intent.putExtra("product_uuid", listinfo.get(position).getUuid());
                continst.startActivity(intent);
            }
        });

        // Index 11 must exist and hold type 12 with status 1 for the progress row to show. A
        // shorter list throws; the catch then leaves presentLayout as the recycled holder last set
        // it.
        try {
            configs = Splash.GetConfigs(continst);
            if (configs.get(11).getType() == 12 && configs.get(11).getStatus() == 1) {
                holder.presentLayout.setVisibility(View.VISIBLE);
            } else holder.presentLayout.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Glide.with(continst)
                .load(sharedPreference.get_file_url() + listinfo.get(position).getImagePath())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_placholder_large)
                .dontAnimate()
                .into(holder.image);

        holder.title.setText(listinfo.get(position).getTitle());

        price = listinfo.get(position).getPrice();

        // Holders are recycled, so progress and the price label are reset here before the price
        // cases set them for this item.
        holder.presentText.setText("0%");
        holder.progressBar.setProgress(0);
        holder.price.setVisibility(View.GONE);

        // "0" shows the free label and the percent, written with the sign first (40 becomes %40).
        // "-1" shows the percent with no price label. "-2" shows the registered label. "-3" hides
        // both the label and the progress row. Any other value is treated as a price.
        switch (price) {
            case "0":
                // رایگان
                holder.price.setVisibility(View.VISIBLE);
                holder.price.setText("رایگان");
                holder.presentText.setText("%" + listinfo.get(position).getPercent());
                holder.progressBar.setProgress(listinfo.get(position).getPercent());
                break;

            case "-1":
                holder.price.setVisibility(View.GONE);
                holder.presentText.setText(listinfo.get(position).getPercent() + "%");
                holder.progressBar.setProgress(listinfo.get(position).getPercent());
                break;

            case "-2":
                holder.price.setVisibility(View.VISIBLE);
                holder.price.setText("ثبت نام شده");
                // Percent is shown only under the same config rule as above. Otherwise, and while
                // no such config is stored, the reset 0% stays.
                if (configs.size() > 11 && configs.get(11).getType() == 12) {
                    if (configs.get(11).getStatus() == 1) {
                        holder.presentText.setText(listinfo.get(position).getPercent() + "%");
                        holder.progressBar.setProgress(listinfo.get(position).getPercent());
                    }

                }
                break;

            case "-3":
                holder.price.setVisibility(View.GONE);
                holder.presentLayout.setVisibility(View.GONE);
                break;

            default:
                // Global.setTextToman formats the raw price string, and the progress row is hidden
                // for paid items.
                holder.price.setText(Global.setTextToman(listinfo.get(position).getPrice()));
                holder.price.setVisibility(View.VISIBLE);
                holder.presentLayout.setVisibility(View.GONE);
                break;
        }

        // The count is labelled as files, or as classes when next_level is 1, which is the same
        // check the click handler uses.
        holder.countFile.setText(listinfo.get(position).getCount_children() + " " + "فایل");

        if (listinfo.get(position).getNext_level() == 1) {
            holder.countFile.setText(listinfo.get(position).getCount_children() + " " + "کلاس");
        }
        // With continuous set and three rows: row 0 shows only the down connector, row 1 shows
        // both, and row 2 shows only the up connector. The last row's down connector is INVISIBLE,
        // so it keeps its space, not GONE.
        if (continuous == 0 || listinfo.size() == 1) {
            holder.attachDownLayout.setVisibility(View.GONE);
            holder.attachUpLayout.setVisibility(View.GONE);
        } else {
            if (position == 0) {
                holder.attachUpLayout.setVisibility(View.GONE);
                holder.attachDownLayout.setVisibility(View.VISIBLE);
            } else if (position == listinfo.size() - 1) {
                holder.attachDownLayout.setVisibility(View.INVISIBLE);
                holder.attachUpLayout.setVisibility(View.VISIBLE);
            } else {
                holder.attachDownLayout.setVisibility(View.VISIBLE);
                holder.attachUpLayout.setVisibility(View.VISIBLE);
            }
        }

        // A percent of -1 hides the progress row too; otherwise the config and price cases above
        // decide.
        if (listinfo.get(position).getPercent() == -1) {
            holder.presentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    @NonNull
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Passing false for attachToRoot leaves attaching to the RecyclerView.
        View view = LayoutInflater.from(continst).inflate(R.layout.item_course_new, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Throws if setData has not been called yet, since listinfo is still null.
        return listinfo.size();
    }

    /**
     * Keeps the caller's list by reference and does not notify the adapter, so the caller has to
     * trigger a refresh for new data to appear.
     */
    public void setData(List<Obj_Data> listinfo, int continuous) {
        this.listinfo = listinfo;
        this.continuous = continuous;
    }

    /**
     * Empties the same list object the caller passed to setData, and sends no change notification.
     */
    public void clear() {
        listinfo.clear();
    }

    public List<Obj_Data> getData() {
        return listinfo;
    }

    /**
     * An inner class, not a static one; it looks up each child view once, so later binds reuse the
     * references.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView title;
        public TextView countFile;
        public TextView price;
        public LinearLayout clickLayout;
        public LinearLayout attachDownLayout;
        public LinearLayout attachUpLayout;
        public LinearLayout presentLayout;
        public TextView presentText;
        public ProgressBar progressBar;
        public View bgImage;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            _bindViews(itemView);
        }

        private void _bindViews(View view) {
            image = view.findViewById(R.id.iv_image);
            title = view.findViewById(R.id.tv_title);
            countFile = view.findViewById(R.id.tv_count_file);
            price = view.findViewById(R.id.tv_price);
            clickLayout = view.findViewById(R.id.ll_click);
            attachDownLayout = view.findViewById(R.id.ll_attach_down);
            attachUpLayout = view.findViewById(R.id.ll_attach_up);
            presentLayout = view.findViewById(R.id.ll_present);
            presentText = view.findViewById(R.id.tv_present);
            progressBar = view.findViewById(R.id.progressbar);
            bgImage = view.findViewById(R.id.rlBgImage);
        }
    }
}
