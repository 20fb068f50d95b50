/*
 * Boots the app as a launcher would and saves a picture of its first screen. The steps depend on
 * their order: the launcher activity must be resolved before it is built, and it must be set up
 * before its decor view has a size to draw.
 */
package com.alronor.lookup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

// Not a test: the app's start, with Robolectric as the Android host. It resolves the manifest's launcher intent,
// starts that activity as Android would and writes what the screen shows to target/screen.png.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage limits the lookup to this app's own launcher activity.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // resolveActivity returns null when the manifest declares no launcher activity, and then
        // this line throws.
        ActivityInfo info = context.getPackageManager().resolveActivity(launcher, 0).activityInfo;
        launcher.setClassName(info.packageName, info.name);
        // setup() runs create, start, resume and visible, so the decor view is laid out and has a
        // size.
        Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), launcher)
                .setup().get();

        View screen = activity.getWindow().getDecorView();
        // createBitmap rejects a width or height of zero, which is why the activity must be laid
        // out first.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The target folder must already exist, or FileOutputStream throws. Quality 100 has no
        // effect on PNG, which is lossless.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
