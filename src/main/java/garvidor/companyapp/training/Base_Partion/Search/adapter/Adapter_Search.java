/*
 * Binds search results into cards that show a title, a thumbnail, a background colour and a price
 * label, and opens a detail screen when a card is tapped. The list comes in through setData and is
 * read back through getData. getItemCount reads it directly, so setData must run before the
 * RecyclerView asks for items. onBindViewHolder sizes each card from Global.getSizeScreen, then
 * either shows only a placeholder image or fills the card from the list and sends taps to
 * handleItemClick. The constructor's type string picks the detail screen, and a shared preference
 * flag picks between two training screens.
 */
package garvidor.companyapp.training.Base_Partion.Search.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Search.model.Obj_Search;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;

public class Adapter_Search extends RecyclerView.Adapter<Adapter_Search.ViewHolder> {

    private List<Obj_Search> listinfo;
    private Context continst;
    /**
     * Compared in handleItemClick: "train" and "course" lead to training or course screens, and
     * any other value opens the shop product screen.
     */
    public final String type;
    private Number_Formater_Aln number_formater_aln;
    private ClsSharedPreference sharedPreference;
    /**
     * Set from the constructor's direction argument; onBindViewHolder only checks whether it is 0.
     */
    private int orientation;
    private String price;
    private DbAdapter dbAdapter;
    /**
     * When true, each card gets only the placeholder drawable: no title, price, colour or click
     * listener is set on it.
     */
    public final boolean showPlaceholder;

    /**
     * The list is not given here, so setData has to be called before the adapter is attached.
     */
    public Adapter_Search(Context context, boolean showPlaceholder, String type , int direction) {
        this.continst = context;
        this.showPlaceholder = showPlaceholder;
        this.type = type;
        sharedPreference = new ClsSharedPreference(context);
        this.orientation = direction;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, priceView, discountPriceView;
        public ImageView thumbnailView;
        public View itemLayout, buyButton, backgroundLayout, clickableLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            _bindViews(itemView);
        }

        private void _bindViews(View itemView) {
            thumbnailView = itemView.findViewById(R.id.iv_train);
            titleView = itemView.findViewById(R.id.tv_title);
            priceView = itemView.findViewById(R.id.tv_price);
            buyButton = itemView.findViewById(R.id.tvBuy);
            itemLayout = itemView.findViewById(R.id.cl_Item);
            backgroundLayout = itemView.findViewById(R.id.rlBgImage);
            clickableLayout = itemView.findViewById(R.id.layout_clickable);
            discountPriceView = itemView.findViewById(R.id.tv_discountPrice);
        }
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(continst).inflate(R.layout.item_train, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Sizes use integer division and then a 1.3 factor: with a screen value of 1080, 1080/3 =
        // 360 and 360*1.3 = 468 wide, and 1080/4.5 = 240, times 1.3 gives 312 high.
        ViewGroup.LayoutParams bgParams = holder.backgroundLayout.getLayoutParams();
        bgParams.width = (int) ((Global.getSizeScreen(continst) / 3) * 1.3);
        bgParams.height = (int) ((Global.getSizeScreen(continst) / 4.5) * 1.3);
        holder.backgroundLayout.setLayoutParams(bgParams);

        ViewGroup.LayoutParams imageParams = holder.thumbnailView.getLayoutParams();
        imageParams.width = (int) ((Global.getSizeScreen(continst) / 3) * 1.3);
        // The thumbnail is as wide as the background but taller: 1080/4 = 270, and 270*1.3 gives
        // 351.
        imageParams.height = (int) ((Global.getSizeScreen(continst) / 4) * 1.3);
        holder.thumbnailView.setLayoutParams(imageParams);

        ViewGroup.LayoutParams itemParams = holder.itemLayout.getLayoutParams();
        // Orientation 0 gives a fixed-width card of 1080/1.3 ≈ 830. Any other value fills the row.
        if (orientation==0) {
            itemParams.width = (int) (Global.getSizeScreen(continst) / 1.3);
        }else {
            itemParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        holder.itemLayout.setLayoutParams(itemParams);

        // Only the image is set in this mode.
        if (showPlaceholder) {
            Glide.with(continst)
                    .load(R.drawable.ic_placholder)
                    .placeholder(R.drawable.ic_placholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(holder.thumbnailView);
        } else {
            number_formater_aln = new Number_Formater_Aln();
            holder.titleView.setText(listinfo.get(position).getTitle());

            // Both views are hidden, and the price text emptied, first because holders are
            // recycled. Each case below turns on only what it shows.
            holder.buyButton.setVisibility(View.GONE);
            holder.priceView.setVisibility(View.GONE);
            holder.priceView.setText("");
            price = listinfo.get(position).getPrice();
            // Price codes: "0" and "-2" each show a fixed label, "-1" and "-3" show nothing, and
            // any other string, such as "150000", is formatted as an amount by
            // Global.setTextToman, with the buy button shown.
            switch (price) {
                case "0":
                    holder.priceView.setVisibility(View.VISIBLE);
                    holder.priceView.setText("رایگان");
                    break;
                case "-1":
                    // no price label shown
                    break;
                case "-2":
                    holder.priceView.setVisibility(View.VISIBLE);
                    holder.priceView.setText("ثبت نام شده");
                    break;
                case "-3":
                    // no price label shown
                    break;
                default:
                    holder.buyButton.setVisibility(View.VISIBLE);
                    holder.priceView.setVisibility(View.VISIBLE);
                    holder.priceView.setText(Global.setTextToman(price));
                    break;
            }

            // Hidden first because holders are reused. It is shown only when the item has a
            // non-empty discount price other than "0".
            holder.discountPriceView.setVisibility(View.GONE);
            String discountPrice = listinfo.get(position).getDiscount_price();
            // The current price text moves into the struck-through view, and the price view gets
            // the discounted amount, so the old price appears crossed out next to the new one.
            // After the "-1" or "-3" codes the copied text is empty.
            if (discountPrice!=null && discountPrice.length()>0 && !discountPrice.equals("0")){
                holder.discountPriceView.setText(holder.priceView.getText().toString());
                holder.discountPriceView.setVisibility(View.VISIBLE);
                // setPaintFlags replaces the view's whole flag set with the strike-through flag.
                holder.discountPriceView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.priceView.setText(Global.setTextToman(discountPrice));
            }

            // Color.parseColor throws IllegalArgumentException on text it can't parse. The catch
            // logs it, and the background keeps whatever colour it had before.
            try {
                if (listinfo.get(position).getBackground_color()!=null && listinfo.get(position).getBackground_color().length()>0)
                    holder.backgroundLayout.setBackgroundColor(Color.parseColor(listinfo.get(position).getBackground_color()));
                else
                    holder.backgroundLayout.setBackgroundColor(continst.getResources().getColor(R.color.colorPrimary));
            }catch (Exception e){
                e.printStackTrace();
            }

            // The item's image path is appended to the base URL kept in shared preferences, and
            // the placeholder shows until the image loads.
            Glide.with(continst)
                    .load(sharedPreference.get_file_url() + listinfo.get(position).getImage())
                    .placeholder(R.drawable.ic_placholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(holder.thumbnailView);

            // The handler receives the position this card was bound at.
            holder.clickableLayout.setOnClickListener(view -> handleItemClick(position, view));
        }
    }

    /**
     * "train" opens a training screen. "course" opens that same training screen when next_level is
     * 1 and the course screen otherwise. Any other type opens the shop product screen. In both
     * training cases get_Percent_Active picks the percent variant, and every intent carries the
     * item's uuid as "product_uuid".
     */
    private void handleItemClick(int position, View view) {
        Intent intent;
        if (type.equals("train")) {
            if (sharedPreference.get_Percent_Active())
                intent = new Intent(continst, Act_Training_Single_Percent.class);
            else
                intent = new Intent(continst, Act_Training_Single.class);

        } else if (type.equals("course")) {
            if (listinfo.get(position).getNext_level() == 1) {
                if (sharedPreference.get_Percent_Active())
                    intent = new Intent(continst, Act_Training_Single_Percent.class);
                else
                    intent = new Intent(continst, Act_Training_Single.class);
            } else {
                intent = new Intent(continst, Act_Course_Single_New.class);
            }
        } else {
            intent = new Intent(continst, Act_ShopProductSingle.class);
        }
        intent.putExtra("product_uuid", listinfo.get(position).getUuid());
        continst.startActivity(intent);
    }

    public List<Obj_Search> getData() {
        return listinfo;
    }

    /**
     * Keeps the given list itself, without copying it. Nothing here calls notifyDataSetChanged, so
     * the RecyclerView must be refreshed separately.
     */
    public void setData(List<Obj_Search> data) {
        listinfo = data;
    }

}
