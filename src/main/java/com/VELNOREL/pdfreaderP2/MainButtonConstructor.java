/*
 * Binds one document's close, open and delete image buttons to the file named by target. The close
 * button copies the file from the source folder into the internal folder. The open button shows
 * the internal copy in an outside PDF viewer. A long press on the open button shows the delete
 * button, which removes the internal copy after a password check. invalidateButtonState shows
 * close or open depending on whether the internal copy exists, and editState blocks open clicks
 * while delete is offered. Folder paths are reread from AppSharedPreferences before most actions,
 * so changes made in settings take effect without rebuilding this object.
 */
package com.VELNOREL.pdfreaderP2;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import java.io.File;

import trigger.FileManager;
import trigger.StorageManager;

public class MainButtonConstructor {

	protected final int STATE_STANDBY = 0;
	protected final int STATE_PREPARE_DELETE = 1;
	/**
	 * Folder prefixes are joined straight onto target with no separator, e.g. "/sdcard/dir/" +
	 * "a.pdf", so each must already end in one.
	 */
	protected String MOD_INTERNAL, MOD_SOURCE;
	protected String target;
	// control state variable for open button
	protected int editState;
	protected AppSharedPreferences appPref;
	protected StorageManager storageMngr;
	protected ImageButton imgCloseButton, imgOpenButton, imgDeleteButton;
	protected MainActivity parentActivity;

	public MainButtonConstructor(ImageButton imgCloseButton,
			ImageButton imgOpenButton, ImageButton imgDeleteButton,
			String target, MainActivity parentActivity) {
		this.imgCloseButton = imgCloseButton;
		this.imgDeleteButton = imgDeleteButton;
		this.imgOpenButton = imgOpenButton;
		this.target = target;
		this.parentActivity = parentActivity;
		this.editState = STATE_STANDBY;
		appPref = new AppSharedPreferences(
				parentActivity.getApplicationContext());
		storageMngr = new StorageManager();
		MOD_INTERNAL = appPref.getModInternal();
		MOD_SOURCE = appPref.getModSource();
		// Called last because its first step, invalidateButtonState, reads appPref and all three
		// buttons assigned above.
		setButton();
	}

	public void setButton() {

		imgOpenButton.setLongClickable(true);
		invalidateButtonState();

		imgCloseButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// if the file is actually in source path , else there is no
				// need to copy
				if (FileManager.fileExist(MOD_SOURCE, target)) {

					// Making sure that there are enough memory to load the file
					// first.
					if (storageMngr.isMemoryEnoughTooLoadFile(new File(
							(MOD_SOURCE + target)))) {

						// Open is shown before the copy runs, so the slot already looks installed;
						// only a failed copy reverts it, through invalidateButtonState.
						imgOpenButton.setVisibility(View.VISIBLE);
						imgCloseButton.setVisibility(View.GONE);
						parentActivity.invalidateScreen();
						final ProgressDialog dialog = ProgressDialog.show(
								parentActivity, "Copying from local source.",
								"Please wait...", true);
						// The copy runs off the UI thread, and the progress dialog, which cannot
						// be cancelled, stays up until the dismiss below.
						Thread t = new Thread(new Runnable() {
							@Override
							public void run() {
								// adding update of current state of mod source
								// and internal for changeable
								MOD_SOURCE = appPref.getModSource();
								MOD_INTERNAL = appPref.getModInternal();

								if (!FileManager.copyfile((MOD_SOURCE + target),
										(MOD_INTERNAL + target))) {
									// A failed copy puts the cover back to what is installed.
									parentActivity.runOnUiThread(new Runnable() {
										public void run() {
											invalidateButtonState();
										}
									});
								}
								// Reached whether the copy succeeded or failed.
								dialog.dismiss();
							}
						});
						t.start();

					} else {
						// Nothing is copied and the buttons are left unchanged.
						showAlertDialog();
					}

				}
			}
		});

		imgOpenButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// adding update of current state of mod internal for
				// changeable
				MOD_INTERNAL = appPref.getModInternal();

				// In STATE_PREPARE_DELETE a tap does nothing, so the user must confirm a delete or
				// have clearOpenBtnAnimation called before opening again.
				if (editState == STATE_STANDBY) {
					openPDF((MOD_INTERNAL + target));
				}

			}
		});

		imgOpenButton.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {

				if (editState == STATE_STANDBY) {
					Animation shake = AnimationUtils.loadAnimation(
							parentActivity, R.anim.shake);
					imgOpenButton.startAnimation(shake);
					imgDeleteButton.setVisibility(View.VISIBLE);
					editState = STATE_PREPARE_DELETE;
				}
				// Returning false leaves the press unconsumed, so the click listener can still run
				// afterwards. editState is already STATE_PREPARE_DELETE by then, which keeps
				// openPDF from running.
				return false;
			}
		});

		/** handling delete button, remove button and shake animation */
		imgDeleteButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						parentActivity);
				// Set up the builder
				builder.setTitle("Are you sure to uninstall ?");
				builder.setMessage("Please fill password to uninstall");

				final EditText pswdField = new EditText(
						parentActivity.getApplication());
				pswdField.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);

				builder.setView(pswdField);

				// Set up the buttons
				builder.setPositiveButton("confirm",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

								Editable password = pswdField.getText();

								// A wrong password leaves delete mode and the shaking button in
								// place, so the user can retry straight away.
								if (isCorrectPassword(password.toString())) {

									imgOpenButton.clearAnimation();
									imgDeleteButton.setVisibility(View.INVISIBLE);

									// Uses MOD_INTERNAL as last read, not reread here, so it
									// deletes from the folder seen at the last refresh.
									FileManager.deletefile((MOD_INTERNAL + target));

									imgCloseButton
											.setVisibility(View.VISIBLE);
									imgOpenButton.setVisibility(View.GONE);
									editState = STATE_STANDBY;

									// updating main activity
									parentActivity.invalidateScreen();

								} else {

									AlertDialog.Builder builder = new AlertDialog.Builder(
											parentActivity);
									// Set up the builder
									builder.setTitle("Password is incorrect.");
									builder.setMessage("Please try again.");
									AlertDialog alertDialog = builder.create();
									alertDialog.setCanceledOnTouchOutside(true);
									alertDialog.show();
								}

							}

							// An exact, case-sensitive match against the stored uninstall
							// password.
							private boolean isCorrectPassword(String password) {
								String savedPassword = appPref
										.getUninstallPassword();
								if (savedPassword.equals(password)) {
									return true;
								}
								return false;
							}
						});

				// Cancelling leaves editState at STATE_PREPARE_DELETE; clearOpenBtnAnimation is
				// the other way back to standby.
				builder.setNegativeButton("cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});

				builder.create().show();

			}
		});

	}

	protected void showAlertDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(parentActivity);

		builder.setTitle("!! OUT OF MEMORY !!");
		builder.setMessage("please check your internal memory and install again.");

		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int whichButton) {

				dialog.dismiss();
			}
		});

		AlertDialog alertDialog = builder.create();
		alertDialog.show();

	}

	public void openPDF(String pathPDF) {

		File file = new File(pathPDF);

		Uri path = Uri.fromFile(file);
		// A missing file gives no message and nothing opens.
		if (file.exists()) {
			Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
			pdfIntent.setDataAndType(path, "application/pdf");
			Toast.makeText(parentActivity.getApplicationContext(),
					path.toString(), Toast.LENGTH_LONG).show();
			// The path toast above is shown before the viewer is started.
			pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			try {
				parentActivity.startActivity(pdfIntent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(parentActivity.getApplicationContext(),
						"No Application available to view pdf",
						Toast.LENGTH_LONG).show();
			}
		}

	}
	
	public void invalidateButtonState(){
		
		// add update current mod during runtime
		MOD_INTERNAL = appPref.getModInternal();
		MOD_SOURCE = appPref.getModSource();
		
		//check if the corresponding destination exist
		if (FileManager.fileExist(MOD_INTERNAL, target)) {
			imgOpenButton.setVisibility(View.VISIBLE);
			imgCloseButton.setVisibility(View.GONE);
		} else {
			imgOpenButton.setVisibility(View.GONE);
			imgCloseButton.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Leaves delete mode without deleting anything, undoing the long-click state.
	 */
	public void clearOpenBtnAnimation() {
		imgOpenButton.clearAnimation();
		imgDeleteButton.setVisibility(View.INVISIBLE);
		editState = STATE_STANDBY;
	}

}
