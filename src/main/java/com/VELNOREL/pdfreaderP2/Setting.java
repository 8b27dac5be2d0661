package com.VELNOREL.pdfreaderP2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import trigger.FileManager;
import trigger.NewFileExplore;

/**
 * Edits the internal path, the source path, the download URL and the download flag kept in
 * AppSharedPreferences.
 */
public class Setting extends Activity {

	// values sent to activities chooser for this application
	protected final String BASE_INTERNAL_PATH = "/", BASE_EXTERNAL_PATH = "/";

	// default value for internal and source path and base url
	protected final String DEF_INTERNAL = "/sdcard/OBECPDFM1/";
	protected final String DEF_SOURCE = "/mnt/external_sd/OBECPDFM1/";
	protected final String DEF_URL = "http://files.example/download/";
	/**
	 * Appended to a directory picked with the internal browser, e.g. picking "/sdcard/" gives
	 * "/sdcard/OBECPDFP2/".
	 */
	protected final String DEF_DATA_DIRECTORY = "OBECPDFP2";
	protected Boolean DEF_checkDownload = false;

	// modification value of internal and source path and base url
	protected String MOD_URL, MOD_INTERNAL, MOD_SOURCE;

	protected EditText URL, editTextInternalPath, editTextSourcePath;
	protected ImageButton save, reset;
	protected Button btnExternBrw, btnInternBrw;
	protected CheckBox checkBox;
	protected Boolean checkDownload;
	protected boolean CHECK_DOWNLOAD_NETWORK;

	protected AppSharedPreferences appPref;

	// request
	protected final int REQUEST_FROM_INTERNAL = 1;
	protected final int REQUEST_FROM_EXTERNAL = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);

		appPref = new AppSharedPreferences(this.getApplicationContext());
		createView();
		createControl();
	}

	protected void createView() {

		// These views has been prepared,
		// settings such as destination, url and source
		save = (ImageButton) findViewById(R.id.btnSave);
		reset = (ImageButton) findViewById(R.id.btnReset);

		checkBox = (CheckBox) findViewById(R.id.checkDownload);
		btnExternBrw = (Button) findViewById(R.id.btnExternBrw);
		btnInternBrw = (Button) findViewById(R.id.btnInternBrw);
		editTextInternalPath = (EditText) findViewById(R.id.edtInternal);
		editTextSourcePath = (EditText) findViewById(R.id.edtSource);
		URL = (EditText) findViewById(R.id.edtURL);

		// set the state of url to not enable
		URL.setEnabled(false);
		// get previous download option from saved file and display
		Boolean CHECK_DOWNLOAD = appPref.checkDownload();
		checkBox.setChecked(CHECK_DOWNLOAD);

		// if checkbox is checked then url is enable to write
		if (checkBox.isChecked()) {
			URL.setEnabled(true);
		}

		// show the saved modification paths from appPref
		editTextInternalPath.setText(appPref.getModInternal());
		editTextSourcePath.setText(appPref.getModSource());
		URL.setText(appPref.getMODURL());
	}

	protected void createControl() {

		// add checkbox listener to allow or disallow update
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (checkBox.isChecked()) {
					URL.setEnabled(true);
				} else {
					URL.setEnabled(false);
				}
			}
		});

		// save the current text in each text view to the shared preferences
		save.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// get the string from these three textfields
				MOD_INTERNAL = editTextInternalPath.getText().toString();
				MOD_SOURCE = editTextSourcePath.getText().toString();
				MOD_URL = URL.getText().toString();

				// save shared preference for further use
				appPref.saveMODInternal(MOD_INTERNAL);
				appPref.saveMODSource(MOD_SOURCE);
				appPref.saveMODURL(MOD_URL);
				if (checkBox.isChecked()) {
					checkDownload = true;
				} else {
					checkDownload = false;
				}
				appPref.setCheckDownload(checkDownload);

				// create base folder in that path
				FileManager.createBaseFolderIfNotExist(MOD_INTERNAL);
				Toast.makeText(getApplicationContext(), "SAVE PATH",
						Toast.LENGTH_LONG).show();
			}
		});

		reset.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// set back the data to its default state and put in to the
				// shared preferences
				editTextInternalPath.setText(appPref.getDEF_INTERNAL());
				editTextSourcePath.setText(appPref.getDEF_SOURCE());
				URL.setText(appPref.getDEF_URL());
				// If the box was checked, this also fires the checkbox listener, which disables
				// the URL field.
				checkBox.setChecked(false);
				checkDownload = false;

				// save shared preference for further use
				appPref.saveMODInternal(appPref.getDEF_INTERNAL());
				appPref.saveMODSource(appPref.getDEF_SOURCE());
				appPref.saveMODURL(appPref.getDEF_URL());
				appPref.setCheckDownload(checkDownload);

				// create dafault path
				FileManager.createBaseFolderIfNotExist(appPref
						.getDEF_INTERNAL());
				Toast.makeText(getApplicationContext(), "RESET PATH",
						Toast.LENGTH_LONG).show();
			}
		});

		btnInternBrw.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// browse from internal storage
				Intent i = new Intent(getApplicationContext(),
						NewFileExplore.class);
				i.putExtra("path", BASE_INTERNAL_PATH);

				startActivityForResult(i, REQUEST_FROM_INTERNAL);
			}
		});

		btnExternBrw.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// browse from external storage
				Intent i = new Intent(getApplicationContext(),
						NewFileExplore.class);
				i.putExtra("path", BASE_EXTERNAL_PATH);

				startActivityForResult(i, REQUEST_FROM_EXTERNAL);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any result other than RESULT_OK, e.g. backing out of the browser, leaves the fields
		// untouched.
		if (resultCode == Activity.RESULT_OK) {
			String filePath = data.getStringExtra("path");

			// put data to each text box according to request
			switch (requestCode) {
			case REQUEST_FROM_INTERNAL:

				// Only the internal pick gets the data folder appended. The source path is used as
				// picked.
				filePath += DEF_DATA_DIRECTORY + "/";
				// Picked paths are only shown in the field and are not stored until save is
				// pressed.
				editTextInternalPath.setText(filePath);
				break;

			case REQUEST_FROM_EXTERNAL:

				editTextSourcePath.setText(filePath);
				break;

			default:

				break;
			}
		}
	}
	
	@Override
	public void onStop() {
	
		super.onStop();
	}
}
