/*
 * Main menu that routes taps to continue, new game, level select, help, about, the sound toggle
 * and a store page, and runs the looping intro music. The sound setting arrives in the intent, is
 * toggled here and is forwarded as an extra to the game screens. The music follows window focus:
 * gaining focus with sound on starts a fresh player, and onPause pauses it. Quitting goes through
 * a confirmation dialog and then a Flag extra that makes MainActivity end the process.
 */
package com.game.battlespace;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

public class MenuActivity extends Activity implements View.OnTouchListener {
	ImageButton img_sound;
	ImageButton img_continue;
	ImageButton img_newgame;
	ImageButton img_loadgame;
	ImageButton img_help;
	ImageButton img_about_us;
	ImageButton img_buy;

	/**
	 * Although static, it is overwritten from the intent in every onCreate and defaults to on.
	 */
	static boolean sound = true;
	boolean flag;
	/**
	 * managerOfSound builds the intro player only when its argument equals this text.
	 */
	String menuSound = "Menu!";
	MediaPlayer mp = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.menulayout);

		img_continue = findViewById(R.id.Img_Continue);
		img_continue.setOnTouchListener(this);
		img_newgame = findViewById(R.id.Img_New);
		img_newgame.setOnTouchListener(this);
		img_loadgame = findViewById(R.id.Img_LoadGame);
		img_loadgame.setOnTouchListener(this);
		img_help = findViewById(R.id.Img_Help);
		img_help.setOnTouchListener(this);
		img_about_us = findViewById(R.id.Img_Aboutus);
		img_about_us.setOnTouchListener(this);
		img_sound = findViewById(R.id.Img_sound);
		img_sound.setOnTouchListener(this);
		img_buy = findViewById(R.id.Img_BuyGames);
		img_buy.setOnTouchListener(this);

		// Continue stays as the layout defines it unless the caller passes ContinueFlag as true.
		flag = getIntent().getBooleanExtra("ContinueFlag", false);
		if (flag) {
			img_continue.setVisibility(View.VISIBLE);
		}
		sound = getIntent().getBooleanExtra("sound", true);

	}

	protected void onResume() {
		super.onResume();
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// Runs each time focus returns, for example after a dialog or the help screen closes.
		// While sound is on, a new intro player replaces the old one each time.
		if (hasFocus) {
		
			if (sound) {
				img_sound.setBackgroundResource(R.drawable.sound_on);
				managerOfSound(MySound.menuSound);
			} else {
				img_sound.setBackgroundResource(R.drawable.sound_off);
				managerOfSoundPause();
			}

		}
	}
	@Override
	protected void onPause() {
		
		super.onPause();
		// Leaving pauses the player but keeps it. It is released on the next managerOfSound call,
		// or in onDestroy once the menu is finished.
		managerOfSoundPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mp != null)
			mp.release();
	}
	/**
	 * Back does not leave directly but asks for confirmation. Only Yes calls exit, and any error
	 * there is printed.
	 */
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final TextView question = new TextView(this);
		question.setTextColor(Color.GRAY);
		question.setText("Do you want to quit?");
		question.setGravity(Gravity.CENTER_HORIZONTAL);
		builder.setView(question);

		builder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int id) {
						try {
							dialog.dismiss();
							exit();
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		builder.show();
	}
	/**
	 * MainActivity's onNewIntent sees Flag as true, finishes itself and kills the process, while
	 * finishing here removes the menu first.
	 */
	void exit(){
		Intent mainactivity = new Intent(getBaseContext(), MainActivity.class);
		mainactivity.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		mainactivity.putExtra("Flag", true);
		startActivity(mainactivity);
		finish();
		overridePendingTransition(R.anim.fade, R.anim.fadeout);
	}
	public boolean onTouch(View v, MotionEvent event) {

		// Every path returns false, so the buttons' own touch handling still runs. Only the finger
		// release triggers navigation.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			switch (v.getId()) {
			
			case R.id.Img_sound:
				if (sound) {
					sound = false;
					img_sound.setBackgroundResource(R.drawable.sound_off);
					managerOfSoundPause();
				} else {
					sound = true;
					img_sound.setBackgroundResource(R.drawable.sound_on);
					managerOfSound(MySound.menuSound);
				}
				break;
			case R.id.Img_Continue:

				// Each navigation case swaps the button to its own drawable before leaving.
				v.setBackgroundResource(R.drawable.continue_btn);
				Intent mainactivity = new Intent(getBaseContext(),
						MainActivity.class);
				mainactivity.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				mainactivity.putExtra("Flag", false);
				// menuFlag 0 makes MainActivity select position 0 through menuOptions without
				// changing the level.
				mainactivity.putExtra("menuFlag", 0);
				mainactivity.putExtra("sound", sound);
				startActivity(mainactivity);
				finish();
				overridePendingTransition(R.anim.fade, R.anim.fadeout);
				break;

			case R.id.Img_New:
				v.setBackgroundResource(R.drawable.new_game);

				Intent levelDescriptionActivity = new Intent(getBaseContext(),
						LevelDescriptionActivity.class);
				levelDescriptionActivity.putExtra("Flag", false);
				levelDescriptionActivity.putExtra("menuFlag", 1);
				levelDescriptionActivity.putExtra("sound", sound);
				levelDescriptionActivity.putExtra("currpage", false);
				startActivity(levelDescriptionActivity);
				finish();
				overridePendingTransition(R.anim.fade, R.anim.fadeout);
				break;
			case R.id.Img_LoadGame:
				v.setBackgroundResource(R.drawable.load_game);
				Intent loadlevels = new Intent(getBaseContext(),
						LoadLevelsActivity.class);
				loadlevels.putExtra("Flag", false);
				loadlevels.putExtra("menuFlag", 2);
				loadlevels.putExtra("sound", sound);
				startActivity(loadlevels);
				finish();
				overridePendingTransition(R.anim.fade, R.anim.fadeout);
				break;
			case R.id.Img_Help:
				v.setBackgroundResource(R.drawable.help);
				Intent helpactivity = new Intent(getBaseContext(),
						HelpActivity.class);
				// Help and About do not finish the menu, so going back from them returns here and
				// the regained focus restarts the music.
				startActivity(helpactivity);
				overridePendingTransition(R.anim.fade, R.anim.fadeout);
				break;
			case R.id.Img_Aboutus:
				v.setBackgroundResource(R.drawable.about_us);
				Intent aboutusactivity = new Intent(getBaseContext(),
						AboutActivity.class);
				startActivity(aboutusactivity);
				overridePendingTransition(R.anim.fade, R.anim.fadeout);
				break;
			case R.id.Img_BuyGames:
				v.setBackgroundResource(R.drawable.buy_more_game);
				// If starting the store page throws, the exception is printed and the menu stays
				// open.
				try {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Studio&hl=en"));
					startActivity(browserIntent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
		return false;

	}

	private void managerOfSound(String theText) {

	 // The previous player is reset and released first, so the old one is freed before a new one
	 // replaces it.
	 if(mp != null) {
		mp.reset();
	   mp.release();
		
	 }
				if (theText.equals(menuSound)) {
					mp = MediaPlayer.create(MenuActivity.this,
							R.raw.intro);
					mp.setLooping(true);
				} 
				mp.start();

	
	}
	/**
	 * Does nothing when no player has been created yet.
	 */
	private void managerOfSoundPause(){
		if(mp != null){

			mp.pause();
		}
	}

}
