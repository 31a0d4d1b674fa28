/*
 * Binds an Act_WebWebinar's title, web view and loading layout to its fields and routes taps on
 * the back view to onClickBack, then undoes all of it in unbind. Views are looked up by id under a
 * root view, so binding must happen after the activity's layout is set. The target field records
 * whether bindings are live, and unbind may succeed only once.
 */
package webinar.utils;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import garvidor.companyapp.training.R;

public class Act_WebWebinar_ViewBinding implements Unbinder {
    private Act_WebWebinar target;
    private View ivBackView;

    @UiThread
    public Act_WebWebinar_ViewBinding(Act_WebWebinar act_webWebinar) {
        // Uses the window's decor view as the root so any view in the activity's layout can be
        // found by id.
        this(act_webWebinar, act_webWebinar.getWindow().getDecorView());
    }

    @UiThread
    public Act_WebWebinar_ViewBinding(final Act_WebWebinar act_webWebinar, View view) {
        this.target = act_webWebinar;
        // Throws with the quoted description if the id is missing or the view is of another type.
        act_webWebinar.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        act_webWebinar.webView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'webView'", WebView.class);
        act_webWebinar.llLoading = Utils.findRequiredViewAsType(view, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
        this.ivBackView = Utils.findRequiredView(view, R.id.iv_back, "method 'onClickBack'");
        // The debouncing listener drops a tap that follows another too closely, so onClickBack is
        // not run twice from one double tap.
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                act_webWebinar.onClickBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Act_WebWebinar act_webWebinar = this.target;
        // A null target means bindings were already cleared, so a second call throws rather than
        // clearing again.
        if (act_webWebinar != null) {
            this.target = null;
            act_webWebinar.tv_title = null;
            act_webWebinar.webView = null;
            act_webWebinar.llLoading = null;
            // Removing the listener drops its captured reference to the activity.
            this.ivBackView.setOnClickListener(null);
            this.ivBackView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
