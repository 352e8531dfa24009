/*
 * Walks the app's start-up screens in order under Robolectric with native graphics and saves a
 * drawing of each window. Each pass waits for the screen's next started intent, lets the app run
 * three seconds, saves the shot, then starts that intent; the galleries screen ends the walk.
 */
package com.melnodex.jigsawpuzzlegirlsrooms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.melnodex.jigsawpuzzlegirlsrooms.activities.GalleriesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The host's part, run by the README's start command: opens the launcher screen, lets it load and
 * follows the screens the app opens until the galleries are up, with a PNG of each under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity screen = TestSupport.start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        for (int shot = 1; ; shot++) {
            boolean last = screen instanceof GalleriesActivity;
            // The galleries screen is not waited on, since nextStarted fails by timing out when no
            // further screen is started.
            Intent next = last ? null : TestSupport.nextStarted(screen);
            TestSupport.pause(3000);
            save(screen, shot);
            if (next == null)
                return;
            screen = TestSupport.start(next);
        }
    }

    private static void save(Activity screen, int shot) throws Exception {
        View view = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        // The shot number leads the name so the files sort in visiting order, e.g. shot 3 on the
        // galleries screen gives 3-GalleriesActivity.png.
        File file = new File("target/screens/" + shot + "-" + screen.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + file);
    }
}
