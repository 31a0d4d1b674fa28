/*
 * Shows one image full screen in a dialog that closes from a close button or the back key. The
 * caller sets the image with setImage before the view exists. onViewCreated then takes key focus
 * on the root, looks up the views, wires the clicks and hands the image to GlideTools for loading.
 */
package ir.welnevo.dictionarymodule.ui.view.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import ir.welnevo.dictionarymodule.R;
import ir.welnevo.dictionarymodule.utils.tools.GlideTools;

import org.koin.java.KoinJavaComponent;

public class FragmentFullscreenImage extends DialogFragment implements View.OnKeyListener
{
    /**
     * Resolved from Koin when the fragment instance is constructed.
     */
    private final GlideTools glideTools = KoinJavaComponent.<GlideTools>inject(GlideTools.class).getValue();
    private ImageView imageView;
    private View fullscreen_content;
    /**
     * Stays null unless setImage ran. It is read only once the view is created, so later calls
     * don't change what is shown.
     */
    private String image;
    private View imageViewClose;


    private void initAction() {

        initOnClick();
        initSetImage();


    }

    private void initDismiss() {
        dismiss();
    }

    private void initOnClick()
    {
        // Empty listener only consumes clicks on the content area
        fullscreen_content.setOnClickListener(v -> {
        });

        imageViewClose.setOnClickListener(view -> initDismiss());

    }

    private void initOnDismiss(View view)
    {

        // The root must be focusable and focused to receive key events; otherwise onKey never sees
        // the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(this);
    }

    private void initSetImage() {
        glideTools.displayImageOriginal(imageView, image);
    }

    private void initView(View view)
    {
        imageView = view.findViewById(R.id.image);
        fullscreen_content = view.findViewById(R.id.fullscreen_content);
        imageViewClose = view.findViewById(R.id.imageViewClose);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        return inflater.inflate(R.layout.fragment_full_screen_image, container, false);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        // Acts on key release only, so one back press dismisses once rather than on both the down
        // and the up event.
        if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_BACK))
        {
            initDismiss();
            return true;
        }
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any exception during setup is swallowed, for example a view id not found in the layout.
        // This leaves the dialog partly wired.
        try {
            initOnDismiss(view);

            initView(view);

            initAction();

        } catch (Exception e) {
        }

    }

    public void setImage(String image) {
        this.image = image;
    }
}
