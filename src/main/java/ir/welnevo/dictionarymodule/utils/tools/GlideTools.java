/*
 * Loads a picture from an address into an ImageView with Glide and shows a placeholder drawable
 * until the picture arrives. A failed load is passed to the HandelErrorTools given to the
 * constructor. The listener lets Glide handle both outcomes itself.
 */
package ir.welnevo.dictionarymodule.utils.tools;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import ir.welnevo.dictionarymodule.R;

/** Loads a picture by its address; a failed load goes to HandelErrorTools. */
public class GlideTools {
    private final Context context;
    private final HandelErrorTools handelErrorTools;

    public GlideTools(Context context, HandelErrorTools handelErrorTools) {
        this.context = context;
        this.handelErrorTools = handelErrorTools;
    }

    public void displayImageOriginal(ImageView imageView, String image) {
        Glide.with(context).load(image).placeholder(R.drawable.ic_placholder).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Glide can report a failure with no exception, so only a non-null one is
                // recorded.
                if (e != null)
                    handelErrorTools.handelError(e);
                // Returning false leaves the failure to Glide, which then updates the target as it
                // would with no listener.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false lets Glide put the drawable into imageView as usual.
                return false;
            }
        }).into(imageView);
    }
}
