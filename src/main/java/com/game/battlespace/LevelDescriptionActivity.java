/*
 * Shows the level description layout and passes the game settings it received on to the next
 * screen. onCreate reads menuFlag, gameLevel, currpage and sound from the starting Intent.
 * Releasing the continue button starts MainActivity with those same four values. Back returns to
 * MenuActivity and carries only sound. Both routes bring an existing instance to the front, finish
 * this activity and play a fade transition.
 */
package com.game.battlespace;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageButton;

public class LevelDescriptionActivity extends Activity implements View.OnTouchListener {

    FrameLayout frame1;
    ImageButton img_btn_con;
    /**
     * Taken from the "currpage" extra and passed on unchanged under the same key.
     */
    boolean currPage;
    boolean sound;
    byte gameLevel;
    int menuFlag;

    // Displays the level description screen.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.leveldis);



        img_btn_con = findViewById(R.id.img_btn_con);
        // Defaults when an extra is missing: menuFlag 1, gameLevel 1, currpage false, sound true.
        menuFlag = getIntent().getIntExtra("menuFlag", 1);
        gameLevel = getIntent().getByteExtra("gameLevel", (byte) 1);
        currPage = getIntent().getBooleanExtra("currpage", false);
        sound = getIntent().getBooleanExtra("sound", true);
        frame1 = findViewById(R.id.frame1);

        img_btn_con.setOnTouchListener(this);

        Log.d("ACTIVTY", "" + this.getClass().getName());
    }

    // Calling when hardware back button pressed.
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getBaseContext(), MenuActivity.class);
        // Brings an existing MenuActivity forward instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("sound", sound);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.fade, R.anim.fadeout);
    }

    // OnTouchEvent for button
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Down and move events return true, which keeps the gesture on this listener so that the
        // up event arrives. The up event itself returns false.
        boolean eventConsumed = true;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (v.getId()) {   // Go to MainActivity.
                case R.id.img_btn_con:
                    // The active background is set just before this activity finishes, so it is
                    // visible only during the fade.
                    v.setBackgroundResource(R.drawable.ok_btn_active);
                    Intent intent = new Intent(getBaseContext(), MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("menuFlag", menuFlag);
                    intent.putExtra("currpage", currPage);
                    intent.putExtra("sound", sound);
                    intent.putExtra("gameLevel", gameLevel);
                    startActivity(intent);
                    overridePendingTransition(R.anim.fade, R.anim.fadeout);
                    finish();
                    break;
            }
            eventConsumed = false;
        }
        return eventConsumed;
    }
}
