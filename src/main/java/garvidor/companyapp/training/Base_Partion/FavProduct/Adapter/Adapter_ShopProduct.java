/*
 * Binds a list of Obj_Data products to card rows showing a Glide image, title, category and price,
 * with a discount layout when the item has a discount. The image URL is the file URL from
 * ClsSharedPreference plus the item's image path. The list comes in through setData and is read
 * back through getData, and tapping a card starts Act_ShopProductSingle with the product's uuid as
 * the extra product_uuid.
 */
package garvidor.companyapp.training.Base_Partion.FavProduct.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.R;

public class Adapter_ShopProduct extends RecyclerView.Adapter<Adapter_ShopProduct.ViewHolder> {

    /**
     * Stays null until setData, which keeps the caller's reference. getItemCount and
     * onBindViewHolder read it with no check, so a list must be set before the adapter is
     * attached.
     */
    private List<Obj_Data> listinfo;
    private Context continst;
    private Number_Formater_Aln number_formater_aln ;
    private String price_value;
    private ClsSharedPreference clsSharedPreference ;

    public Adapter_ShopProduct(Context continst) {
        this.continst = continst;
        this.number_formater_aln = new Number_Formater_Aln();
        this.clsSharedPreference = new ClsSharedPreference(continst) ;
    }

    public List<Obj_Data> getData() {
        return listinfo;
    }
    public void setData(List<Obj_Data> data) {
        this.listinfo = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(continst).inflate(R.layout.item_shop_fav, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        number_formater_aln = new Number_Formater_Aln() ;

        // The path is appended directly to the stored URL, so any separator must already be in one
        // of them; DiskCacheStrategy.ALL caches both source and resized images.
        Glide.with(continst).load(clsSharedPreference.get_file_url()+listinfo.get(position).getImagePath()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_placholder).dontAnimate().into(holder.iv_image);

        ViewGroup.LayoutParams params = holder.iv_image.getLayoutParams();
        // Integer division of Global.getSizeScreen: for a value of 1080 the image becomes 360 wide
        // and 270 high.
        params.width = Global.getSizeScreen(continst) / 3;
        params.height = Global.getSizeScreen(continst) / 4;
        holder.iv_image.setLayoutParams(params);


        holder.tv_title.setText(listinfo.get(position).getTitle());
        holder.tv_category.setText(listinfo.get(position).getCategory_title());
        price_value=listinfo.get(position).getPrice();
        // Any positive percent selects the discount layout; zero or negative uses the else branch.
        if (listinfo.get(position).getDiscount_percent()>0){
            holder.tv_takhfif.setVisibility(View.VISIBLE);
            holder.tv_price_discount.setVisibility(View.VISIBLE);
            holder.iv_discount.setVisibility(View.VISIBLE);

            holder.tv_price_discount.setText(Global.setTextToman(listinfo.get(position).getPrice()));
            // This replaces all paint flags with strike-through, marking the original price while
            // tv_price shows the discounted one; a percent of 15 appears as 15%.
            holder.tv_price_discount.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tv_price.setText(Global.setTextToman(listinfo.get(position).getDiscount_price()));
            holder.tv_takhfif.setText(listinfo.get(position).getDiscount_percent()+"%");
        }else {
            holder.tv_takhfif.setVisibility(View.GONE);
            // INVISIBLE keeps this view's space in the layout, while the discount badges use GONE
            // and free theirs.
            holder.tv_price_discount.setVisibility(View.INVISIBLE);
            holder.iv_discount.setVisibility(View.GONE);
            // Only a price exactly equal to "0" gets the fixed text label; "0.0" or "00" still go
            // through Global.setTextToman.
            switch (price_value){
                case "0":
                    holder.tv_price.setText("رایگان");
                    break;
                default:
                    holder.tv_price.setText(Global.setTextToman(listinfo.get(position).getPrice()));
                    break;
            }
        }

        holder.cl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(continst, Act_ShopProductSingle.class);
                // The position captured at bind time indexes whatever list getData returns when
                // the card is tapped.
                intent.putExtra("product_uuid",getData().get(position).getUuid());
                continst.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder{


        public CardView cl_item;
        public ImageView iv_discount,iv_image;
        public TextView tv_takhfif,tv_category,tv_title,tv_price_discount,tv_price;



        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Resolves each child view once per holder so later binds reuse the references.
            _Bind(itemView);
        }
        private void _Bind(View view)
        {
            tv_category=(TextView)view.findViewById(R.id.tv_category);
            iv_image=(ImageView)view.findViewById(R.id.iv_image);
            tv_title=(TextView)view.findViewById(R.id.tv_title);
            tv_price=(TextView)view.findViewById(R.id.tv_price);
            tv_price_discount=(TextView)view.findViewById(R.id.tv_price_discount);

            cl_item=(CardView)view.findViewById(R.id.cl_item);

            tv_takhfif=(TextView)view.findViewById(R.id.tv_takhfif);
            iv_discount=(ImageView)view.findViewById(R.id.iv_discount);



        }
    }
}
