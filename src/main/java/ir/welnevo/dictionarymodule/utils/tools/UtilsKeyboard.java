package ir.welnevo.dictionarymodule.utils.tools;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Keyboard helpers. */
public final class UtilsKeyboard {

    private UtilsKeyboard() {
    }

    /** Focuses the field and shows the keyboard for it. */
    public static void focusKeyboard(EditText editText) {
        editText.requestFocus();
        ((InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
