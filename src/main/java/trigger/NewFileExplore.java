/*
 * Lets the user walk the file tree and hands the folder they settle on back to the caller as an
 * activity result. onCreate builds a choose button above a scrolling list, then calls
 * showDirectory with the start folder. showDirectory records currentDirectory, relabels the button
 * and rebuilds the rows through addRow. A tapped folder row calls showDirectory again, so the
 * button always returns the folder being shown. folderPath gives every shown and returned path a
 * trailing slash.
 */
package trigger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

import com.VELNOREL.pdfreaderP2.R;

/**
 * Folder browser. Opens at the folder given in the "path" extra and lists what it holds; a tap on
 * a folder goes into it, the ".." row goes up, and the choose button returns the shown folder,
 * ending with "/", under "path" with RESULT_OK. Backing out returns RESULT_CANCELED.
 */
public class NewFileExplore extends Activity {

	/**
	 * Written only by showDirectory and read by the choose button, so the result is always the
	 * folder last listed.
	 */
	protected File currentDirectory;
	protected LinearLayout listLayout;
	protected Button btnChoose;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LinearLayout contentLayout = new LinearLayout(this);
		contentLayout.setOrientation(LinearLayout.VERTICAL);

		btnChoose = new Button(this);
		btnChoose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent data = new Intent();
				data.putExtra("path", folderPath(currentDirectory));
				setResult(RESULT_OK, data);
				finish();
			}
		});
		contentLayout.addView(btnChoose);

		listLayout = new LinearLayout(this);
		listLayout.setOrientation(LinearLayout.VERTICAL);
		ScrollView scrollView = new ScrollView(this);
		scrollView.addView(listLayout);
		contentLayout.addView(scrollView);
		setContentView(contentLayout);

		// Must come after btnChoose and listLayout exist, since showDirectory writes to both; a
		// missing "path" extra makes new File(null) throw NullPointerException.
		showDirectory(new File(getIntent().getStringExtra("path")));
	}

	/**
	 * Lists a folder: the way up first unless it is the root, then its folders and files by name.
	 * A folder that can't be listed shows as empty.
	 */
	protected void showDirectory(File directory) {
		currentDirectory = directory;
		btnChoose.setText("Choose " + folderPath(directory));
		listLayout.removeAllViews();

		// The root has no parent and so gets no ".." row; "/books" gets one that leads to "/".
		if (directory.getParentFile() != null) {
			addRow("..", R.drawable.directory_up, directory.getParentFile());
		}
		File[] files = directory.listFiles();
		// listFiles gives null for a missing or unreadable folder, so only the ".." row stays.
		if (files == null) {
			return;
		}
		// File compares by path, and every entry shares this parent, so this sorts by name with
		// folders and files mixed together.
		Arrays.sort(files);
		for (File file : files) {
			if (file.isDirectory()) {
				addRow(file.getName(), R.drawable.directory_icon, file);
			}
			else {
				// A file row gets a null target, so addRow attaches no click listener and tapping
				// it does nothing.
				addRow(file.getName(), R.drawable.file_icon, null);
			}
		}
	}

	/**
	 * Adds one row; a row with a folder goes into it when tapped.
	 */
	protected void addRow(String name, int iconID, final File directory) {
		TextView row = new TextView(this);
		row.setText(name);
		row.setCompoundDrawablesWithIntrinsicBounds(iconID, 0, 0, 0);
		row.setCompoundDrawablePadding(8);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setPadding(8, 4, 8, 4);
		if (directory != null) {
			row.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					showDirectory(directory);
				}
			});
		}
		listLayout.addView(row);
	}

	protected static String folderPath(File directory) {
		String path = directory.getAbsolutePath();
		// Example: "/sdcard" becomes "/sdcard/", while the root "/" is returned unchanged.
		return path.endsWith("/") ? path : path + "/";
	}
}
