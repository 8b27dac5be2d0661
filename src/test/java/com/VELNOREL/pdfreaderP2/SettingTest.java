/*
 * Drives the Setting screen opened from the shelf: saving and resetting the stored paths, filling
 * them through the folder browser, and the browser's own listing, climbing and cancelling.
 * Robolectric starts no activity by itself, so each Setting and browser is built by hand from the
 * intent that asked for it. Results reach Setting through receiveResult.
 */
package com.VELNOREL.pdfreaderP2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import trigger.NewFileExplore;

public class SettingTest extends AppTestCase {

	@Test
	public void saveAndResetStorePathsAndShelfFollows() throws Exception {
		ActivityController<MainActivity> shelf = startShelf();
		Setting setting = openSetting(shelf.get());
		assertEquals(internal, setting.editTextInternalPath.getText().toString());
		assertEquals(source, setting.editTextSourcePath.getText().toString());
		// The URL box starts disabled, and the checkbox is what enables it.
		assertFalse(setting.URL.isEnabled());
		setting.checkBox.performClick();
		assertTrue(setting.URL.isEnabled());

		String moved = folders.getRoot() + "/moved/";
		setting.editTextInternalPath.setText(moved);
		setting.URL.setText("http://books.test/");
		setting.save.performClick();
		assertEquals("SAVE PATH", ShadowToast.getTextOfLatestToast());
		assertEquals(moved, appPref.getModInternal());
		assertEquals(source, appPref.getModSource());
		assertEquals("http://books.test/", appPref.getMODURL());
		// Saving with the checkbox ticked turns the download flag on.
		assertTrue(appPref.checkDownload());
		// Saving creates the new internal folder on disk.
		assertTrue(new File(moved).isDirectory());

		writeFile(moved + "pdf04.pdf", "book");
		// Pausing and resuming makes the shelf look again, and pdf04.pdf lights up slot index 3.
		shelf.pause().resume();
		assertEquals(View.VISIBLE, shelf.get().btnOpen[3].getVisibility());

		setting.reset.performClick();
		assertEquals("RESET PATH", ShadowToast.getTextOfLatestToast());
		assertEquals(appPref.getDEF_INTERNAL(), appPref.getModInternal());
		assertEquals(appPref.getDEF_SOURCE(), appPref.getModSource());
		assertEquals(appPref.getDEF_URL(), appPref.getMODURL());
		// Reset puts every path back to its default and clears the download flag.
		assertFalse(appPref.checkDownload());
		assertFalse(setting.URL.isEnabled());
	}

	@Test
	public void browseButtonsPickFoldersForBothPaths() throws Exception {
		File picked = folders.newFolder("card");
		Setting setting = openSetting(startShelf().get());

		setting.btnInternBrw.performClick();
		browse(setting, picked);
		// The internal browse appends "OBECPDFP2/" to the picked folder, while the source browse
		// takes the folder as it is.
		assertEquals(picked + "/OBECPDFP2/", setting.editTextInternalPath.getText().toString());

		setting.btnExternBrw.performClick();
		browse(setting, picked);
		assertEquals(picked + "/", setting.editTextSourcePath.getText().toString());

		setting.save.performClick();
		assertEquals(picked + "/OBECPDFP2/", appPref.getModInternal());
		assertEquals(picked + "/", appPref.getModSource());
	}

	@Test
	public void browserGoesUpShowsUnlistableAsEmptyAndBacksOutWithNothing() throws Exception {
		File sub = folders.newFolder("top", "sub");
		writeFile(sub + "/pdf01.pdf", "book");
		NewFileExplore browser = openBrowser(sub.getPath());
		// The expected text is the choose button's label, then the ".." row, then the one file.
		assertEquals("Choose " + sub + "/\n..\npdf01.pdf\n", textOf(browser.getWindow().getDecorView()));
		tap(browser, "..");
		assertEquals("Choose " + sub.getParent() + "/\n..\nsub\n", textOf(browser.getWindow().getDecorView()));

		// The folder "gone" does not exist, so listFiles gives null and only ".." is shown.
		NewFileExplore unlistable = openBrowser(sub + "/gone");
		assertEquals("Choose " + sub + "/gone/\n..\n", textOf(unlistable.getWindow().getDecorView()));

		Setting setting = openSetting(startShelf().get());
		setting.btnInternBrw.performClick();
		ShadowActivity.IntentForResult request = shadowOf(setting).getNextStartedActivityForResult();
		NewFileExplore backedOut = Robolectric.buildActivity(NewFileExplore.class, request.intent).setup().get();
		backedOut.onBackPressed();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(backedOut).getResultCode());
		shadowOf(setting).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
		// A cancelled result leaves the field as it was.
		assertEquals(internal, setting.editTextInternalPath.getText().toString());
	}

	private Setting openSetting(MainActivity shelf) {
		shelf.setting.performClick();
		// nextStarted takes the intent that the shelf's settings button started.
		return Robolectric.buildActivity(Setting.class, nextStarted()).setup().get();
	}

	private static NewFileExplore openBrowser(String path) {
		return Robolectric.buildActivity(NewFileExplore.class, new Intent().putExtra("path", path)).setup().get();
	}

	/** Walks the browser the Setting started from "/" down to the folder and picks it. */
	private static void browse(Setting setting, File folder) {
		ShadowActivity.IntentForResult request = shadowOf(setting).getNextStartedActivityForResult();
		// Setting always starts the browser at the root.
		assertEquals("/", request.intent.getStringExtra("path"));
		NewFileExplore browser = Robolectric.buildActivity(NewFileExplore.class, request.intent).setup().get();
		// For "/tmp/x/card" this taps "tmp", then "x", then "card"; substring(1) drops the leading
		// slash so split yields no empty first name, and each tap rebuilds the list in which the
		// next name is looked for.
		for (String name : folder.getPath().substring(1).split("/"))
			tap(browser, name);
		// The button label ends with folder plus "/", as folderPath builds it.
		textViewWithText(browser.getWindow().getDecorView(), "Choose " + folder + "/").performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(browser).getResultCode());
		shadowOf(setting).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(browser).getResultIntent());
	}

	private static void tap(Activity browser, String name) {
		textViewWithText(browser.getWindow().getDecorView(), name).performClick();
	}

	private static TextView textViewWithText(View view, String text) {
		// Returns the first match found depth first, or null; the callers then call performClick
		// on the result, which throws NullPointerException when no match was found.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
			return (TextView) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = textViewWithText(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}
}
