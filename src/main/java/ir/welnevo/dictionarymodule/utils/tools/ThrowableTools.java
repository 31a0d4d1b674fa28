/*
 * Chooses the text a failed request shows the user from the Context's string resources. An
 * IOException gets errorserver, and any other throwable gets error_server_Failure.
 */
package ir.welnevo.dictionarymodule.utils.tools;

import android.content.Context;

import java.io.IOException;

import ir.welnevo.dictionarymodule.R;

/** The message a failed request shows the user. */
public class ThrowableTools {
    private final Context context;

    public ThrowableTools(Context context) {
        this.context = context;
    }

    public String getThrowableError(Throwable throwable) {
        return context.getString(throwable instanceof IOException ? R.string.errorserver : R.string.error_server_Failure);
    }
}
