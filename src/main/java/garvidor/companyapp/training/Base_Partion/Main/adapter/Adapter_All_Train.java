/*
 * Shows a list of training, course, product or downloaded items as cards, with a title, category,
 * price, image and an optional progress ring, and opens the matching screen when a card is tapped.
 * The constructor fixes the display mode (loading placeholder, `type`, orientation), and `setData`
 * supplies the list that `onBindViewHolder`, `getItemCount` and the click handler all index by
 * position. `setIsTrain` and `showPercent` switch extra behaviour on the next bind: the
 * local-database counts and click targets for the "download" type, and the percent ring. None of
 * the setters notify the RecyclerView, so the caller must request a refresh after changing them.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import CustomView.CircleProgressBar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Offline.Act_Offline_Course;
import garvidor.companyapp.training.Base_Partion.Offline.Act_Offline_File;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;

/**
 * RecyclerView adapter whose behaviour is chosen by `type` ("train", "course", "product",
 * "download") together with the `isTrain` and `showPercent` flags.
 */
public class Adapter_All_Train extends RecyclerView.Adapter<Adapter_All_Train.ViewHolder> {
    private Context continst;
    private List<Obj_Data> listinfo;
    /**
     * When true, every bound row shows only the placeholder image and no text. The list set by
     * `setData` still drives `getItemCount`, so it decides how many placeholder rows appear.
     */
    public final boolean loading;
    /**
     * Compared with `equals` in bind and click handling, so it must not be null.
     */
    public final String type;
    private Number_Formater_Aln number_formater_aln;
    /**
     * Scratch value overwritten on every bind; it carries nothing from one row to the next.
     */
    private String price;
    private ClsSharedPreference sharedPreference;
    private int orientation;
    private boolean isTrain;
    /**
     * Opened and closed around each query in `onBindViewHolder`, so it is never left open between
     * binds.
     */
    private DbAdapter dbAdapter;
    private boolean showPercent;

    /**
     * `setData` must be called before the adapter is attached, because `getItemCount` reads
     * `listinfo.size()` directly.
     */
    public Adapter_All_Train(Context continst, boolean loading, String type, int orientation) {
        this.continst = continst;
        this.loading = loading;
        this.type = type;
        sharedPreference = new ClsSharedPreference(continst);
        this.orientation = orientation;
        dbAdapter = new DbAdapter(continst);
    }

    public void setIsTrain(boolean isTrain) {
        this.isTrain = isTrain;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(continst).inflate(R.layout.item_train, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ViewGroup.LayoutParams params = holder.bgImage.getLayoutParams();
        // `getSizeScreen` returns an integer, so the division truncates before scaling: 1080 gives
        // 1080/3 = 360, then ×1.3 = 468. For the height, 1080/4.5 = 240.0, then ×1.3 = 312.
        params.width = (int) ((Global.getSizeScreen(continst) / 3) * 1.3);
        params.height = (int) ((Global.getSizeScreen(continst) / 4.5) * 1.3);
        holder.bgImage.setLayoutParams(params);

        ViewGroup.LayoutParams params1 = holder.image.getLayoutParams();
        // Same width as the background, but the height divides by 4 instead of 4.5, so the image
        // is taller than its background: 1080 gives 270 × 1.3 = 351.
        params1.width = (int) ((Global.getSizeScreen(continst) / 3) * 1.3);
        params1.height = (int) ((Global.getSizeScreen(continst) / 4) * 1.3);
        holder.image.setLayoutParams(params1);

        ViewGroup.LayoutParams params2 = holder.itemLayout.getLayoutParams();
        // Horizontal lists get fixed-width cards, for example 1080/1.3 ≈ 830 px. Vertical lists
        // stretch each card to the parent's width.
        if (orientation == LinearLayout.HORIZONTAL)
            params2.width = (int) ((Global.getSizeScreen(continst) / 1.3));
        else
            params2.width = ViewGroup.LayoutParams.MATCH_PARENT;

        holder.itemLayout.setLayoutParams(params2);
        if (loading) {
            Glide
                    .with(continst)
                    .load(R.drawable.ic_placholder_large)
                    .placeholder(R.drawable.ic_placholder_large)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(holder.image);
        } else {
            number_formater_aln = new Number_Formater_Aln();
            holder.title.setText(listinfo.get(position).getTitle());
            holder.category.setText(listinfo.get(position).getParent_title());
            // Holders are recycled, so these views are hidden first and each price case re-shows
            // only what it needs.
            holder.buyText.setVisibility(View.GONE);
            holder.price.setVisibility(View.GONE);
            holder.discountPrice.setVisibility(View.GONE);
            price = listinfo.get(position).getPrice();
            // A null price skips both the price and the discount handling, so all three price
            // views stay hidden. The non-negative-looking codes "0" and "-2" show a fixed label,
            // "-1" and "-3" show nothing, and any other string is formatted as an amount with the
            // buy label shown.
            if (price != null) {
                switch (price) {
                    case "0":
                        holder.price.setVisibility(View.VISIBLE);
                        holder.price.setText("رایگان");
                        break;
                    case "-1":
                        break;
                    case "-2":
                        holder.price.setVisibility(View.VISIBLE);
                        holder.price.setText("ثبت نام شده");
                        break;
                    case "-3":
                        break;
                    default:
                        holder.buyText.setVisibility(View.VISIBLE);
                        holder.price.setVisibility(View.VISIBLE);
                        holder.price.setText(Global.setTextToman(price));
                        break;
                }
                String discount = listinfo.get(position).getDiscount_price();
                if (discount != null) {
                    if (discount.length() > 0) {
                        // A discount that is non-empty and not "0" moves whatever text the price
                        // case left in `price` into the struck-through view, then replaces `price`
                        // with the formatted discount. For example, price "50000" with discount
                        // "40000" shows the formatted 50000 struck through and the formatted
                        // 40000.
                        if (!discount.equals("0")) {
                            holder.discountPrice.setText(holder.price.getText().toString());
                            holder.discountPrice.setVisibility(View.VISIBLE);
                            // This replaces all of the view's paint flags with the strike-through
                            // flag only.
                            holder.discountPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            holder.price.setText(Global.setTextToman(discount));
                        }
                    }
                }
            }

            // A non-empty color string must be in a format `Color.parseColor` accepts, otherwise
            // it throws. A null or empty value falls back to the primary theme color.
            if (listinfo.get(position).getBackground_color() != null && listinfo.get(position).getBackground_color().length() > 0)
                holder.bgImage.setBackgroundColor(Color.parseColor(listinfo.get(position).getBackground_color()));
            else
                holder.bgImage.setBackgroundColor(continst.getResources().getColor(R.color.colorPrimary));

            RequestOptions requestOptions = new RequestOptions();
            // Only product cards get rounded image corners. Other types load the image unshaped.
            if (type.equals("product"))
                requestOptions.transform(new RoundedCorners(20));

            // The image URL is the stored file base URL followed by the item's relative image
            // path.
            Glide
                    .with(continst)
                    .load(sharedPreference.get_file_url() + listinfo.get(position).getImagePath())
                    .placeholder(R.drawable.ic_placholder_large)
                    .apply(requestOptions)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(holder.image);

            // The lambda captures this bind's `position`, which is used later to pick the item and
            // the target screen.
            holder.clickableLayout.setOnClickListener(v -> handleItemClick(position, v));

            // When `showPercent` is false the ring's visibility is left untouched.
            if (showPercent)
                initProgressPercent(listinfo.get(position).getPercent(), holder);

            // Downloaded items override the price area: every price view is hidden again and the
            // category line is replaced with the count of rows saved locally for this item and the
            // current user.
            if (type.equals("download")) {
                holder.discountPrice.setVisibility(View.GONE);
                holder.price.setVisibility(View.GONE);
                holder.buyText.setVisibility(View.GONE);
                List<?> list;
                // `isTrain` selects whether chapters (`SELECT_LISTCourse`) or files
                // (`SELECT_LISTFile`) are counted. The same flag picks the offline screen in
                // `handleItemClick`.
                if (isTrain) {
                    dbAdapter.open();
                    list = dbAdapter.SELECT_LISTCourse(listinfo.get(position).getUuid(), sharedPreference.get_uuid());
                    dbAdapter.close();
                    holder.category.setVisibility(View.VISIBLE);
                    holder.category.setText("تعداد فصل دانلود شده : " + list.size());
                } else {
                    dbAdapter.open();
                    list = dbAdapter.SELECT_LISTFile(listinfo.get(position).getUuid(), sharedPreference.get_uuid());
                    dbAdapter.close();
                    holder.category.setVisibility(View.VISIBLE);
                    holder.category.setText("تعداد فایل دانلود شده : " + list.size());
                }


            }
        }
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    /**
     * A percent of -1 means "no progress" and hides the ring. Any other value is shown as "%"
     * followed by the number and is also passed to the progress bar.
     */
    private void initProgressPercent(int percent, ViewHolder holder) {
        if (percent == -1)
            holder.presentLayout.setVisibility(View.GONE);
        else {
            holder.presentLayout.setVisibility(View.VISIBLE);
            holder.presentText.setText("%" + percent);
            holder.progressBar.setProgress(percent);
        }
    }

    /**
     * Looks up all child views once per inflated `item_train` layout, so binding never calls
     * `findViewById`.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title, price, category;
        public View itemLayout, bgImage, clickableLayout;
        public View buyText;
        public TextView discountPrice;
        public View presentLayout;
        public CircleProgressBar progressBar;
        public TextView presentText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            _bindViews(itemView);
        }

        private void _bindViews(View view) {
            image = view.findViewById(R.id.iv_train);
            title = view.findViewById(R.id.tv_title);
            price = view.findViewById(R.id.tv_price);
            category = view.findViewById(R.id.tv_category);
            buyText = view.findViewById(R.id.tvBuy);
            itemLayout = view.findViewById(R.id.cl_Item);
            bgImage = view.findViewById(R.id.rlBgImage);
            clickableLayout = view.findViewById(R.id.layout_clickable);
            discountPrice = view.findViewById(R.id.tv_discountPrice);
            presentLayout = view.findViewById(R.id.rl_present);
            progressBar = view.findViewById(R.id.progressbar);
            presentText = view.findViewById(R.id.tv_present);
        }
    }

    /**
     * Routes a tap by `type`. Training cards open the percent-tracking screen when that preference
     * is active, and the plain training screen otherwise. Downloads open the offline course or
     * file screen with the item's uuid and title. Any unrecognised type returns without starting
     * an activity.
     */
    private void handleItemClick(int position, View v) {
        Intent intent;
        if (type.equals("train")) {
            if (sharedPreference.get_Percent_Active()) {
                intent = new Intent(continst, Act_Training_Single_Percent.class);
            } else {
                intent = new Intent(continst, Act_Training_Single.class);
            }
            intent.putExtra("product_uuid", listinfo.get(position).getUuid());
        } else if (type.equals("course")) {
            intent = new Intent(continst, Act_Course_Single_New.class);
            intent.putExtra("product_uuid", listinfo.get(position).getUuid());
        } else if (type.equals("product")) {
            intent = new Intent(continst, Act_ShopProductSingle.class);
            intent.putExtra("product_uuid", listinfo.get(position).getUuid());
        } else if (type.equals("download")) {
            if (isTrain) {
                intent = new Intent(continst, Act_Offline_Course.class);
                intent.putExtra("uuid_training", listinfo.get(position).getUuid());
                intent.putExtra("train_name", listinfo.get(position).getTitle());
            } else {
                intent = new Intent(continst, Act_Offline_File.class);
                intent.putExtra("uuid_course", listinfo.get(position).getUuid());
                intent.putExtra("course_name", listinfo.get(position).getTitle());
            }
        } else
            return;

        continst.startActivity(intent);

    }

    /**
     * Stores the caller's list reference without copying it or notifying the RecyclerView.
     */
    public void setData(List<Obj_Data> list) {
        this.listinfo = list;
    }

    public List<Obj_Data> getData() {
        return listinfo;
    }

    public void showPercent(boolean show) {
        this.showPercent = show;
    }

}
