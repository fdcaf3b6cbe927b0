package com.game.battlespace;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

public class SplashScreen  extends Activity{

	boolean isClosed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_splash);
		// Runs in two stages: after 3 s runTitle shows the splash image, and 3 s later runMenu
		// opens the menu, about 6 s in total.
		redirectTitleScreen();

		Log.d("ACTIVTY", getClass().getName()+"");

		getLayoutInflater().inflate(R.layout.activity_splash, null);
	}

	Handler handler = new Handler();
	Runnable runMenu = new Runnable() {
		@Override
		public void run() {
			/*
			 * On this event simply start the MenuActivity activity.
			 * Then close the current splash screen.
			 */

			if(isClosed==false){
				Intent i = new Intent(getBaseContext(), MenuActivity.class);
				// finish() follows, so back does not return to the splash.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				finish();
				// Stops the title step from showing the image or queuing this again once closed.
				isClosed = true;
				// Must follow startActivity/finish for the fade to apply to this switch.
				overridePendingTransition(R.anim.fade, R.anim.fadeout);
			}

		}
	};
	Runnable runTitle = new Runnable() {

		@Override
		public void run() {
			if(isClosed==false){
				findViewById(R.id.splashscreen).setBackgroundResource(R.drawable.splashscreen);
				redirectMenuScreen();
			}
		}
	};
	void redirectMenuScreen() {
		//Time interval for menu screen.
		handler.postDelayed(runMenu, 3000);
	}
	void redirectTitleScreen() {
		//Time interval for title screen. onCreate and onResume both call this, so a pending
		//title step is replaced, not doubled.
		handler.removeCallbacks(runTitle);
		handler.postDelayed(runTitle, 3000);
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Both steps are removed here, and onResume posts the title step again.
		handler.removeCallbacks(runTitle);
		handler.removeCallbacks(runMenu);
	}

	@Override
	protected void onResume() {
		super.onResume();
		redirectTitleScreen();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Stops the delayed title step and menu launch after the user has left.
		handler.removeCallbacks(runTitle);
		handler.removeCallbacks(runMenu);
	}
}
