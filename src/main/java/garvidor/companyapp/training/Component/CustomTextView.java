/*
 * Text view that loads its typeface from the font asset named by Global.fontApp; it has only the
 * two-argument constructor used when inflating from XML.
 */
package garvidor.companyapp.training.Component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A TextView in the app's font. */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(android.graphics.Typeface.createFromAsset(context.getAssets(), Global.fontApp));
    }
}
