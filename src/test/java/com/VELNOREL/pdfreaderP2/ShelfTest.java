/*
 * Covers the shelf from launch onward. The splash plays the theme and then starts MainActivity.
 * The shelf shows each book slot as open or closed, and restarts once to scale its margins to the
 * screen. The credits dialog, copying a book in from the source folder, opening a book in a PDF
 * viewer and removing it behind a password are also tested. Slot index i stands for the file
 * pdf0(i+1).pdf, so index 2 is pdf03.pdf.
 */
package com.VELNOREL.pdfreaderP2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

public class ShelfTest extends AppTestCase {

	@Test
	public void launchPlaysThemeThenHandsOnToShelf() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		assertTrue(Splash.BGM.isPlaying());
		assertEquals(splash.getString(R.string.app_name) + "\n", textOf(splash.findViewById(android.R.id.content)));

		Intent next = null;
		// The splash starts the shelf later rather than at once, so this polls up to 100 times at
		// 100 ms, about 10 seconds, before the asserts run.
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(100);
			next = nextStarted();
		}
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void shelfShowsOpenCoverOnlyForInstalledBooks() throws Exception {
		new File(internal).mkdir();
		writeFile(internal + "pdf03.pdf", "book");
		MainActivity shelf = startShelf().get();

		// The 16 slots sit in 8 rows, and the last row holds 2 children.
		assertEquals(16, shelf.btnClose.length);
		assertEquals(8, shelf.linearLayoutForOpenCloseButton.length);
		for (int i = 0; i < 16; i++) {
			// Only slot 2, whose pdf03.pdf exists, shows its open cover.
			assertEquals(i == 2, shelf.btnOpen[i].getVisibility() == View.VISIBLE);
			assertEquals(i != 2, shelf.btnClose[i].getVisibility() == View.VISIBLE);
		}
		assertEquals(2, shelf.linearLayoutForOpenCloseButton[7].getChildCount());
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
	public void firstFocusSavesSizeAndRestartsOnceToScaleMargins() {
		ActivityController<MainActivity> first = startShelf();
		first.windowFocusChanged(true);

		assertEquals(1280, appPref.getScreenWidth(), 0);
		assertEquals(800, appPref.getScreenHeight(), 0);
		assertTrue(first.get().isFinishing());
		Intent restart = nextStarted();
		// The restart reuses the shelf's own intent.
		assertEquals(first.get().getIntent(), restart);

		ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class, restart).setup();
		// The margins scale against 1024x600: 1280/1024 is 1.25 and 800/600 is about 1.333.
		assertEquals(1.25f, second.get().marginWidthAdapter, 0.001f);
		assertEquals(800 / 600f, second.get().marginHeightAdapter, 0.001f);
		second.windowFocusChanged(true);
		assertFalse(second.get().isFinishing());
		// The size is already saved, so the second focus does not restart again.
		assertNull(nextStarted());
	}

	@Test
	public void creditsButtonShowsCredits() {
		MainActivity shelf = startShelf().get();
		shelf.btnCredit.performClick();

		assertTrue(dialogText(ShadowDialog.getLatestDialog()).contains("ประธานคณะทำงาน"));
	}

	@Test
	public void installCopiesBookFromSourceOnlyWhenThereAndSpaceAllows() throws Exception {
		// The arguments are block count, free blocks and available blocks; with 0 available blocks
		// there is no room to copy.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 0, 0);
		writeFile(source + "pdf05.pdf", "fifth book");
		MainActivity shelf = startShelf().get();
		assertTrue(new File(internal).isDirectory());

		// The source folder has no pdf01.pdf, so tapping slot 0 does nothing and shows no dialog.
		shelf.btnClose[0].performClick();
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(View.VISIBLE, shelf.btnClose[0].getVisibility());

		shelf.btnClose[4].performClick();
		assertTrue(dialogText(ShadowDialog.getLatestDialog()).contains("!! OUT OF MEMORY !!"));
		assertFalse(new File(internal + "pdf05.pdf").exists());
		assertEquals(View.VISIBLE, shelf.btnClose[4].getVisibility());

		// 50000 available blocks now leave room for the copy.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
		shelf.btnClose[4].performClick();
		assertTrue(dialogText(ShadowDialog.getLatestDialog()).contains("Copying from local source."));
		File copy = new File(internal + "pdf05.pdf");
		// The copy runs in the background, so this waits up to about 5 seconds for all 10 bytes of
		// "fifth book".
		for (int i = 0; i < 50 && copy.length() < 10; i++)
			Thread.sleep(100);
		assertEquals(10, copy.length());
		assertEquals(View.VISIBLE, shelf.btnOpen[4].getVisibility());
		assertEquals(View.GONE, shelf.btnClose[4].getVisibility());
	}

	@Test
	public void openCoverSendsBookToPdfViewer() throws Exception {
		new File(internal).mkdir();
		File book = writeFile(internal + "pdf01.pdf", "book");
		MainActivity shelf = startShelf().get();

		shelf.btnOpen[0].performClick();
		Intent view = nextStarted();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/pdf", view.getType());
		assertEquals(Uri.fromFile(book), view.getData());
		assertEquals(Uri.fromFile(book).toString(), ShadowToast.getTextOfLatestToast());

		// With checkActivities on, startActivity throws when no activity can handle the intent,
		// and the shelf answers with its fallback toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		shelf.btnOpen[0].performClick();
		assertEquals("No Application available to view pdf", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void longPressThenPasswordUninstallsBook() throws Exception {
		new File(internal).mkdir();
		File book = writeFile(internal + "pdf02.pdf", "book");
		MainActivity shelf = startShelf().get();

		shelf.btnOpen[1].performLongClick();
		assertNotNull(shelf.btnOpen[1].getAnimation());
		assertEquals(View.VISIBLE, shelf.btnDelete[1].getVisibility());
		shelf.btnOpen[1].performClick();
		// In delete mode a tap does not open the book.
		assertNull(nextStarted());

		// Tapping the background leaves delete mode.
		shelf.contentLayout.performClick();
		assertEquals(View.INVISIBLE, shelf.btnDelete[1].getVisibility());

		shelf.btnOpen[1].performLongClick();
		confirmDelete(shelf, 1, "1234");
		assertTrue(dialogText(ShadowDialog.getLatestDialog()).contains("Password is incorrect."));
		assertTrue(book.exists());

		confirmDelete(shelf, 1, "0000");
		assertFalse(book.exists());
		assertEquals(View.VISIBLE, shelf.btnClose[1].getVisibility());
		assertEquals(View.GONE, shelf.btnOpen[1].getVisibility());
	}

	private static void confirmDelete(MainActivity shelf, int slot, String password) {
		shelf.btnDelete[slot].performClick();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) shadowOf(ask).getView()).setText(password);
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the work posted to the main looper so the dialog's handling finishes before the
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
