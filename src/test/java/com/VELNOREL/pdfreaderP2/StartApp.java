/*
 * Follows the app's chain of screens from the launch intent. Each activity is built from the
 * intent that asked for it, given window focus, and left to run until its main looper is idle. It
 * is then drawn to a numbered PNG, and the loop waits for the next activity the app starts. The
 * walk ends when none is started within about 7 seconds.
 */
package com.VELNOREL.pdfreaderP2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the app as Android would, with Robolectric as the device: the launcher activity first,
 * then each activity the app asks for, when it asks. The device's parts are Robolectric's shadows:
 * the media player knows R.raw.theme and the screen is a 1024x600 landscape tablet. Each screen
 * reached is saved under target/screenshots/. Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		// The same media registration as AppTestCase, which this class does not extend.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + pkg + "/" + R.raw.theme),
				new ShadowMediaPlayer.MediaInfo(3000, 0));
		File shots = new File("target/screenshots");
		shots.mkdirs();

		Intent next = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
		for (int screen = 1; next != null; screen++) {
			// The class comes from the intent's component; asSubclass throws ClassCastException if
			// it is not an Activity.
			Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, next).setup();
			// Focus is given because the shelf acts on first focus by saving the screen size and
			// restarting, so the walk also reaches the restarted shelf.
			controller.windowFocusChanged(true);
			shadowOf(Looper.getMainLooper()).idle();
			// The third screen, if it is MainActivity, is saved as "03-MainActivity.png".
			File shot = new File(shots, String.format("%02d-%s.png", screen, cls.getSimpleName()));
			save(controller.get().getWindow().getDecorView(), shot);
			System.out.println("Reached " + cls.getSimpleName() + ", screenshot " + shot);

			next = null;
			// Waits up to 70 tries at 100 ms for the next started activity; if none comes, next
			// stays null and the loop ends.
			for (int i = 0; i < 70 && next == null; i++) {
				Thread.sleep(100);
				next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			}
		}
	}

	private static void save(View view, File file) throws Exception {
		// The bitmap takes the laid-out decor view's size, and NATIVE graphics mode makes draw
		// render real pixels.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
