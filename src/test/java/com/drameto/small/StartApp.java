/*
 * Starts the app through AppStart, takes the activity from the activity system property or else
 * from the package's launch intent, and runs it with Robolectric up to resume. After the main
 * looper is idled, dump walks the decor view depth first and prints each shown TextView's text, or
 * its hint when the text is empty, indented two spaces per level. The decor is then drawn into an
 * ARGB bitmap of its own size. Native graphics and the qualifiers give real pixels on a 360 x 640
 * dp xhdpi screen, 720 x 1280 px at 2 px per dp.
 */
package com.drameto.small;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * "Start the app": launches the launcher activity (or -Dactivity=fully.qualified.Name) under Robolectric,
 * prints the texts visible on screen and saves target/start/<Activity>.png.
 * Not part of the suite (surefire excludes it); run with:  mvn -q test -Dtest=StartApp [-Dactivity=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = AppStart.start();
        // An unset or empty property falls back to the launcher activity.
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // With no launcher activity, a note is printed and the method returns, so the run
            // passes without a screen.
            if (launch == null) {
                System.out.println("== " + context.getClass().getName() + " started; no launcher activity is in the build yet"
                        + " (start another screen with -Dactivity=...)");
                return;
            }
            name = launch.getComponent().getClassName();
        }
        // An unknown name fails with ClassNotFoundException, and a class that is not an Activity
        // fails in asSubclass with ClassCastException.
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
        // The controller is closed when the block ends, after the screenshot has been written.
        try (ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls).setup()) {
            shadowOf(Looper.getMainLooper()).idle();
            Activity activity = controller.get();
            View decor = activity.getWindow().getDecorView();
            System.out.println("== " + name + " (title: " + activity.getTitle() + ")");
            dump(decor, 0);
            // The size comes from the layout done during setup and the idle; a zero width or
            // height would make createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and its parent is created first
            // because FileOutputStream does not create folders.
            File out = new File("target/start/" + cls.getSimpleName() + ".png");
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("== screenshot: " + out.getAbsolutePath());
        }
    }

    /**
     * Returns " #name" for ids that come from resources and "" otherwise. Resource ids carry the
     * package in their top byte, e.g. 0x7f0a0012 >>> 24 is 0x7f, while generated ids count up from
     * 1 and have 0 there. An id whose entry name cannot be found is also printed bare.
     */
    private static String idName(View view) {
        int id = view.getId();
        if (id == View.NO_ID || (id >>> 24) == 0) {   // none, or made by View.generateViewId()
            return "";
        }
        try {
            return " #" + view.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static void dump(View view, int depth) {
        // isShown also needs every ancestor to be visible, so a hidden subtree is skipped as a
        // whole, children included.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText();
            String id = idName(view);
            // Text that is not empty is printed in quotes. Otherwise a hint is printed marked
            // (hint), and a TextView with neither prints nothing.
            if (text != null && text.length() > 0) {
                System.out.println("  ".repeat(depth) + view.getClass().getSimpleName() + id + ": \"" + text + "\"");
            } else if (tv.getHint() != null) {
                System.out.println("  ".repeat(depth) + view.getClass().getSimpleName() + id + ": (hint) \"" + tv.getHint() + "\"");
            }
        }
        // Children go one level deeper, which adds two spaces to the indent of each printed line.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), depth + 1);
            }
        }
    }
}
