package ir.welnevo.dictionarymodule.utils.tools;

import android.util.Log;

/** Records what went wrong in a request or a screen. */
public class HandelErrorTools {

    public void handelError(Throwable throwable) {
        Log.e("dictionary", "error", throwable);
    }
}
