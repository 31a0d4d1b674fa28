/*
 * Fills a RecyclerView with course cards built from a list of Obj_Data. Each card shows an image,
 * a title, a parent title and a price label. The caller creates the adapter with a mode string and
 * must call setData before the list is laid out, because getItemCount and onBindViewHolder read
 * that list directly. In "offline" mode a row only gets the placeholder image, with no text and no
 * click handler set. In any other mode each row is bound from its item, and tapping it opens
 * Act_Course_Single_New with the item's uuid.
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

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;

public class Adapter_Introducing_Metror_Partner extends RecyclerView.Adapter<Adapter_Introducing_Metror_Partner.ViewHolder> {

    private Number_Formater_Aln number_formater_aln;
    private Context continst;
    private List<Obj_Data> listinfo;
    /**
     * Compared with "offline" on every bind; any other value, including an empty string, takes the
     * full binding path, and a null mode throws NullPointerException at equals.
     */
    public final String mode;
    private DbAdapter dbAdapter;
    private ClsSharedPreference sharedPreference;
    private String price;


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(continst).inflate(R.layout.item_interoducing_main, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        // Image size comes from Global.getSizeScreen with integer division: a value of 1080 gives
        // a width of 360 (1080 / 3) and a height of 270 (1080 / 4).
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
        } else {

            number_formater_aln = new Number_Formater_Aln();

            holder.title.setText(listinfo.get(position).getTitle());
            holder.category.setText(listinfo.get(position).getParent_title());
            // The price string carries sentinel codes and must be non-null, since a switch on a
            // null String throws NullPointerException.
            price = listinfo.get(position).getPrice();

            // "0" shows a fixed label in place of an amount, "-2" shows a different fixed label,
            // "-1" and "-3" hide the price but keep its space, and any other value is formatted
            // through GetMoneyFormat then replaceEngToArb with a fixed suffix. Every branch sets
            // visibility because holders are reused, and a hidden price from an earlier row would
            // otherwise stay hidden.
            switch (price){
                case "0":
                    holder.price.setVisibility(View.VISIBLE);
                    holder.price.setText("رایگان");
                    break;

                case "-1":
                    holder.price.setVisibility(View.INVISIBLE);
                    break;

                case "-2":
                    holder.price.setVisibility(View.VISIBLE);
                    holder.price.setText("ثبت نام شده");
                    break;

                case "-3":
                    holder.price.setVisibility(View.INVISIBLE);
                    break;
                default:
                    holder.price.setVisibility(View.VISIBLE);
                    holder.price.setText(Number_Formater_Aln.replaceEngToArb(Number_Formater_Aln.GetMoneyFormat(listinfo.get(position).getPrice())) + " تومان");
                    break;
            }



            // The URL is the file base URL from ClsSharedPreference joined directly to the item's
            // image path, with no separator added.
            Glide.with(continst)
                    .load(sharedPreference.get_file_url() + listinfo.get(position).getImagePath()).placeholder(R.drawable.ic_placholder)
                    .transform(new RoundedCorners(30))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                    .into(holder.image);

            holder.clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(continst, Act_Course_Single_New.class);
                    // The listener keeps the position of this bind and looks the item up again at
                    // tap time.
                    intent.putExtra("product_uuid", listinfo.get(position).getUuid());
                    continst.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Throws until setData has been called, because listinfo starts as null.
        return listinfo.size();
    }

    public Adapter_Introducing_Metror_Partner(Context context, String mode) {

        this.continst = context;
        this.mode = mode;
        sharedPreference = new ClsSharedPreference(context);
    }


    public List<Obj_Data> getData() {
        return listinfo;
    }


    public void setData(List<Obj_Data> listinfo) {
        this.listinfo = listinfo;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {


        public ImageView image;
        public TextView title;
        public TextView price;

        public TextView category;

        public View clickable;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            _bindViews(itemView);
        }
        /**
         * Views are looked up once per holder; each id must exist in item_interoducing_main, or
         * the field stays null and binding throws.
         */
        private void _bindViews(View view) {

            image = view.findViewById(R.id.iv_train);
            title = view.findViewById(R.id.tv_title);
            price = view.findViewById(R.id.tv_price);
            category = view.findViewById(R.id.tv_category);
            clickable = view.findViewById(R.id.layout_clickable);
        }
    }

}
