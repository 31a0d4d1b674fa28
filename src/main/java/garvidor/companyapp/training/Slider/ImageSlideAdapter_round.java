/*
 * Supplies the pages of a ViewPager slider, inflating one page per Obj_Slider in the list. Each
 * page shows a video badge for file type 1 and loads its image through Glide from the stored file
 * URL, fitted and rounded to cornerSize. A tap passes the slide's type, action, target, uuid and
 * path to Global.IntentMain. Each page view is its own key, so isViewFromObject compares by
 * identity and destroyItem removes that view.
 */
package garvidor.companyapp.training.Slider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

public class ImageSlideAdapter_round extends PagerAdapter {

    public final Context context;
    public final List<Obj_Slider> slides;
    private String type;
    /**
     * Corner radius in pixels for RoundedCorners; 30 unless the second constructor sets it.
     */
    private int cornerSize=30;
    private ClsSharedPreference sharedPreference;
    /**
     * These view fields are overwritten by every instantiateItem, so they point at the most
     * recently inflated page, not the visible one.
     */
    public RelativeLayout videoLayout;

    public RelativeLayout clickLayout;


    public ImageView imageDisplay;


    /**
     * type is only compared with "slider_offline".
     */
    public ImageSlideAdapter_round(Context context, List<Obj_Slider> slides,String type) {
        this.context = context;
        this.slides = slides;
        this.type=type;
        sharedPreference = new ClsSharedPreference(context);
    }
    /**
     * A cornerSize of 0 or less turns off the fit-and-round transform.
     */
    public ImageSlideAdapter_round(Context context, List<Obj_Slider> slides,String type,int cornerSize) {
        this.context = context;
        this.slides = slides;
        this.type=type;
        this.cornerSize=cornerSize;
        sharedPreference = new ClsSharedPreference(context);
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.view_slider_round, container, false);
        _bindViews(layout);
        // Type 1 shows the video badge and type 0 hides it; any other type keeps the layout's own
        // visibility.
        if (slides.get(position).getFile().getType() == 1) {
            videoLayout.setVisibility(View.VISIBLE);
        }
        else if (slides.get(position).getFile().getType() == 0) {
            videoLayout.setVisibility(View.GONE);
        }
        // Uses the final position, so each page's listener reads its own slide when tapped.
        clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global.IntentMain(context, slides.get(position).getFile().getType() , slides.get(position).getAction_type(), slides.get(position).getTarget() , slides.get(position).getAction_uuid(), slides.get(position).getFile().getPath());
            }
        });
        RequestOptions options = new RequestOptions();
        if (cornerSize > 0) {
            // FitCenter scales the image first, and the corners are rounded on the scaled bitmap.
            options = options.transform(new FitCenter(), new RoundedCorners(cornerSize));
        }
        // Video slides load their cover image, and image slides load the file path, both appended
        // to the file base URL.
        if (slides.get(position).getFile().getType() == 1) {
            Glide.with(context)
                    .load(sharedPreference.get_file_url() + slides.get(position).getCover())
                    .load(sharedPreference.get_file_url() + slides.get(position).getCover())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_placholder_large)
                    .apply(options)
                    .dontAnimate()
                    .into(imageDisplay);
        }else
        if (slides.get(position).getFile().getType() == 0) {
            Glide.with(context)
                    .load(sharedPreference.get_file_url() + slides.get(position).getFile().getPath())
                    .load(sharedPreference.get_file_url() + slides.get(position).getFile().getPath())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_placholder_large)
                    .apply(options)
                    .dontAnimate()
                    .into(imageDisplay);



        }
        // Offline sliders start a third request on the same ImageView; Glide replaces the earlier
        // request for that view, so the placeholder drawable is shown.
        if(type.equals("slider_offline")){
            Glide.with(context)
                    .load(R.drawable.ic_placholder_large)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(options)
                    .dontAnimate()
                    .into(imageDisplay);
        }


        // The returned view is the page key that isViewFromObject and destroyItem receive.
        container.addView(layout);
        return layout;
    }

    private void _bindViews(View layout) {

        imageDisplay = (ImageView) layout.findViewById(R.id.image_display_sa);
        videoLayout = (RelativeLayout) layout.findViewById(R.id.rlVideoView);
        clickLayout = (RelativeLayout) layout.findViewById(R.id.rlClick);


    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // One page per slide; the list is shared, not copied, so changes to it affect the pager.
        return slides.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
