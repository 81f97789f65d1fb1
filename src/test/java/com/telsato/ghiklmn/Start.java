/*
 * Runs the app's start once under Robolectric with native graphics on a fixed 360x640dp xhdpi
 * screen, drawing each screen to a PNG and printing its visible texts. The start follows Splash to
 * the MainActivity it launches, then waits for Home's trending list to have items before it
 * captures Home.
 */
package com.telsato.ghiklmn;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsato.ghiklmn.activities.MainActivity;
import com.telsato.ghiklmn.activities.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The start (README): Robolectric plays Android's part. It creates the manifest's App, opens the
 * launcher activity Splash against the backend stand-in, lets Splash hand over to MainActivity, and
 * for each screen saves target/screen-NAME.png and prints the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // The system property mainApi, true unless set, chooses the php endpoints or the json
        // files; the printed base shows which server the run used.
        System.out.println("backend: " + AppRun.serve(Boolean.parseBoolean(System.getProperty("mainApi", "true"))));
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
        show("splash", splash.get());
        // Robolectric does not follow the started intent, so MainActivity is built from the intent
        // Splash started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppRun.nextStarted(splash.get())).setup().get();
        RecyclerView trending = main.findViewById(R.id.recycler_top);
        AppRun.until(() -> trending != null && trending.getAdapter() != null && trending.getAdapter().getItemCount() > 0);
        show("home", main);
    }

    private static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the laid-out size of the decor view, here the configured screen.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // mkdirs creates target when it is absent, so the first run can write there.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screen-" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + name + " (target/screen-" + name + ".png)");
        texts(root);
    }

    private static void texts(View view) {
        // A hidden view prints nothing, and neither do its children.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped so that only visible words are listed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Walks children in order, depth first, so texts print in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
