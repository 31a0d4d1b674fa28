/*
 * Dialog that shows a title, a message and two buttons from the dialog_custom layout. The setters
 * only store text in fields, and onCreate copies the fields into the views once, when the dialog
 * is first created. The setters therefore take effect only if they are called before the first
 * show(). The OK and cancel listeners come from the constructor.
 */
package garvidor.companyapp.training.Component;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import garvidor.companyapp.training.R;

/**
 * A question with an OK and a cancel button. Each caller dismisses the dialog in its own
 * listeners.
 */
public class Dialog_Custom extends Dialog {

    private final View.OnClickListener okListener;
    private final View.OnClickListener cancelListener;
    /**
     * Each text is empty until its setter is called, so an unset button label shows a blank
     * button.
     */
    private String title = "", message = "", okText = "", cancelText = "";

    public Dialog_Custom(Context context, View.OnClickListener okListener, View.OnClickListener cancelListener) {
        super(context);
        this.okListener = okListener;
        this.cancelListener = cancelListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_message)).setText(message);
        TextView ok = findViewById(R.id.tv_ok);
        ok.setText(okText);
        // A null listener leaves the button doing nothing when tapped.
        ok.setOnClickListener(okListener);
        TextView cancel = findViewById(R.id.tv_cancel);
        cancel.setText(cancelText);
        cancel.setOnClickListener(cancelListener);
    }

    /**
     * This overloads Dialog.setTitle(CharSequence) and does not call super, so the window title
     * stays unset; only the layout's title view shows this text.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessag(String message) {
        this.message = message;
    }

    public void setOkText(String okText) {
        this.okText = okText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }
}
