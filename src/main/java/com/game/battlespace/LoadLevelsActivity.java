/*
 * Level-select screen that reveals buttons for the levels the player has unlocked, then starts
 * MainActivity at the chosen level or goes back to MenuActivity. The unlocked level comes from
 * PreferenceStore. The sound setting from the incoming intent is forwarded unchanged to whichever
 * screen opens next. This activity is the single touch listener for all eight buttons and acts
 * when the finger is lifted.
 */
package com.game.battlespace;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

public class LoadLevelsActivity extends Activity implements View.OnTouchListener{
	ImageButton img_btn_back;
	ImageButton img_btn_level_1;
	ImageButton img_btn_level_2;
	ImageButton img_btn_level_3;
	ImageButton img_btn_level_4;
	ImageButton img_btn_level_5;
	ImageButton img_btn_level_6;
	ImageButton img_btn_level_7;
	
	int menuFlag;
	boolean sound;
	PreferenceStore pf;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.loadlevelslayout);
		
		// menuFlag defaults to 2, the value MenuActivity sends when opening this screen.
		menuFlag=getIntent().getIntExtra("menuFlag", 2);
		sound=getIntent().getBooleanExtra("sound", true);
		int lvl;
		pf=PreferenceStore.getInstance(getBaseContext());
		img_btn_back=findViewById(R.id.img_btn_back);
		img_btn_level_1=findViewById(R.id.img_btn_level_1);
		img_btn_level_2=findViewById(R.id.img_btn_level_2);
		img_btn_level_3=findViewById(R.id.img_btn_level_3);
		img_btn_level_4=findViewById(R.id.img_btn_level_4);
		img_btn_level_5=findViewById(R.id.img_btn_level_5);
		img_btn_level_6=findViewById(R.id.img_btn_level_6);
		img_btn_level_7=findViewById(R.id.img_btn_level_7);
		
		img_btn_level_1.setOnTouchListener(this);
		img_btn_level_2.setOnTouchListener(this);
		img_btn_level_3.setOnTouchListener(this);
		img_btn_level_4.setOnTouchListener(this);
		img_btn_level_5.setOnTouchListener(this);
		img_btn_level_6.setOnTouchListener(this);
		img_btn_level_7.setOnTouchListener(this);
		img_btn_back.setOnTouchListener(this);
		
		// unlock every level up to the highest reached one (falls through)
		lvl=pf.getGamelevel();
		// Example: a stored level of 4 enters at case 4 and falls through cases 3 and 2, showing
		// buttons 2, 3 and 4. Level 1 has no case and stays as the layout defines it, and values
		// outside 2 to 7 change nothing.
		switch(lvl){
		case 7:img_btn_level_7.setVisibility(View.VISIBLE);
		case 6:img_btn_level_6.setVisibility(View.VISIBLE);
		case 5:img_btn_level_5.setVisibility(View.VISIBLE);
		case 4:img_btn_level_4.setVisibility(View.VISIBLE);
		case 3:img_btn_level_3.setVisibility(View.VISIBLE);
		case 2:img_btn_level_2.setVisibility(View.VISIBLE);
			break;
			
		}
		Log.d("ACTIVTY", "" + this.getClass().getName());
		
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	public boolean onTouch(View v, MotionEvent event) {
		// Any action other than ACTION_UP is consumed. On ACTION_UP the method returns false,
		// which lets the view's own touch handling run.
		boolean eventConsumed = true;
		if(event.getAction() == MotionEvent.ACTION_UP){
			switch(v.getId()){
			case R.id.img_btn_back:
				// Switches the back button's drawable to its active image before leaving.
				v.setBackgroundResource(R.drawable.back_active);
				Intent menuActivity=new Intent(getBaseContext(), MenuActivity.class);
				menuActivity.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				menuActivity.putExtra("sound", sound);
				startActivity(menuActivity);
				finish();
				overridePendingTransition(R.anim.fade, R.anim.fadeout);
				break;
			case R.id.img_btn_level_1:
				load_game((byte)1);
				break;
			case R.id.img_btn_level_2:
				load_game((byte)2);
				break;
			case R.id.img_btn_level_3:
				load_game((byte)3);
				break;
			case R.id.img_btn_level_4:
				load_game((byte)4);
				break;
			case R.id.img_btn_level_5:
				load_game((byte)5);
				break;
			case R.id.img_btn_level_6:
				load_game((byte)6);
				break;
			case R.id.img_btn_level_7:
				load_game((byte)7);
				break;
			}
			eventConsumed = false;
		}
		return eventConsumed;
	}
	
	/**
	 * Sends menuFlag 2 together with the level byte. MainActivity's onNewIntent reads
	 * gameLoadLevel only when menuFlag is 2, sets MyCanvas.gameLevel from it, and then uses 2 as
	 * the menu selection. Finishing here removes this screen from the back stack.
	 */
	void load_game(byte level){
		Log.d("", "level load:" + level);
		Intent mainactivity=new Intent(getBaseContext(), MainActivity.class);
		mainactivity.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		mainactivity.putExtra("menuFlag", 2);
		mainactivity.putExtra("sound", sound);
		mainactivity.putExtra("gameLoadLevel",level);
		startActivity(mainactivity);
		finish();
		overridePendingTransition(R.anim.fade, R.anim.fadeout);
	}
	/**
	 * Back behaves like the on-screen back button and returns to MenuActivity with the current
	 * sound setting.
	 */
	public void onBackPressed() {
		Intent menuActivity=new Intent(getBaseContext(), MenuActivity.class);
		menuActivity.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		menuActivity.putExtra("sound", sound);
		startActivity(menuActivity);
		finish();
		overridePendingTransition(R.anim.fade, R.anim.fadeout);
	}
	

}
