// The start command (README): starts the stand-in server, points the settings at it, launches the
// app's launcher activity (Splash) under Robolectric, follows it into the home screen, prints what
// each home section loaded and writes a screenshot. Run it with: mvn -B test -Dtest=StartApp
package standin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.R;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2200dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = AppRun.serve();
        System.out.println("stand-in server at " + server.baseUrl());
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        AppRun.await(() -> shadowOf(splash).peekNextStartedActivity() != null, 15000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Splash opened: " + (next == null ? "nothing" : next.getComponent().getClassName()));
        if (next == null)
            return;
        Act_Main main = Robolectric.buildActivity(Act_Main.class, next).setup().get();
        AppRun.await(() -> count(main, R.id.rv_train) > 0 && count(main, R.id.rv_introducing_metror_partner) > 0, 15000);
        AppRun.await(() -> false, 3000);
        String[][] sections = {{"slider", "viewpagerTop"}, {"special offer", "viewpagerOffer"}, {"stories", "rv_story"}, {"buttons", "rvBtn"},
                {"free files", "rvFreeFile"}, {"free file categories", "rv_category_free_files"}, {"trainings", "rv_train"}, {"categories", "rv_category"},
                {"hashtags", "rv_tags"}, {"shop", "rv_shop"}, {"ads", "rv_Ads"}, {"introducing", "rv_introducing_metror_partner"},
                {"teachers", "rv_teachers"}, {"blogs", "rv_Blog"}};
        for (String[] section : sections)
            System.out.println(String.format("  %-22s %d", section[0], count(main, main.getResources().getIdentifier(section[1], "id", main.getPackageName()))));
        System.out.println("  user: " + ((android.widget.TextView) main.findViewById(R.id.tv_name_user)).getText());
        File shot = new File("target/home-screen.png");
        screenshot(main, shot);
        System.out.println("screenshot: " + shot.getAbsolutePath());
        server.stop();
    }

    static int count(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null)
            return ((RecyclerView) view).getAdapter().getItemCount();
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null)
            return ((ViewPager) view).getAdapter().getCount();
        return 0;
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        ViewGroup content = activity.findViewById(android.R.id.content);
        int width = root.getWidth(), height = Math.max(root.getHeight(), content.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
