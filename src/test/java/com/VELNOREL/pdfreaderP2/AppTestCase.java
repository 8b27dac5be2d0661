/*
 * Base for the app's Robolectric tests. Each test gets a 1024x600 landscape device, a media player
 * that can load the theme tune, and fresh internal and source paths under a temporary folder.
 * startShelf writes those paths into the app's preferences and sets Splash.BGM before it builds
 * MainActivity, because the shelf expects what the splash would have left behind. textOf and
 * dialogText flatten a view tree's text into one string, so tests can compare a whole screen at
 * once.
 */
package com.VELNOREL.pdfreaderP2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** What the app's tests share: the device's parts, folders made for the test, the shelf. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public abstract class AppTestCase {

	@Rule
	public TemporaryFolder folders = new TemporaryFolder();
	protected AppSharedPreferences appPref;
	protected String internal, source;

	@Before
	public void setUpDevice() throws IOException {
		// Registers the theme resource with ShadowMediaPlayer as 3000 ms long with no preparation
		// delay, so players created from R.raw.theme can load it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.theme),
				new ShadowMediaPlayer.MediaInfo(3000, 0));
		appPref = new AppSharedPreferences(RuntimeEnvironment.getApplication());
		// Only a path: the internal folder is not created here, so tests can check whether the app
		// makes it, while the source folder does exist.
		internal = folders.getRoot() + "/internal/";
		source = folders.newFolder("source") + "/";
	}

	/** The shelf as the splash hands on to it, with the splash's player in place. */
	protected ActivityController<MainActivity> startShelf() {
		appPref.saveMODInternal(internal);
		appPref.saveMODSource(source);
		Splash.BGM = MediaPlayer.create(RuntimeEnvironment.getApplication(), R.raw.theme);
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	protected static File writeFile(String path, String text) throws IOException {
		try (FileOutputStream out = new FileOutputStream(path)) {
			out.write(text.getBytes("UTF-8"));
		}
		return new File(path);
	}

	protected static String dialogText(Dialog dialog) {
		return textOf(dialog.getWindow().getDecorView());
	}

	protected static String textOf(View view) {
		// Walks the tree depth first and adds each TextView's text, Buttons included, plus a
		// newline; a layout holding a button "OK" and then a label "Hi" gives "OK\nHi\n".
		String text = view instanceof TextView ? ((TextView) view).getText() + "\n" : "";
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				text += textOf(((ViewGroup) view).getChildAt(i));
		return text;
	}

	/**
	 * Takes off the app's queue, and returns, the next intent passed to startActivity, or null
	 * when none is waiting.
	 */
	protected static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
