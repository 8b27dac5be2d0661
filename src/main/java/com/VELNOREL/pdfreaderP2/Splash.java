/*
 * Plays the theme track and shows the splash layout, then a background countdown opens
 * MainActivity after about DELAY seconds, unless the splash was paused first. BGM sits in a public
 * static field and is not stopped here.
 */
package com.VELNOREL.pdfreaderP2;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;

public class Splash extends Activity {

	protected static int DELAY = 5;
	public static MediaPlayer BGM;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		BGM = MediaPlayer.create(this, R.raw.theme);

		BGM.start();
		
		Thread countDownThread = new Thread() {

			public void run() {
				int counter = 0;
				// With DELAY 5 this is five one-second sleeps. counter rises before each sleep, so
				// an interrupt only shortens that second.
				while (counter < DELAY) {
					try {
						counter++;
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				// A splash already finished by onPause hands on to nothing.
				if (!Splash.this.isFinishing()) {
					Intent i = new Intent(Splash.this, MainActivity.class);
					startActivity(i);
				}
				Splash.this.finish();
			}
		};
		countDownThread.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// This makes isFinishing true for the countdown check.
		finish();
	}
}
