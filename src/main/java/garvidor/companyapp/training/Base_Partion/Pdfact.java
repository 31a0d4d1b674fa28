/*
 * Renders every page of one fixed PDF file into ImageViews stacked in ll_pages. It does this once
 * in onCreate, on the main thread, with the platform PdfRenderer. Each page is drawn to its own
 * bitmap, and all bitmaps stay in memory while the screen lives. Any failure ends rendering with a
 * short toast.
 */
package garvidor.companyapp.training.Base_Partion;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

/** Shows the decrypted PDF that the file lists leave at getLocalDirFilePdf()/namePdfFile.pdf, page under page. */
public class Pdfact extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        LinearLayout pages = findViewById(R.id.ll_pages);
        // The name is fixed, so the screen shows whatever file was last written there.
        File pdf = new File(Global.getProviderFindFile().getLocalDirFilePdf() + "/namePdfFile.pdf");
        // try-with-resources closes the renderer, and with it the opened descriptor, even when a
        // page fails.
        try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(pdf, ParcelFileDescriptor.MODE_READ_ONLY))) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                // A page must be closed before the next one opens; the inner try ensures this.
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    // Doubles the page's point size for sharper text. A 612×792 page becomes
                    // 1224×1584 pixels, about 7.7 MB at 4 bytes per pixel.
                    Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
                    // The renderer draws over the bitmap's content, so the bitmap starts white;
                    // otherwise transparent page areas would show through.
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView image = new ImageView(this);
                    // Lets the view take the bitmap's aspect ratio when the layout scales it to
                    // width.
                    image.setAdjustViewBounds(true);
                    image.setImageBitmap(bitmap);
                    pages.addView(image);
                }
            }
        } catch (Exception e) {
            // Any exception, such as a missing file or an unreadable PDF, lands here. Pages
            // already added stay on screen.
            Toast.makeText(this, "اشکال در اجرای فایل", Toast.LENGTH_SHORT).show();
        }
    }
}
