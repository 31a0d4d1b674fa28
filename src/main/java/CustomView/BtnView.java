package CustomView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text button of the drawer. */
public class BtnView extends AppCompatTextView {

    public BtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
