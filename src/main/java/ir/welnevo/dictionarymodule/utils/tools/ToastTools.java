/*
 * Shows short toast messages through the Context it was built with.
 */
package ir.welnevo.dictionarymodule.utils.tools;

import android.content.Context;
import android.widget.Toast;

/** Messages to the user. */
public class ToastTools {
    private final Context context;

    public ToastTools(Context context) {
        this.context = context;
    }

    public void toast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
