/*
 * Fills a RecyclerView with shop product cards from a list of Obj_Data, each showing an image,
 * title, category title and price. When an item has a discount, the card also shows a
 * struck-through original price and a percent badge. The caller creates the adapter with a mode,
 * may call setMain to pick between two fonts from Global, and must call setData before layout,
 * because item count and binding read that list. In "offline" mode a row gets only the placeholder
 * image, and its title and category are hidden. Otherwise the row is fully bound, and tapping it
 * opens Act_ShopProductSingle for the item's uuid. Font selection runs after both branches, so it
 * applies in either mode.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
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

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.R;

public class Adapter_Shop extends RecyclerView.Adapter<Adapter_Shop.ViewHolder> {

    private Context continst;
    private List<Obj_Data> listinfo;
    public final String mode;
    private ClsSharedPreference sharedPreference;
    /**
     * False until setMain(true) is called; it is read on every bind, so a change only shows on
     * rows bound afterwards.
     */
    private boolean isMain;
    private String price;


    @NonNull
    @Override
    public Adapter_Shop.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(continst).inflate(R.layout.item_shop_main, parent, false);

        return new Adapter_Shop.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final Adapter_Shop.ViewHolder holder, int position) {

        // Same sizing rule as the course cards: a screen value of 720 gives a 240 by 180 image.
        ViewGroup.LayoutParams params = holder.image.getLayoutParams();
        params.width = Global.getSizeScreen(continst) / 3;
        params.height = Global.getSizeScreen(continst) / 4;

        holder.image.setLayoutParams(params);
        if (mode.equals("offline")) {

            Glide.with(continst)
                    .load(R.drawable.ic_placholder).placeholder(R.drawable.ic_placholder)
                    .transform(new RoundedCorners(30))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                    .into(holder.image);

            // INVISIBLE keeps the text views' space, so offline cards keep the layout of loaded
            // ones.
            holder.title.setVisibility(View.INVISIBLE);
            holder.category.setVisibility(View.INVISIBLE);
        } else {

            holder.title.setText(listinfo.get(position).getTitle());
            holder.category.setText(listinfo.get(position).getCategory_title());
            price = listinfo.get(position).getPrice();

            // Any discount_percent above zero selects the discounted layout; zero or a negative
            // value falls to the plain price branch.
            if (listinfo.get(position).getDiscount_percent()>0){
                holder.discount.setVisibility(View.VISIBLE);
                holder.priceDiscount.setVisibility(View.VISIBLE);
                holder.discountIcon.setVisibility(View.VISIBLE);

                // The original price goes into priceDiscount with a strike-through, while the main
                // price view shows getDiscount_price. With a discount_percent of 25, the badge
                // reads "25%".
                holder.priceDiscount.setText(Number_Formater_Aln.replaceEngToArb(Number_Formater_Aln.GetMoneyFormat(listinfo.get(position).getPrice())) + " تومان");
                holder.priceDiscount.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                holder.price.setText(Number_Formater_Aln.replaceEngToArb(Number_Formater_Aln.GetMoneyFormat(listinfo.get(position).getDiscount_price())) + " تومان");
                holder.discount.setText(listinfo.get(position).getDiscount_percent()+"%");
            }else{
                // The badge and its icon are GONE and free their space, while priceDiscount is
                // only INVISIBLE and keeps its slot. Visibility is reset here because a recycled
                // holder may still carry it from a discounted row.
                holder.discount.setVisibility(View.GONE);
                holder.priceDiscount.setVisibility(View.INVISIBLE);
                holder.discountIcon.setVisibility(View.GONE);

                // Only "0" gets a fixed label; every other value, including negative codes, is
                // formatted as an amount, and price must be non-null for this switch.
                switch (price){
                    case "0":
                        holder.price.setText("رایگان");
                        break;

                    default:
                        holder.price.setText(Number_Formater_Aln.replaceEngToArb(Number_Formater_Aln.GetMoneyFormat(listinfo.get(position).getPrice())) + " تومان");
                        break;
                }
            }

            Glide.with(continst)
                    .load(sharedPreference.get_file_url() + listinfo.get(position).getImagePath()).placeholder(R.drawable.ic_placholder)
                    .transform(new RoundedCorners(30))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                    .into(holder.image);

            holder.clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // startActivity runs first, and then finish is called on whatever
                    // Act_ShopProductSingle.getInstance() returns, if that is non-null.
                    Intent intent = new Intent(continst, Act_ShopProductSingle.class);
                    intent.putExtra("product_uuid", listinfo.get(position).getUuid());
                    continst.startActivity(intent);

                    if (Act_ShopProductSingle.getInstance()!=null){
                        Act_ShopProductSingle.getInstance().finish();
                    }
                }
            });
        }

        if (isMain){
            // Typeface.createFromAsset runs four times per bind, once for each text view; the
            // discount badge keeps the font from its layout.
            holder.title.setTypeface(Typeface.createFromAsset(continst.getAssets(), Global.fontMainPage));
            holder.price.setTypeface(Typeface.createFromAsset(continst.getAssets(), Global.fontMainPage));
            holder.priceDiscount.setTypeface(Typeface.createFromAsset(continst.getAssets(), Global.fontMainPage));
            holder.category.setTypeface(Typeface.createFromAsset(continst.getAssets(), Global.fontMainPage));
        }else{
            holder.title.setTypeface(Typeface.createFromAsset(continst.getAssets(), Global.fontApp));
            holder.price.setTypeface(Typeface.createFromAsset(continst.getAssets(), Global.fontApp));
            holder.priceDiscount.setTypeface(Typeface.createFromAsset(continst.getAssets(), Global.fontApp));
            holder.category.setTypeface(Typeface.createFromAsset(continst.getAssets(), Global.fontApp));
        }
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    public Adapter_Shop(Context context, String mode) {

        this.continst = context;
        this.mode = mode;
        Number_Formater_Aln number_formater_aln = new Number_Formater_Aln();

        sharedPreference = new ClsSharedPreference(context);
    }


    public List<Obj_Data> getData() {
        return listinfo;
    }


    public void setData(List<Obj_Data> listinfo) {
        this.listinfo = listinfo;
    }

    /**
     * Call this before the first layout, or follow it with a notify call, so that every row picks
     * up the chosen font.
     */
    public void setMain(boolean main) {
        isMain = main;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        public ImageView image;
        public ImageView discountIcon;
        public TextView title;
        public TextView price;
        public TextView priceDiscount;
        public TextView category;
        public TextView discount;

        public View clickable;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            _bindViews(itemView);
        }

        private void _bindViews(View view) {

            // Views are looked up once per holder; each id must exist in item_shop_main, or the
            // field stays null and binding throws.
            image = view.findViewById(R.id.iv_image);
            title = view.findViewById(R.id.tv_title);
            price = view.findViewById(R.id.tv_price);
            priceDiscount = view.findViewById(R.id.tv_price_discount);
            category = view.findViewById(R.id.tv_category);
            discount = view.findViewById(R.id.tv_takhfif);
            discountIcon = view.findViewById(R.id.iv_discount);
            view.findViewById(R.id.cl_Item);
            clickable = view.findViewById(R.id.layout_clickable);
        }
    }

}
