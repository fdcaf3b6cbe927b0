/*
 * Custom Android view that runs the game screen: a background thread asks for a redraw every 80
 * ms, and onDraw has MyCanvas paint into an offscreen bitmap at the game's canvas size, then
 * stretches it over the view and draws touch controls on top for some pages. Touches are matched
 * against rectangle grids and turned into keypad key codes. Those codes go through keyPressed2 and
 * keyReleased2, which keep at least 91 ms between a delivered press and the next press or release
 * by posting delayed runnables. pressKey and releaseKey act only while their captured key and
 * timestamp still match the latest state, so stale delayed events are dropped. setMyCanvas,
 * initTouchRects and createControlRects must run before the first draw or touch.
 */
package com.game.battlespace;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class Device extends View implements Runnable {
	MyCanvas myCanvas;
	static final int MIDDLE = 5;
	static final int LEFT_ARROW = 3;
	static final int UP_ARROW = 1 ;
	static final int RIGHT_ARROW = 4;
	static final int DOWN_ARROW = 2;
	/**
	 * Milliseconds slept between redraw requests in run, so 1000 / 80 gives about 12 redraws a
	 * second.
	 */
	public static final int INTERVAL = 80;
	/**
	 * These values equal the ASCII codes of the keypad characters, for example '1' is 49, '*' is
	 * 42 and '#' is 35.
	 */
	public static final int KEY_NUM1 = 49;
	public static final int KEY_NUM2 = 50;
	public static final int KEY_NUM3 = 51;
	public static final int KEY_NUM4 = 52;
	public static final int KEY_NUM5 = 53;
	public static final int KEY_NUM6 = 54;
	public static final int KEY_NUM7 = 55;
	public static final int KEY_NUM8 = 56;
	public static final int KEY_NUM9 = 57;
	public static final int KEY_NUM0 = 48;
	public static final int KEY_STAR = 42;
	public static final int KEY_POUND = 35;
	public static final int SOFT_KEY1 = -6;
	public static final int SOFT_KEY2 = -7;
	public static final int UP = -1;
	public static final int LEFT = -3;
	public static final int DOWN = -2;
	public static final int RIGHT = -4;
	public static final int fireKey = -5;
	
	/**
	 * Volatile because start and pause write it on the UI thread while the render thread reads it.
	 */
	volatile boolean isRunning = false;
	/** The render thread that start() made last; an older one ends when it wakes. */
	volatile Thread renderThread;
	
	/**
	 * Wraps bitMapCanvas and is reused for every frame instead of being built per draw.
	 */
	private Graphics graphics = null;
	static Graphics controlGraphics,controlGraphics1,controlGraphics2,controlGraphics3,controlGraphics4;
	
	static boolean clippingInit = false;
	
	/**
	 * Target size for the scaled bitmap and the basis of every touch rectangle; deviceRect caches
	 * it on the first draw, so it must be set before then.
	 */
	public static int deviceHeight;
	public static int deviceWidth;
	
	private static final int NOK_LEFT_SOFT = -6 ;
	private static final int NOK_RIGHT_SOFT = -7;
	private static final int RIGHT_SOFT = -7 ;
	private static final int LEFT_SOFT = -6 ;
	Rect deviceRect, mycanvasRect;
	
	/**
	 * Made once on the first onDraw and never resized, so canvasWidth and canvasHeight must
	 * already be final and non-zero, since Bitmap.createBitmap rejects a zero size.
	 */
	Bitmap bitmap = null;
	Canvas bitMapCanvas = null;
	

	public Device(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public Device(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public Device(Context context) {
		super(context);
	}
	
	/**
	 * Links both ways, so MyCanvas can reach this view; onDraw and the touch handlers use myCanvas
	 * without a null check.
	 */
	void setMyCanvas( MyCanvas mc){
		this.myCanvas = mc;
		myCanvas.device = this;
	}
	
	void showNotify(){
		myCanvas.showNotify();
	}

	void repaint(){
		postInvalidate();
	}

	public void run() {
		long tickCount = 0 ;
		// pause() clears isRunning, so the loop ends after at most one more sleep, and a thread
		// that a later start() replaced ends too.
		while( isRunning && renderThread == Thread.currentThread() ){
			repaint();
			// True on the first tick and then every 30 ticks, about every 2.4 s at 80 ms per tick.
			if( tickCount%30 == 0 )
				System.gc();
			try {
				Thread.sleep(INTERVAL);
			} catch (InterruptedException e) {
			}
			tickCount++;
		}
	}

	public void start( ){
		// The guard keeps a second loop from starting while one runs; after pause, start makes a
		// fresh thread.
		if( !isRunning ){
			isRunning = true;
			renderThread = new Thread( this );
			renderThread.start();
		}
	}
	

	 @Override
	    protected void onDraw(Canvas canvas){
		 super.onDraw(canvas);
		 if( bitMapCanvas == null ){
			 bitmap = Bitmap.createBitmap(MyCanvas.canvasWidth, MyCanvas.canvasHeight, Bitmap.Config.ARGB_8888);
			 bitMapCanvas = new Canvas(bitmap);
		 }
		 if( graphics == null )
			 graphics = new Graphics();
		 graphics.setCanvas(bitMapCanvas);

		 myCanvas.paint(graphics);
		 
		 if( deviceRect == null ){
			 deviceRect = new Rect(0,0,deviceWidth,deviceHeight);
			 mycanvasRect = new Rect(0, 0, MyCanvas.canvasWidth, MyCanvas.canvasHeight);
		 }
		 
		 // Scales the whole bitmap onto the view, for example a 240x320 canvas onto 480x800
		 // stretches by 2 across and 2.5 down.
		 canvas.drawBitmap(bitmap, mycanvasRect, deviceRect, null);
		 // Controls are drawn straight onto the view canvas after the stretch, so they use device
		 // pixels and are not scaled.
		 if( MyCanvas.currPage == 9 ){
			 if( controlGraphics == null )
				 controlGraphics = new Graphics();
			 controlGraphics.setCanvas(canvas);
			 myCanvas.drawControls(controlGraphics, deviceWidth, deviceHeight);
		 }
		 else if( MyCanvas.currPage == 11 || MyCanvas.currPage == 17 ){
			 if( controlGraphics == null )
				 controlGraphics = new Graphics();
			 controlGraphics.setCanvas(canvas);
			 myCanvas.drawOk(controlGraphics, deviceWidth - MyCanvas.okButton.getWidth(), deviceHeight - MyCanvas.okButton.getHeight());
		 }else if( MyCanvas.currPage == 8 ){
			 if( controlGraphics == null )
				 controlGraphics = new Graphics();
			 controlGraphics.setCanvas(canvas);
			 myCanvas.drawOk(controlGraphics, 0, deviceHeight - MyCanvas.okButton.getHeight());
		 }
	 }


	/**
	 * lastKeyToPress is the newest press request; lastKeyPressed is the key last delivered to
	 * MyCanvas, or -1 when none is held.
	 */
	int lastKeyToPress = -1 ;
	long lastKeyToPressTime = 0;
	int lastKeyPressed = -1;
	long lastKeyPressedTime = 0;
	long lastKeyToReleaseTime;
	/**
	 * Carries the key and its request time so pressKey can tell whether a newer request has
	 * replaced it before it runs.
	 */
	class DelayedKeyPress implements Runnable{

		int keyToPress;
		long keyToPressTime;
		public DelayedKeyPress(int keyToPress,long keyToPressTime) {
			this.keyToPress = keyToPress;
			this.keyToPressTime = keyToPressTime;
		}

		public void run(){
			pressKey(keyToPress,keyToPressTime);
		}
	}
	/**
	 * Returns "none" for any code not listed, including the arrows, KEY_STAR and KEY_POUND.
	 */
	public String getKeyAsString(int keycode){
		switch(keycode)
		{
		case KEY_NUM1:
			return "KEY_NUM1";
		case KEY_NUM3 :
			return "KEY_NUM3" ;
		case KEY_NUM5:
			return "KEY_NUM5";
		case KEY_NUM7:
			return "KEY_NUM7";
		case KEY_NUM9:
			return "KEY_NUM9";
		case LEFT_SOFT:
			return "LEFT_SOFT";
		case RIGHT_SOFT:
			return "RIGHT_SOFT";
		case KEY_NUM2:
			return "KEY_NUM2";
		case KEY_NUM4:
			return "KEY_NUM4";
		case KEY_NUM6:
			return "KEY_NUM6";
		case KEY_NUM8:
			return "KEY_NUM8";
		}

		return "none";
	}
	/**
	 * Example: a request at 1000 ms after a press delivered at 950 ms gives ticks 50, so the press
	 * is posted for 41 ms later. When ticks is 91 or more it is delivered at once, and the posted
	 * runnable's zero or negative delay runs it right away, finding the key already held and doing
	 * nothing.
	 */
	public void keyPressed2(int keycode){

		if (keycode == UP)
			return;

			{

			lastKeyToPress = keycode ;
			lastKeyToPressTime = System.currentTimeMillis();		// Handling the key press from touch screen

			long ticks = lastKeyToPressTime - lastKeyPressedTime;
			if (ticks >= 91)
				pressKey(lastKeyToPress, lastKeyToPressTime);
			postDelayed(new DelayedKeyPress(lastKeyToPress, lastKeyToPressTime), (91 - ticks));
		}
	}
	
	class DelayedKeyRelease implements Runnable{

		int keyToRelease;
		long keyPressedTime;
		DelayedKeyRelease(int keyToRelease,long keyPressedTime) {
			this.keyToRelease = keyToRelease;
			this.keyPressedTime = keyPressedTime;
		}
		
		public void run(){
			releaseKey(keyToRelease,keyPressedTime);
		}
	}

	/**
	 * Pointer id of the finger holding the fire button, or -1 when none does.
	 */
	int fireMotionEventId = -1;
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int pointerCount = event.getPointerCount();
		int actionIndex = event.getActionIndex();
		int actionPointerId = event.getPointerId(actionIndex);
		int keycode = -1;

		// The action is the same for every pointer, so on a down event each pointer's position is
		// checked, including fingers already down.
		for(int i  = 0; i<pointerCount; i++ ) {
			int actionMasked = event.getActionMasked();
			switch (actionMasked) {
				case MotionEvent.ACTION_POINTER_DOWN:
				case MotionEvent.ACTION_DOWN:
					if (MyCanvas.currPage == 9) {
						if (rectFire.contains((int) event.getX(i), (int) event.getY(i))) {
							// With auto fire on, touching fire changes nothing and the pointer is
							// not tracked.
							if( myCanvas.hero.autoFireOn == false ){
								myCanvas.hero.fireBullet = true;
								fireMotionEventId = event.getPointerId(i);
							}
						} else {
							keycode = getInGame_KeyCode((int) event.getX(i), (int) event.getY(i));
						}
					} else {
						keycode = getKeyCode((int) event.getX(i), (int) event.getY(i));
					}

					keyPressed2(keycode);
					break;
				case MotionEvent.ACTION_POINTER_UP:
				case MotionEvent.ACTION_UP:
					// Only the finger that actually lifted is handled; the other pointers are
					// skipped.
					if( actionPointerId != event.getPointerId(i))
						break;
					// The fire button tracks its own pointer. Lifting it, on rectFire or after
					// sliding off, stops firing and leaves another finger's key held.
					if( fireMotionEventId == actionPointerId ){
						if( myCanvas.hero.autoFireOn == false )
							myCanvas.hero.fireBullet = false;
						fireMotionEventId = -1;
						break;
					}
					keyReleased2();
					break;
				// Sliding a held finger onto another region re-presses with the new code, which
				// pressKey turns into a release of the old key and a press of the new one.
				case MotionEvent.ACTION_MOVE:
					if (MyCanvas.currPage == 9) {
						keycode = getInGame_KeyCode((int) event.getX(i), (int) event.getY(i));
						if (lastKeyPressed != -1 && lastKeyPressed != keycode) {
							keyPressed2(keycode);
						}
					}
					break;
			}
		}

		return true;
	}
	
	/**
	 * The release time is stored even when the release is deferred, so pressKey drops any press
	 * requested at or before it. Example: pressed at 1000 ms, released at 1040 ms, so the release
	 * is posted 51 ms later.
	 */
	public void keyReleased2(){
		if( lastKeyPressed == -1 )
			return ;
		
		long durationPressed;	
		long currentTime = System.currentTimeMillis();

		durationPressed = currentTime - lastKeyPressedTime;
		lastKeyToReleaseTime = currentTime;

			
		if( durationPressed >= 91  )
		{
			releaseKey( lastKeyPressed, lastKeyPressedTime );
		}else{
			postDelayed( new DelayedKeyRelease(lastKeyPressed, lastKeyPressedTime), (91 - (durationPressed)) );
		}
	}
	
	void releaseKey( int keyToRelease,long keyPressedTime  ){
		// A newer press changes lastKeyPressedTime, so a delayed release for an older press is
		// ignored.
		if( lastKeyPressed == keyToRelease && lastKeyPressedTime == keyPressedTime ){
			myCanvas.keyReleased(keyToRelease);
			lastKeyPressed = -1 ; 
		}	
	}
	
	void pressKey(int keyToPress,long keyToPressTime){
		// Example: request at 1000 ms, release at 1030 ms before the delayed press runs at 1041
		// ms; 1000 is not above 1031, so the press is dropped.
		if( keyToPress == lastKeyToPress && keyToPressTime == lastKeyToPressTime ){
			if( keyToPressTime > (lastKeyToReleaseTime+1))
				if( lastKeyPressed != keyToPress ){
					// The old key is released first, so MyCanvas sees one held key at a time. A
					// code of -1 also passes through this path, so a touch that hits no region
					// releases the held key.
					if(lastKeyPressed != -1)
						myCanvas.keyReleased(lastKeyPressed);
					myCanvas.keyPressed(keyToPress);
					// Stamped with the delivery time, not the request time; keyReleased2 measures
					// its 91 ms from here.
					lastKeyPressedTime = System.currentTimeMillis();
					lastKeyPressed = keyToPress;
				}
		}
		
	}	

	static Rect rect_top_left;
	static Rect rect_top_center;
	static Rect rect_top_right;
	static Rect rect_middle_left; 
	static Rect rect_middle_center ;
	static Rect rect_middle_right;
	static Rect rect_bottom_left;
	static Rect rect_bottom_center;
	static Rect rect_bottom_right;
	
	/**
	 * Splits the screen into sixths. For 480x800: width 80, height 133, mainWidth 200, mainHeight
	 * 332, so rect_top_center is (200, 60, 280, 266) and rect_middle_left is (120, 292, 160, 485).
	 * The fixed pixel offsets do not scale, and an inverted rectangle never contains a point.
	 */
	static void initTouchRects(){
		
		int width = deviceWidth/6;
		int height = deviceHeight/6;
		
		int mainWidth = (int) (width*2.5 );
		int rightRectX = width*5;
		int mainHeight = (int)(height*2.5 );
		int bottomRectY = height*5;
				
		rect_top_left = new Rect( 0 , 0, width, height );
		rect_top_center = new Rect( mainWidth, 60, mainWidth + width, height*2 );
		rect_top_right = new Rect( rightRectX, 0, rightRectX + width, height );
		rect_middle_left = new Rect( mainWidth - 80, mainHeight - 40, mainWidth + width- 120, mainHeight + height + 20 );
		rect_middle_center = new Rect( mainWidth, mainHeight, mainWidth + width, mainHeight + height);
		rect_middle_right = new Rect( mainWidth + width, mainHeight - 40, mainWidth + (width<<1) -60 , mainHeight + 20 + height);
		rect_bottom_left = new Rect( 0 , bottomRectY, width, bottomRectY + height );
		rect_bottom_center = new Rect( mainWidth, bottomRectY, mainWidth + width, bottomRectY + height );
		rect_bottom_right = new Rect( rightRectX, bottomRectY, rightRectX + width, bottomRectY + height );
	}
	
	/**
	 * The first match wins where rectangles overlap, so the order of these tests decides the
	 * result; a point outside every rectangle gives -1.
	 */
	int getKeyCode( int x, int y ){
		
		if( rect_top_center.contains(x, y) ){
			return KEY_NUM2;
		}else if( rect_middle_left.contains(x, y) ){
			return KEY_NUM4 ;
		}else if( rect_middle_right.contains(x, y) ){
			return KEY_NUM6 ;
		}else if( rect_bottom_center.contains(x, y) ){
			return KEY_NUM8 ;
		}else if( rect_top_right.contains(x, y) ){
			return KEY_NUM3 ;
		}else  if (rect_top_left.contains(x, y) ){
			return KEY_NUM1 ;
		}else if( rect_bottom_right.contains(x, y) ) {
			return NOK_RIGHT_SOFT;
		}else if( rect_bottom_left.contains(x, y) ) {
			return NOK_LEFT_SOFT ;
		}
		return -1;
	}
	
	static Rect rectUpArrow ;
	static Rect rectLeftArrow ;
	static Rect rectDownArrow ;
	static Rect rectRightArrow;

	static Rect rectNum7 ;
	static Rect rectNum9 ;

	static Rect rectNum1 ;
	static Rect rectNum3 ;

	static Rect rectBomb ;
	static Rect rectFire ;
	Rect fireToggleRect;
	static Rect pause_Btn;
	/**
	 * Used on page 9; the fire button is checked in onTouchEvent before this is called.
	 */
	int getInGame_KeyCode( int x, int y ){

		if( rectUpArrow.contains(x, y) ){
			return KEY_NUM2 ;
		}else if( rectDownArrow.contains(x, y) ){
			return KEY_NUM8;
		}else if( rectLeftArrow.contains(x, y) ){
			return KEY_NUM4 ;
		}else if( rectRightArrow.contains(x, y) ){
			return KEY_NUM6 ;
		}else  if (rectBomb.contains(x, y) ){
			return KEY_STAR ;
		}else if( rectNum1.contains(x, y) ) {
			return KEY_NUM1;
		}else if( rectNum3.contains(x, y) ) {
			return KEY_NUM3 ;
		}else if( rectNum7.contains(x, y) ) {
			return  KEY_NUM7 ;
		}else if( rectNum9.contains(x, y) ) {
			return KEY_NUM9 ;
		}else if( fireToggleRect.contains(x, y) ){
			return KEY_POUND;
		}else if( pause_Btn.contains(x, y) ){
			return NOK_RIGHT_SOFT;
		}

		return -1;
	}

	void pause(){
		myCanvas.hideNotify();
		
		// Releases the held key so MyCanvas does not keep it down while paused.
		if( lastKeyPressed != -1 ){
			myCanvas.keyReleased(lastKeyPressed);
			lastKeyPressed = -1;
		}
		
		invalidate();
		isRunning = false;
	}
	boolean isKeyPressed( int keycode ){
		return lastKeyPressed == keycode;
	}

	public void createControlRects(){
		// Built once, with fireToggleRect as the guard; it needs the MyCanvas images and
		// deviceWidth and deviceHeight to be set first.
		if(fireToggleRect == null){
			// square control pad split into a 3x3 grid
			int controlArea = (MyCanvas.arrowDownButtonImgPressed.getWidth()+(MyCanvas.arrowDownButtonImgPressed.getWidth()>>1))*3;
			int controlPadX = 0;
			int controlPadY = deviceHeight-controlArea;
			int section = controlArea/3;
			// frame 1 butons
			rectUpArrow = new Rect(controlPadX+section, controlPadY, controlPadX+(section<<1), controlPadY+section);
			rectLeftArrow = new Rect(controlPadX, controlPadY+section, controlPadX+section, controlPadY+(section<<1));
			rectRightArrow = new Rect(controlPadX+(section<<1), controlPadY+section, controlPadX+controlArea, controlPadY+(section<<1));
			rectDownArrow = new Rect(controlPadX+section, controlPadY+(section<<1), controlPadX+(section<<1), controlPadY+controlArea);

			// frame 2 butons
			rectNum1 = new Rect(controlPadX, controlPadY, controlPadX+section, controlPadY+section);
			rectNum3 = new Rect(controlPadX+(section<<1), controlPadY, controlPadX+controlArea, controlPadY+section);
			rectNum7 = new Rect(controlPadX, controlPadY+(section<<1), controlPadX+section, controlPadY+controlArea);
			rectNum9 = new Rect(controlPadX+(section<<1), controlPadY+(section<<1), controlPadX+controlArea, controlPadY+controlArea);
			pause_Btn = new Rect(deviceWidth-MyCanvas.pauseButtonImg.getWidth(), 0,
					deviceWidth-MyCanvas.pauseButtonImg.getWidth() + MyCanvas.pauseButtonImg.getWidth(),
					MyCanvas.pauseButtonImg.getHeight()
			);

			// frame 3 button
			int fireBase = MyCanvas.bombButton.getWidth();
			int firestartX = deviceWidth-fireBase-(fireBase>>1);
			int firestartY = deviceHeight-(fireBase);
			rectFire = new Rect(firestartX,   firestartY, firestartX+fireBase,	 firestartY + fireBase);
			rectBomb = new Rect(firestartX - fireBase-(fireBase>>2),    firestartY, firestartX - fireBase-(fireBase>>2) + fireBase, firestartY + fireBase);
            fireToggleRect = new Rect(rectBomb.left-MyCanvas.autoFireImg.getWidth()-(fireBase>>2), firestartY,
						rectBomb.left-MyCanvas.autoFireImg.getWidth()-(fireBase>>2)
					+ MyCanvas.autoFireImg.getWidth(), firestartY + fireBase);
		}
	}
}
