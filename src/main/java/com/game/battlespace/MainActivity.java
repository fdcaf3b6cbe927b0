/*
 * Hosts the game: it sizes the screen once, builds the Device view and the shared MyCanvas, and
 * turns each incoming intent into a canvas action. Other screens reach it with REORDER_TO_FRONT,
 * so onNewIntent is the single entry point for returning from level-up, retry, level select,
 * continue or exit. onCreate also passes its own launch intent through onNewIntent. Static fields
 * keep the canvas and the pause request alive across activity instances.
 */
package com.game.battlespace;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

public class MainActivity extends Activity {

	static MainActivity instance;
	static MyCanvas myCanvas;
	static Device device;

	static boolean launchPause = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);

			instance = this;

			// Device sizes are static, so display metrics are read only while deviceHeight is
			// still 0. The switch has only a default branch, so every density gets the same 320 by
			// 240 canvas size.
			if (Device.deviceHeight == 0) {

				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				int density = getResources().getDisplayMetrics().densityDpi;
				switch (density) {
				default:
					Device.deviceHeight = metrics.heightPixels;
					Device.deviceWidth = metrics.widthPixels;

					MyCanvas.canvasWidth = 320;
					MyCanvas.canvasHeight = 240;
				}

			}

			Device.initTouchRects();
			device = new Device(this);

			Platform.init(this);

			if (myCanvas == null)
				myCanvas = new MyCanvas(instance);

			Log.d("DEVICEE", "SET UP" + device);
			device.setMyCanvas(myCanvas);
			myCanvas.loadMenuImages();
			setContentView(device);
			onNewIntent(getIntent());

		} catch (Exception e) {
			e.printStackTrace();
			Log.d("MAIN", Log.getStackTraceString(e));
		}
		Log.d("ACTIVTY", "" + this.getClass().getName());
	}

	protected void onResume() {
		super.onResume();

		device.start();

		// Set in onStop when the game page (currPage 9) was showing, so coming back opens the
		// in-game pause menu instead of resuming play.
		if (MainActivity.launchPause == true) {

			if (MyCanvas.currPage == 9) {
				MyCanvas.continueMenu = true;
				myCanvas.inGamePause();
				MyCanvas.selRectPos = 0;
			}
			MainActivity.launchPause = false;
		}

		if (myCanvas.dialogTime < 51) {
			showDialog(500);

		}

	}

	protected void onStop() {
		super.onStop();
		if (MyCanvas.currPage == 9) {
			MainActivity.launchPause = true;
		}
	}

	void dismiss_dialog() {

	}

	protected void onDestroy() {
		device = null;
		Log.d("DEVICE set to NULL", "SET UP" + device);
		RecordStore.closeRecordStore();
		super.onDestroy();
	}

	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		showDialog(500);
		myCanvas.showDialogFlag = true;
		boolean continueFlag;
		boolean currPage = intent.getBooleanExtra("currpage", false);
		boolean tryAgain = intent.getBooleanExtra("TryAgainYesFlag", false);
		boolean levelUp = intent.getBooleanExtra("levelUp", false);
		Log.d("tryAgain", "" + tryAgain);
		// Checked in order: currpage, then TryAgainYesFlag, then levelUp. Only the first true one
		// is acted on, and the menu branch runs when none is set.
		if (currPage) {
			byte gameLevel = intent.getByteExtra("gameLevel", (byte) 1);
			myCanvas.loadMenuImages();
			MyCanvas.gameLevel = gameLevel;

			MyCanvas.currPage = 16;
			myCanvas.mainMenuValueReset();

		} else if (tryAgain) {
			continueFlag = intent.getBooleanExtra("continue", false);
			myCanvas.retry(continueFlag);
		} else if (levelUp) {
			intent.getIntExtra("control", 2);
			myCanvas.levelComplete();

		} else {

			int menuFlag = intent.getIntExtra("menuFlag", 1);
			boolean flag = intent.getBooleanExtra("Flag", false);
			// Here sound defaults to off when the extra is missing, unlike the other screens,
			// which default to on.
			MyCanvas.sound = intent.getBooleanExtra("sound", false);
			// exit request from the menu: end the whole process
			if (flag) {
				this.finish();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
			if (menuFlag == 2) {
				byte loadlevel = intent.getByteExtra("gameLoadLevel", (byte) 1);
				Log.d("loadlevel", "" + loadlevel);
				MyCanvas.gameLevel = loadlevel;

			}
			// Example: Continue sends menuFlag 0 and level select sends 2, so both set selRectPos
			// and call menuOptions. A missing extra gives 1, and values of 3 or above skip this
			// step.
			if (menuFlag < 3) {
				MyCanvas.selRectPos = menuFlag;
				myCanvas.menuOptions();
			}
		}
	}

	protected Dialog onCreateDialog(int id) {
		return null;

	}

	public void onBackPressed() {
		if (MyCanvas.currPage == 9) {
			MyCanvas.continueMenu = true;
			myCanvas.inGamePause();
			MyCanvas.selRectPos = 0;
		}
	}
}
