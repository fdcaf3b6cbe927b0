/*
 * Enemy sprites for a vertical shooter. Each instance is drawn, moved and made to fire according
 * to its numeric type, and plays an explosion once it dies. Each frame starts in draw: it first
 * calls moveOpponent (unless the game is frozen), then draws a region of a shared static image
 * table, or an explosion frame when enemyDie is set, and finally calls update. update advances the
 * base sprite and, on a countdown, adds bullets to the canvas's bullet vector. The static table
 * must be filled by initResources or loadEnemyImages before enemies draw, and unloadImages clears
 * slots by level. Width and height are rewritten on each draw to match the frame shown, so the
 * next move and its bounds checks use that size.
 */
package com.game.battlespace;

import android.util.Log;

import java.io.IOException;
import java.util.Random;

/** The Class Enemy  extends  Sprite Class.
 * Main Responsibility of this class is to Show Enemy ships , 
 * Enemy Weapon , Enemy Blast.
 * This Class helps to create multiple Enemy of different types , 
 * Move them on other directions , 
 * Creates Explosion on Enemy Positions 
 */
public  class Enemy extends Sprite{
	 
	//public variables
	public static Image image[];
	public static boolean isBossKilled =false ;
	public static boolean firstEnemy =false ;
	/**
	 * Static, so every type 11 enemy shares one flag. Each type 11 draw flips it, so with two
	 * mines on screen each one sees the value the other left.
	 */
	public static boolean mineState   =false ;
	public byte enemyAction = 0;
	/**
	 * Chooses the sprite region, capacity, motion and firing pattern. A powered-up death turns the
	 * enemy into type 15.
	 */
	public byte enemyType = 1;
	public byte weaponCounter=0;
	
	
	protected int xDistance = 0;
	/**
	 * Current asteroid animation frame for types 1 and 2, kept in 1..8 by the wrap in draw.
	 */
	protected int metState = 1;
	protected int blastCounter = 1;
	protected byte hitValueFE = 3;
	protected byte hitValueJE = 10;
	protected byte hitValueBE = 5;
	protected byte hitValueAMG = 5;
	protected byte hitValuePE = 4;
	/**
	 * Counts unfrozen updates since the last volley and is reset to 0 when the type's threshold
	 * (15 or 34) is met.
	 */
	private byte bulletCounter = 0;
	
	/**
	 * Explosion frame index. It starts at 0, which no frame table below draws except type 2's
	 * default case, so most death sequences show nothing on their first draw.
	 */
	private byte explosionCounter = 0;
	
	
	/**
	 * Explosion anchor, copied from the current position when explosionLatched goes true, so the
	 * burst stays put while the sequence runs.
	 */
	public int finalX = 0;
	public int finalY = 0;
	public int xPosition1 = 0;
	public int yPosition1 = 0;
	public int  xVel1 = 1;
	public int  yVel1 = 0;
	public int xStart = 0;
	public int yStart = 0;
	public int moveCounter = 0;
	public int xEnemy = 0;
	public int yEnemy = 0;
	public int bulletHitted = 0;

	public int enemyCapacity = 0;
	/**
	 * Frame index 1..4 for type 7, advanced once per live draw.
	 */
	public int roboticState = 1;
	
	/**
	 * enemyDie switches draw from the live sprite to an explosion. enemyHit shows the flash frame
	 * for one draw and is then cleared by draw.
	 */
	public boolean enemyDie = false;
	public boolean enemyHit = false;
	/**
	 * True while an explosion is running with its anchor fixed. It is cleared when the sequence
	 * ends so the next death takes a fresh anchor.
	 */
	public boolean explosionLatched = false;
	/**
	 * When set together with enemyDie, the death uses the small explosion and then turns the enemy
	 * into type 15 instead of hiding it.
	 */
	public boolean powerUp = false;
	/**
	 * move is the zigzag direction toggle, and for types 12 and 13 the mark that the bottom edge
	 * was reached. moveDown marks that 12 or 13 went above the top.
	 */
	public boolean move = false;
	public boolean moveDown = false;
	
	protected Random random = new Random();
	private MyCanvas canvas;
	
	/**
	 * @param xStart x position of Enemy Sprite
	 * @param yStart y position of Enemy Sprite
	 * @param width width of Enemy Sprite
	 * @param height height of Enemy Sprite
	 * @param direction direction passed to Sprite
	 * @param hidden hidden flag passed to Sprite
	 * @param wScr width of Canvas
	 * @param hScr height of Canvas
	 * @param xVel x velocity passed to Sprite
	 * @param yVel y velocity passed to Sprite
	 * @param enemyType type of enemy
	 * @param canvas canvas object
	 */
	public Enemy(int xStart,
			int yStart,
			int width,
			int height,
			int direction,
			boolean hidden,
			int wScr,
			int hScr,
			int xVel,
			int yVel,
			byte enemyType,
			MyCanvas canvas){
		// Sprite receives the array object that image holds at construction time. loadEnemyImages
		// later assigns a new array to image, while draw always reads the static field itself.
		super(image,xStart,yStart,width,height,direction,hidden,xVel,yVel,wScr,hScr);
		this.canvas=canvas;
		this.enemyType = enemyType;
		this.width = width;
		this.height = height;
		enemyAction = 1;
		xPosition1  = MyCanvas.canvasWidth/2-15;
		yPosition1 = 1;
		this.xStart = xStart;
		this.yStart = yStart;
	}
	/** Loads Resource Images e.g. Base image ,Hero Image, expolsion images
	 * @throws IOException 
	 */
	public static void  initResources() throws IOException{
		try{
			
			image= new Image[8];
			image[0] =  Image.createImage("/bg6base.png");
			
			// Slot 1 shares Hero's first image instead of loading its own, so Hero's images must
			// be loaded first. Types 3 to 6, 16 and 17 draw from this slot.
			image[1] = Hero.image[0] ;
			
			image[2] = Image.createImage("/explosion.png");
			image[3] = Image.createImage("/asteroid.png");
			image[4] = Image.createImage("/explosion1.png");
			image[5] = Image.createImage("/robotics.png");
			image[6] = Image.createImage("/satalite_shooter.png");
		}catch(Exception e){
			// Any failure is printed and swallowed, so the declared IOException never reaches the
			// caller, and the slots after the failing one stay null in the new array.
			System.out.println("Error in Enemy initResources : "+e);
		}
	}
	/**Loads Resource Bitmaps. 
	 * @param level level number 
	 * @return always 1
	 */
	public static int loadEnemyImages(int level){
		try{
			
			image= new Image[8];
			if(image[1]==null)
				image[1] = Hero.image[0] ;
			if(image[2]==null)
				image[2] = Image.createImage("/explosion.png");
			if(image[4]==null)
				image[4]=Image.createImage("/explosion1.png");
			if(image[3]==null)
				image[3]=Image.createImage("/asteroid.png");
			if(image[6]==null)
				image[6]=Image.createImage("/satalite_shooter.png");
			if(image[5]==null)
				image[5]=Image.createImage("/robotics.png");
			if(image[0]==null)
				image[0]=Image.createImage("/bg6base.png");
			
			// level only appears in this log message; the same images are loaded whatever the
			// level.
			Log.d("loaded IMAGES", "loaded"+level);
		}catch(Exception e){
			System.out.println("Error in Enemy LoadImage : "+e);
		}
		
		return 1;
	}
	/**
	 * Unloads the shared images and the images used by the given level.
	 * @param level level number
	 * @return always 1
	 */
	public static int unloadImages(int level){
		try{
			
			
			Log.d("UNLOAD IMAGES","UNLOADING");
			
			// Slots 1, 2 and 4 (hero sheet, small and large explosion) are dropped for every
			// level. The switch then drops the level's own images, and levels without a case, such
			// as 2, release only these three.
			image[1]=null;
			image[2]=null;
			image[4] = null;
			// Example: level 6 also clears slots 0, 3, 5 and 6, so afterwards every slot of the
			// table is null.
			switch (level) {
			case 1:
				image[3] = null;
				break;
			case 3:
				image[6] = null;
				break;
			case 4:
				image[5] = null;
				break;
			case 5:
				image[5] = null;
				break;
			case 6:
				image[0] = null;
				image[5] = null;
				image[6] = null;
				image[3] = null;
				break;
			case 7:
				image[5] = null;
				image[6] = null;
				image[3] = null;
				break;
			}
		}
		catch(Exception e){
			System.out.println("Error in Enemy UnLoadImage : "+e);
		}
		return 1;
	}
	/**Returns a random number between startint & maxint
	 * @param startint start Integer Number
	 * @param maxint Maximum Integer Number
	 * @return random number
	 */
	protected int getRandomNum(int startint,int maxint){
		// The unsigned shift clears the sign bit, so the value is non-negative, and the modulo
		// maps it into startint..maxint inclusive. Example: getRandomNum(1,2) is value % 2 + 1,
		// giving 1 or 2. getRandomNum(10,20) gives one of 11 values, so a test against 15 succeeds
		// about one time in 11.
		return Math.abs(random.nextInt()>>>1)%(maxint-startint+1)+startint;
	}
	/**Clipped Image
	 * @param g  graphics object.
	 * @param xPos  xPosition
	 * @param yPos  y position
	 * @param img  image to br clipped
	 * @param width1 width of Image to be clipped
	 * @param height1 height of image to be clipped
	 * @param clipX x coordinate to be clip
	 * @param clipY y coordinate to be clip
	 */
	public static void clipImage(Graphics g,int xPos,int yPos,Image img,int width1,int height1,int clipX,int clipY)
	{
		try
		{
			// Moving the image by the clip offset puts the region (clipX, clipY, width1, height1)
			// at xPos, yPos. With xPos 100 and clipX 16, the image is drawn at x 84, and only
			// source columns 16..31 show. The clip is then reset to the whole canvas so later
			// draws are not cut.
			g.setClip(xPos,yPos,width1,height1);
			g.drawImage(img,xPos-clipX,yPos-clipY, Graphics.TOP | Graphics.LEFT);
			g.setClip(0,0,MyCanvas.canvasWidth,MyCanvas.canvasHeight);
		}catch(Exception e)
		{
			System.out.println("sa-5-:"+e.toString());
			Log.d("Exception",Log.getStackTraceString(e));
		}
	}
	/**method Responsible for Set Clipping of image
	 * 
	 * @param g graphics object
	 * @param xpos X position of image
	 * @param yPos image y position
	 * @param image image
	 * @param ofX image X Offset
	 * @param ofY image Y Offset
	 * @param width image width
	 * @param height image height
	 */
	private static boolean get_Image( Graphics g,int xpos, int yPos,Image image,int ofX,int ofY,int width,int height){
		// Same cropping as clipImage, but with anchor 0 and any exception dropped silently.
		// Callers in this class ignore the boolean it returns.
		boolean retVal = false;
		try{
			// The argument order differs from clipImage: here the source offset comes before width
			// and height. For example, (100,47,22,19) shows the 22x19 region whose top-left corner
			// is at (100,47) in the sheet.
			g.setClip(xpos,yPos,width,height);
			g.drawImage(image,(xpos-ofX),(yPos-ofY),0);
			g.setClip(0,0,MyCanvas.canvasWidth,MyCanvas.canvasHeight);
			
		}catch(Exception e){
		}
		return retVal;
	}
	/**
	 * method Calls to draw enemies on canvas.
	 * @param g graphics object
	 */
	@Override
	public boolean draw(Graphics g){
		boolean retVal = true;		
		try {
			// A hidden enemy draws and moves nothing here, but update still runs at the end of
			// this method.
			if(!hidden){
			
			if(!enemyDie){
				// Movement happens before drawing, so the sprite appears at this frame's new
				// position. A frozen game skips movement only, not drawing.
				if(!MyCanvas.freezGame){
					moveOpponent();
				}
				
				switch (enemyType) {
					case 1:
							 getRandomNum(1,8);
							 enemyCapacity = 2;
				
							 // While frozen, the frame is forced back to 1 before the switch, so
							 // the asteroid always shows its first frame, even if that case then
							 // advances the counter.
							 if(MyCanvas.freezGame){
								 metState =1;
							 }
							// Each draw shows one of eight frames from the strip at y 31 of the
							// asteroid sheet and advances with probability one half, so a frame
							// lasts two draws on average.
							switch (metState) {
							case 1:
								 clipImage(g,xPosition,yPosition,image[3],16,17,0,31);
								 if(getRandomNum(1,2) == 2)
									 metState++;
							break;
							case 2:
								 clipImage(g,xPosition,yPosition,image[3],16,17,16,31);
								 if(getRandomNum(1,2) == 2)
									 metState++;
							break;
							case 3:
								 clipImage(g,xPosition,yPosition,image[3],18,17,32,31);
								 if(getRandomNum(1,2) == 2)
									 metState++;
							break;
							case 4:
								 clipImage(g,xPosition,yPosition,image[3],17,17,50,31);
								 if(getRandomNum(1,2) == 2)
									 metState++;
							break;
							case 5:
								 clipImage(g,xPosition,yPosition,image[3],14,17,67,31);
								 if(getRandomNum(1,2) == 2)
									 metState++;
							break;
							case 6:
								 clipImage(g,xPosition,yPosition,image[3],15,17,81,31);
								 if(getRandomNum(1,2) == 2)
									 metState++;
							break;
							case 7:
								clipImage(g,xPosition,yPosition,image[3],17,17,96,31);
								if(getRandomNum(1,2) == 2)
									metState++;
							break;
							case 8:
								 clipImage(g,xPosition,yPosition,image[3],17,17,112,31);
								 if(getRandomNum(1,2) == 2)
									 metState++;
							break;
							}
							// The wrap runs after drawing, keeping metState in 1..8. The box is
							// then set to 17x17 whatever the width of the frame just drawn.
							if(metState>8)
								metState = 1;
							 	width = 17;
								height = 17;
							break;
					case 2:
							getRandomNum(1,8);
							enemyCapacity = 6;
							
							if(MyCanvas.freezGame){
								metState =1;
							}							
							// Type 2 uses the strip at y 0 of the same sheet, with frames 31
							// pixels high and 27 to 31 wide.
							switch (metState) {
							case 1:
								 clipImage(g,xPosition,yPosition,image[3],31,31,0,0);
								 width = 31;
								 height = 31;
								
								 if(getRandomNum(1,2) == 2)
									 metState++;
								break;

							case 2:
								 clipImage(g,xPosition,yPosition,image[3],29,31,32,0);
								 width = 29;
								 height = 31;
								 if(getRandomNum(1,2) == 2)
									 metState++;
								break;
							case 3:
								 clipImage(g,xPosition,yPosition,image[3],27,31,62,0);
								 width = 27;
								 height = 31;
								 if(getRandomNum(1,2) == 2)
									 metState++;
								break;
							case 4:
								 clipImage(g,xPosition,yPosition,image[3],27,31,90,0);
								 width = 27;
								 height= 31;
								 if(getRandomNum(1,2) == 2)
									 metState++;
								break;
							case 5:
								 clipImage(g,xPosition,yPosition,image[3],29,31,118,0);
								 width = 29;
								 height = 31;
								 if(getRandomNum(1,2) == 2)
									 metState++;
								break;
							case 6:
								 clipImage(g,xPosition,yPosition,image[3],30,31,148,0);
								 width = 30;
								 height = 31;
								 if(getRandomNum(1,2) == 2)
									 metState++;
								break;
							case 7:
								clipImage(g,xPosition,yPosition,image[3],31,31,179,0);
								width = 31;
								height = 31;
								 if(getRandomNum(1,2) == 2)
									 metState++;
							break;
							case 8:
								 clipImage(g,xPosition,yPosition,image[3],31,31,211,0);
								 width = 31;
								 height =31;
								 if(getRandomNum(1,2) == 2)
									 metState++;
							break;
							}
							// The per-frame widths set above are overwritten here, so movement and
							// bounds checks always see a 31x31 box.
							if(metState>8)
								metState = 1;
							 	width = 31;
								height = 31;
								
							break;
					case 3:
							enemyCapacity = 6;	
							// A hit shows the region 20 pixels lower in the hero sheet for this
							// draw only. Clearing enemyHit returns the next draw to the normal
							// frame unless another hit sets it again.
							if(!enemyHit){
								get_Image(g,xPosition,yPosition,image[1],100,47,22,19);
							}else{
								get_Image(g,xPosition,yPosition,image[1],100,67,22,19);
								enemyHit = false;
							}
							width = 22;
							height = 19;
							break;
					case 4:
							enemyCapacity = 6;
							
							if(!enemyHit){
								get_Image(g,xPosition,yPosition,image[1],101,87,21,19);
							}else{
								get_Image(g,xPosition,yPosition,image[1],101,107,21,19);
								enemyHit = false;
							}
							width = 21;
							height = 19;
							break;
					case 5:
						enemyCapacity = 6;		
							if(!enemyHit){
								get_Image(g,xPosition,yPosition,image[1],104,127,15,15);
							}else{
								get_Image(g,xPosition,yPosition,image[1],104,143,15,15);
								enemyHit = false;
							}
							width = 15;
							height = 15;
							
							break;
					case 6:
							enemyCapacity = 4;
							if(!enemyHit){
								get_Image(g,xPosition,yPosition,image[1],100,47,22,19);
							}else{
								get_Image(g,xPosition,yPosition,image[1],100,67,22,19);
								enemyHit = false;
							}
							width = 22;
							height = 19;
							break;
					case 7:
						enemyCapacity =8;
						// roboticState cycles 1, 2, 3, 4 on every draw, even while frozen,
						// stepping 32 pixels across the sheet each time.
						switch (roboticState) {
						case 1:
									get_Image(g,xPosition,yPosition,image[5],0,0,32,32);
							break;
						case 2:
										get_Image(g,xPosition,yPosition,image[5],32,0,32,32);
							break;
						case 3:
							get_Image(g,xPosition,yPosition,image[5],64,0,32,32);
							break;
						case 4:
								get_Image(g,xPosition,yPosition,image[5],96,0,32,32);
							break;			
						}
						roboticState++;
						if(roboticState >=5)
							roboticState = 1;
						width = 32;
						height = 32;
						break;
					case 8:
						enemyCapacity = 30;		
						get_Image(g,xPosition,yPosition,image[6],0,0,15,40);
						width = 15;
						height = 40;
						break;
					case 9:
						enemyCapacity = 30;		
						get_Image(g,xPosition,yPosition,image[6],15,0,15,40);
						width = 15;
						height = 40;
						break;
					case 11:
							enemyCapacity = 4;
							// Flipping the shared static flag alternates between two 22x22 frames
							// that sit side by side at y 33.
							if(mineState){
								get_Image(g, xPosition, yPosition, image[5],0, 33, 22, 22);
								width = 22;
								height = 22;
								mineState = false;
							}else{
								get_Image(g, xPosition, yPosition, image[5],23, 33, 22, 22);
								width = 22;
								height = 22;
								mineState = true;
							}
							break;
					case 12:
							enemyCapacity = 4;
							// Types 12 and 13 use neighbouring 29x12 regions of slot 0 (x 63 and x
							// 33), matching their mirrored firing directions in update.
							get_Image(g, xPosition, yPosition, image[0],63, 97, 29, 12);
							width  = 29;
							height = 12;
							break;
					case 13:
							enemyCapacity = 4;
							get_Image(g, xPosition, yPosition, image[0], 33, 97, 29, 12);
							width = 29;
							height = 12;
							break;
					case 14:
							// Types 14 and 15 draw nothing and keep their previous width and
							// height. 15 is the type a powered-up enemy becomes after its
							// explosion.
							System.out.println("in enemy 14");
						
							break;
					case 15:
							System.out.println("in enemy 15");
						break;
					case 16:
							enemyCapacity = 4;
							if(!enemyHit){
								get_Image(g,xPosition,yPosition,image[1],100,47,22, 19);
							}else{
								get_Image(g,xPosition,yPosition,image[1],100,67,22, 19);
								enemyHit = false;
							}
							width = 22;
							height = 19;
							break;
					case 17:
							enemyCapacity = 4;
							if(!enemyHit){
								get_Image(g,xPosition,yPosition,image[1],100,47,22, 19);
							}else{
								get_Image(g,xPosition,yPosition,image[1],100,67,22, 19);
								enemyHit = false;
							}
							width = 22;
							height = 19;
							break;
					default:
						break;
				}//switch close
			}else{
				
				// Powered-up death: a small explosion from slot 2 over nine frames, after which
				// the enemy is revived as type 15, visible and no longer dying.
				if(powerUp)
				{
					// The death position is latched on the first explosion frame, so later frames
					// stay anchored even if xPosition or yPosition keep changing.
					if(!explosionLatched){
						explosionLatched = true;
						finalX = xPosition;
						finalY = yPosition;
					}
					// Counter 0 matches no case, so the first death draw shows nothing. Frames
					// 1..9 follow, each shifted up and left as the burst grows; for example frame
					// 5 is 31x30, drawn at finalX-5, finalY-7.
					switch (explosionCounter) {
					case 1:
						get_Image(g, finalX,finalY,image[2],0,4,18,18);
						break;
					case 2:
						get_Image(g, finalX-2,finalY-4,image[2],19,0,23,23);
						break;
					case 3:
						
						get_Image(g, finalX-4,finalY-3,image[2],44,0,27,26);
						break;
					case 4:
						get_Image(g, finalX-5,finalY-3,image[2],73,0,29,26);
						break;
					case 5:
						get_Image(g, finalX-5,finalY-7,image[2],105,0,31,30);
						break;
					case 6:
						get_Image(g, finalX-4,finalY-7,image[2],138,0,32,30);
						break;
					case 7:
						get_Image(g, finalX-3,finalY-9,image[2],0,31,31,31);
						
						break;
					case 8:
						get_Image(g, finalX-6,finalY-9,image[2],31,31,34,31);
					
						break;	
					case 9:
						get_Image(g, finalX-4,finalY-9,image[2],65,31,33,31);
						
						// Resetting here, followed by the increment below, leaves explosionCounter
						// at 1, so a later death starts directly at frame 1.
						explosionLatched = false;
						explosionCounter = 0; 
						hidden = false;
						enemyType = 15;
						enemyDie = false;
						powerUp = false;
						
						break;
					}
					explosionCounter++;
				}
				else if((enemyType != 8) && (enemyType != 9))
				{
					// Types 8 and 9 were already excluded by the enclosing test, so only types 2
					// and 14 reach this block. Type 2 gets the ring explosion, while a dying type
					// 14 draws nothing and is never hidden here.
					if ((enemyType == 2) || (enemyType == 14)|| (enemyType == 8)|| (enemyType == 9)){
						if(!(enemyType == 14) && !(enemyType == 8) && !(enemyType == 9)){
							if(!explosionLatched){
								explosionLatched = true;
								finalX = xPosition;
								finalY = yPosition;
							}
							// The default case covers counter 0 and anything above 6, drawing the
							// largest 46x46 frame. Frame 6 then ends the sequence and hides the
							// enemy.
							switch (explosionCounter) {
							
							case 1:
								get_Image(g, finalX,finalY,image[2],0,4,18,18);
								break;
							case 2:
								get_Image(g, finalX-3,finalY-4,image[2],0,73,26,26);
								break;
							case 3:
								get_Image(g, finalX-4,finalY-5,image[2],27,72,28,28);
								break;
							case 4:
								get_Image(g, finalX-7,finalY-8,image[2],56,69,34,34);
								break;
							case 5:
								get_Image(g, finalX-10,finalY-11,image[2],91,66,40,40);
								break;
							case 6:
								get_Image(g, finalX-13,finalY-14,image[2],132,63,46,46);
								// As in the powered-up path, the increment after the switch leaves
								// the counter at 1 for any later death.
								explosionLatched = false;
								explosionCounter = 0; 
								hidden = true;
								break;
							default:
								
								get_Image(g, finalX-13,finalY-14,image[2],132,63,46,46);
								break;
							}
							explosionCounter++;
						}
					}else{
						
						// Every other type uses the same nine-frame small explosion as the
						// powered-up path, but the sequence ends by hiding the enemy.
						if(!explosionLatched){
							explosionLatched = true;
							finalX = xPosition;
							finalY = yPosition;
						}
							switch (explosionCounter) {
							case 1:
									get_Image(g, finalX,finalY,image[2],0,4,18,18);
								break;
							case 2:
								get_Image(g, finalX-2,finalY-4,image[2],19,0,23,23);
								break;
							case 3:
								get_Image(g, finalX-4,finalY-3,image[2],44,0,27,26);
								break;
							case 4:
								get_Image(g, finalX-5,finalY-3,image[2],73,0,29,26);
								break;
							case 5:
								get_Image(g, finalX-5,finalY-7,image[2],105,0,31,30);
								break;
							case 6:
								get_Image(g, finalX-4,finalY-7,image[2],138,0,32,30);
								break;
							case 7:
								get_Image(g, finalX-3,finalY-9,image[2],0,31,31,31);
								
								break;
							case 8:
								get_Image(g, finalX-6,finalY-9,image[2],31,31,34,31);
							
								break;	
							case 9:
								get_Image(g, finalX-4,finalY-9,image[2],65,31,33,31);
								
								explosionLatched = false;
								explosionCounter = 0; 
								hidden = true;
								
								break;
							}
							explosionCounter++;
						
					}
				}
				else
				{
					
					// Types 8 and 9 use the large explosion from slot 4. It is anchored 15 pixels
					// (type 8) or 25 pixels (type 9) left of the sprite origin and 5 pixels below
					// it.
					if(!explosionLatched){
						explosionLatched = true;
						if(enemyType ==8)
						{
							finalX = xPosition -15;
						}
						else
						{
							finalX = xPosition -25;
						}
						finalY = yPosition+5;
					}
						// Frames 1..5 take 64- or 65-pixel-wide regions at x 0, 66, 131, 196 and
						// 261. Frame 6 draws nothing, resets the sequence and hides the enemy.
						switch (explosionCounter) {
						case 1:
								clipImage(g,finalX,finalY,image[4],65,65,0,0);
								break;
						case 2:
								clipImage(g,finalX,finalY,image[4],64,65,66,0);
								break;
						case 3:
								clipImage(g,finalX,finalY,image[4],64,65,131,0);
								break;
						case 4:
								clipImage(g,finalX,finalY,image[4],64,65,196,0);
								break;
						case 5:
								clipImage(g,finalX,finalY,image[4],64,65,261,0);
								break;
						case 6:
								explosionLatched = false;
								explosionCounter = 0; 
								hidden = true;
								
								break;
						}
						explosionCounter++;
					
					
				}
			}
		}
		} catch (Exception e) {
			// A failure while drawing is reported and makes draw return false, but update below
			// still runs.
			this.canvas.debugPrint("Exception"+" : Error in Enemy draw()::"+e.toString(), true);
			retVal = false;
		}

		// update is called from draw, so each draw also advances the base sprite and may fire.
		// Calling update separately as well would step the enemy twice per frame.
		update();
		
		return retVal;
	}
	/** method Responsible for update status of enemies
	 * 
	 * 
	 */
	@Override
	public boolean update(){
		boolean retVal = false;
		try{
			// Sprite's own update runs first, even for hidden or dying enemies.
			super.update();
			if(!hidden){
				if(!enemyDie){
					if(!MyCanvas.freezGame){
						// The volley timer pauses while frozen. Because the counter is reset
						// whenever it reaches its threshold, no volley can fire during a freeze.
						bulletCounter++;
					}
					// Types without a case here never fire. The thresholds of 15 and 34 give one
					// volley per 15 or per 34 unfrozen updates.
					switch (enemyType) {
						case 4:
							if(bulletCounter>=15){
								canvas.vectorBullet.addElement(new Bullet(xPosition+7, yPosition+10, 1, 5, 0, 
										false, MyCanvas.canvasWidth, MyCanvas.canvasHeight, 0, 8, (byte)12, canvas));								
								bulletCounter = 0;
							}
							break;
						case 5:
							if(bulletCounter>=15){
								canvas.vectorBullet.addElement(new Bullet(xPosition+12, yPosition+27, 1, 5, 0, 
										false, MyCanvas.canvasWidth, MyCanvas.canvasHeight, 0, 8, (byte)23, canvas));								
								bulletCounter = 0;
							}
							break;
						case 7:
							// Type 7 fires eight bullets at once from points around its 32x32
							// body. The two values after the canvas size differ per muzzle and
							// point away from the body, for example 0,-3 at the top and 0,3 at
							// yPosition+30.
							if(bulletCounter>=34){
								canvas.vectorBullet.addElement(new Bullet(xPosition+14, yPosition, 1, 5, 0, 
										false, MyCanvas.canvasWidth, MyCanvas.canvasHeight, 0, -3, (byte)14, canvas));
								
								canvas.vectorBullet.addElement(new Bullet(xPosition+14, yPosition+30, 1, 5, 0, 
										false, MyCanvas.canvasWidth, MyCanvas.canvasHeight, 0, 3, (byte)14, canvas));
								
								canvas.vectorBullet.addElement(new Bullet(xPosition+30, yPosition+14, 1, 5, 0, 
										false, MyCanvas.canvasWidth, MyCanvas.canvasHeight, 3, 2, (byte)14, canvas));
								
								canvas.vectorBullet.addElement(new Bullet(xPosition, yPosition+14, 1, 5, 0, 
										false, MyCanvas.canvasWidth, MyCanvas.canvasHeight, -3, 2, (byte)14, canvas));
								
								canvas.vectorBullet.addElement(new Bullet(xPosition+25, yPosition+25, 1, 5, 0, 
										false, MyCanvas.canvasWidth, MyCanvas.canvasHeight, 3, 3, (byte)14, canvas));
								
								canvas.vectorBullet.addElement(new Bullet(xPosition+5, yPosition+5, 1, 5, 0, 
										false, MyCanvas.canvasWidth, MyCanvas.canvasHeight, -3, -3, (byte)14, canvas));
								
								canvas.vectorBullet.addElement(new Bullet(xPosition+25, yPosition+5, 1, 5, 0, 
										false, MyCanvas.canvasWidth, MyCanvas.canvasHeight, 3, -1, (byte)14, canvas));
								
								canvas.vectorBullet.addElement(new Bullet(xPosition+5, yPosition+25, 1, 5, 0, 
										false, MyCanvas.canvasWidth, MyCanvas.canvasHeight, -3, 5, (byte)14, canvas));
								
								bulletCounter = 0;
							}
							break;
							
						case 8:
							// Types 8 and 9 mirror each other: three muzzles down the 40-pixel
							// height, with positive first values for 8 and negative ones for 9.
							if(bulletCounter>=34){
								canvas.vectorBullet.addElement(new Bullet(xPosition+13, yPosition+6, 1, 5, 0, 
										false, MyCanvas.canvasWidth, MyCanvas.canvasHeight, 1, -1, (byte)24, canvas));
								
								canvas.vectorBullet.addElement(new Bullet(xPosition+14, yPosition+19, 1, 5, 0, 
										false, MyCanvas.canvasWidth, MyCanvas.canvasHeight, 2, 1, (byte)24, canvas));
								
								canvas.vectorBullet.addElement(new Bullet(xPosition+13, yPosition+33, 1, 5, 0, 
										false, MyCanvas.canvasWidth, MyCanvas.canvasHeight, 1, 2, (byte)24, canvas));
								
								bulletCounter = 0;
							}
							break;
						case 9:
							if(bulletCounter>=34){
								canvas.vectorBullet.addElement(new Bullet(xPosition+1, yPosition+6, 1, 5, 0, 
										false, MyCanvas.canvasWidth, MyCanvas.canvasHeight, -1, -1, (byte)24, canvas));
								
								canvas.vectorBullet.addElement(new Bullet(xPosition, yPosition+19, 1, 5, 0, 
										false, MyCanvas.canvasWidth, MyCanvas.canvasHeight, -2, 1, (byte)24, canvas));
								
								canvas.vectorBullet.addElement(new Bullet(xPosition+1, yPosition+33, 1, 5, 0, 
										false, MyCanvas.canvasWidth, MyCanvas.canvasHeight, -1, 2, (byte)24, canvas));
								
								bulletCounter = 0;
							}
							break;
						case 12:
							// Type 12 fires from its right end (x+29) with 3,1, and type 13 from
							// its left end with -3,1.
							if(bulletCounter>=34){
								canvas.vectorBullet.addElement(new Bullet(xPosition+29, yPosition+6, 1, 5, 0, 
										false, MyCanvas.canvasWidth, MyCanvas.canvasHeight, 3, 1, (byte)24, canvas));
								bulletCounter = 0;
							}
							break;
						case 13:
							if(bulletCounter>=34){
								canvas.vectorBullet.addElement(new Bullet(xPosition, yPosition+6, 1, 5, 0, 
										false, MyCanvas.canvasWidth, MyCanvas.canvasHeight, -3, 1, (byte)24, canvas));
								bulletCounter = 0;
							}
							break;
							
					
					}
				}
				
			}
			// Reached only if nothing above threw, so the result is true exactly when the update
			// finished.
			retVal = true; 
		}catch(Exception e){
			System.out.println("Error  : "+e.toString());
		}
		
		return retVal;
	}
	
	/** method responsible for Drawing Explosion Animation.
	 * @param g graphics object
	 * @param finalX final x position
	 * @param finalY final y position
	 * @param explosionCounter counter 
	 * @return FALSE if drawing the frame failed, otherwise TRUE
	 */
	public static boolean showExplosion(Graphics g,int finalX,int finalY,int explosionCounter){
		// Frames 1..5 match the large explosion that draw shows for types 8 and 9. A counter of 0
		// or above 5 draws nothing and still returns true.
		boolean retVal = true;
		
		switch (explosionCounter) {
		case 1:
			try{clipImage(g,finalX,finalY,image[4],65,65,0,0);
			}catch(Exception e){System.out.println("err in explosion"+e);retVal = false;}
			break;
		case 2:
			try{clipImage(g,finalX,finalY,image[4],64,65,66,0);
			}catch(Exception e){System.out.println("err in explosion"+e);retVal = false;}
			break;
		case 3:
			try{clipImage(g,finalX,finalY,image[4],64,65,131,0);
			}catch(Exception e){System.out.println("err in explosion"+e);retVal = false;}
			break;
		case 4:
			try{clipImage(g,finalX,finalY,image[4],64,65,196,0);
			}catch(Exception e){System.out.println("err in explosion"+e);retVal = false;}
			break;
		case 5:
			try{clipImage(g,finalX,finalY,image[4],64,65,261,0);
			}catch(Exception e){System.out.println("err in explosion"+e);retVal = false;}
			break;
		}
		
		
		return retVal;
	}
	/**method Responsible for showing Explosion on Enemy.
	 * show a small explosion when enemy is destroyed
	 * @param g graphics object
	 * @param finalX final x position
	 * @param finalY final y position
	 * @param explosionCounter animation frame
	 * @return FALSE if drawing the frame failed, otherwise TRUE
	 */
	public static boolean showsmallExplosion(Graphics g,int finalX,int finalY,int explosionCounter){
		// The same nine frames as the small explosion in draw. The caller owns the counter and the
		// anchor, because nothing here changes any state.
		boolean retVal = true;
		switch (explosionCounter) {
		case 1:
			try{
				get_Image(g, finalX,finalY,image[2],0,4,18,18);
				}catch(Exception e){
					System.out.println("err in explosion"+e);
					retVal = false;
					}
			break;
		case 2:
			try{
				get_Image(g, finalX-2,finalY-4,image[2],19,0,23,23);
				}catch(Exception e){
					System.out.println("err in explosion"+e);
					retVal = false;
				}
			break;
		case 3:
			try{
				get_Image(g, finalX-4,finalY-3,image[2],44,0,27,26);
				}catch(Exception e){
					System.out.println("err in explosion"+e);
					retVal = false;
				}
			break;
		case 4:
			try{
				get_Image(g, finalX-5,finalY-3,image[2],73,0,29,26);
				}catch(Exception e){
					System.out.println("err in explosion"+e);
					retVal = false;
				}
			break;
		case 5:
			try{
				get_Image(g, finalX-5,finalY-7,image[2],105,0,31,30);
				}catch(Exception e){
					System.out.println("err in explosion"+e);
					retVal = false;
				}
			break;
		case 6:
			try{
					get_Image(g, finalX-4,finalY-7,image[2],138,0,32,30);
					}catch(Exception e){
						System.out.println("err in explosion"+e);
						retVal = false;
					}
				break;
			case 7:
				try{
					get_Image(g, finalX-3,finalY-9,image[2],0,31,31,31);
					}catch(Exception e){
						System.out.println("err in explosion"+e);
						retVal = false;
					}
				break;
			case 8:
				try{
					get_Image(g, finalX-6,finalY-9,image[2],31,31,34,31);
					}catch(Exception e){
						System.out.println("err in explosion"+e);
						retVal = false;
					}
				break;
			case 9:
				try{
				get_Image(g, finalX-4,finalY-9,image[2],65,31,33,31);
				}catch(Exception e){
					System.out.println("err in explosion"+e);
					retVal = false;
					}
				break;
			
		}
		
		return retVal;
	}
	/**
	 * Method Responsible for moving 
	 */
	public void moveOpponent(){
		
		// Types without a case here (such as 1, 2, 8, 9, 14 and 15) are moved by this method only
		// through the clamp at the end.
		switch (enemyType) {
			case 1:
					break;
			case 2:	
					break;
			case 3:
					// Zigzag: y grows by 2 per call, and the sideways direction flips whenever
					// yPosition is a multiple of 22. Starting at y 0, it flips at 0, 22, 44 and so
					// on, every 11 calls. An odd starting y never lands on a multiple of 22, so it
					// keeps its first direction.
					yVel1 = 2;
					if(yPosition%22 == 0){
						if(!move)
							move = true;
						else
							move = false;
					}
					if(move){
						xVel1 = 1;										
					}else{
						xVel1 = -1;						
					}
					xPosition+= xVel1;
					yPosition+= yVel1;
					break;
			case 4:			
					// Vertical direction follows move. Starting at y 44 with move false, it flips
					// to true and goes down to 66, flips and climbs back to 44, then flips again,
					// so it bobs within a 22-pixel band.
					if(yPosition%22 == 0){
						if(!move)
							move = true;
						else
							move = false;
					}
					if(move){
						yVel1 = 2;						
						xVel1 = 1;						
					}else{
						yVel1 = -2;						
						xVel1 = -1;						
					}
					yPosition+= yVel1;
					
					if(xPosition+width > MyCanvas.canvasWidth){						
						xVel1 = -xVel1;						
					}
					if(xPosition < 0){						
						xVel1 = -xVel1;						
					}
			case 5:
					yVel1 = 1;					
					// Each call has about a 1 in 11 chance of a rightward step of 4. Only if that
					// fails is the leftward test made, also about 1 in 11; otherwise the previous
					// xVel1 carries over.
					if(getRandomNum(10,20) == 15){
						xVel1 = 4;
					}else if(getRandomNum(20,30) == 25){
						xVel1 = -4;
					}
					xPosition+=xVel1;
					yPosition+=yVel1;
					
					// At the right edge the step is undone instead of reversed, so the enemy stays
					// pinned there until a leftward roll.
					if(xPosition+width > MyCanvas.canvasWidth){						
					xPosition-=xVel1;
					}
					if(xPosition < 0){						
						xVel1 = -xVel1;	
					}
					break;
			case 6:	
					
					yVel1 = 1;
					// Like type 3, but falling 1 per call with a period of 32, so the sideways
					// direction flips every 32 calls.
					if(yPosition%32 == 0){
						if(!move)
							move = true;
						else
							move  = false;
					}if(move){
						xVel1 = 1;						
					}else{
						xVel1 = -1;						
					}
					xPosition+= xVel1;
					yPosition+= yVel1;
					break;
			case 7:		
					// Sets yVel1 to 1 with chance one half. The field starts at 0 and nothing
					// resets it, so type 7 hovers until the first successful roll and falls from
					// then on.
					if(getRandomNum(1,2) == 2){
										
						yVel1 = 1;
					}
					if(yPosition%22 == 0){
						
						if(!move)
						{
							
							move = true;
						}
						
						else
							move = false;
						
					}if(move){
						xVel1 = 1;						
					}else{
						xVel1 = -1;						
					}
					if(xPosition < 0)
					{
						
						xVel1 = 1;
					}
					else if(xPosition > MyCanvas.canvasWidth)
					{
						xVel1 = -1;
						
					}
					xPosition+= xVel1;
					yPosition+= yVel1;
					break;
			case 11:
					yVel1 = 2;					
					// Unlike type 5, both rolls are made on every call, so a leftward roll can
					// override a rightward one in the same call. Reaching either edge reverses the
					// direction.
					if(getRandomNum(10,20) == 15){
						xVel1 = 4;
					}
					if(getRandomNum(20,30) == 25){
						xVel1 = -4;
					}
					
					xPosition+=xVel1;
					yPosition+=yVel1;
					
					if(xPosition+width > MyCanvas.canvasWidth){						
						xVel1 = -xVel1;						
					}
					if(xPosition < 0){						
						xVel1 = -xVel1;						
					}
					break;
			case 12:
					yVel1 = 1;					
					xVel1 = 0;
					// Types 12 and 13 move only vertically. Starting on screen, they fall at 1
					// until the bottom edge passes canvasHeight, then move is set and, with
					// moveDown still false, they climb at 1. Once above the top, moveDown is set
					// and they fall again, and with both flags set they keep falling past the
					// bottom.
					if(yPosition<0 && !moveDown){
						moveDown = true;
					}	
					if((yPosition+height > MyCanvas.canvasHeight) && !move){
						move = true;
					}
					if(move){							
							if(moveDown)
							{								
								yVel1 = 1;
							}
							else
							{								
								yVel1 = -1;														
							}																					
					}
					
					xPosition += xVel1;
					yPosition += yVel1;
					break;
			case 13:
					yVel1 = 1;					
					xVel1 = 0;
					if(yPosition<0 && !moveDown){
						moveDown = true;
					}	
					if((yPosition+height > MyCanvas.canvasHeight) && !move){
						move = true;
					}
					if(move){							
							if(moveDown)
							{								
								yVel1 = 1;
							}
							else
							{								
								yVel1 = -1;														
							}
													
					}
					xPosition += xVel1;
					yPosition += yVel1;
					break;
			case 16:
					xVel1 = 0;
					yVel1 = 2;
					// Type 16 falls at 2 until it passes a third of the canvas height, then steps
					// 2 right and 1 up. Example with height 300: from y 102 it goes to 101, then
					// 100, then falls back to 102, so it hovers near y 100 while drifting right.
					// Past canvasWidth-20 it drops at 2 again.
					if(yPosition > MyCanvas.canvasHeight/3){
						xVel1 = 2;
						yVel1 = -1;
						if(xPosition > MyCanvas.canvasWidth - 20){
							xVel1 = 0;
							yVel1 = 2;
						}
					}
					xPosition+=xVel1;
					yPosition+=yVel1;
					break;
			case 17:
					xVel1 = 0;
					yVel1 = 2;
					// Mirror of type 16: it drifts left along the same line and drops once x is
					// under 10.
					if(yPosition > MyCanvas.canvasHeight/3){
						xVel1 = -2;
						yVel1 = -1;
						if(xPosition < 10){
							xVel1 = 0;
							yVel1 = 2;
						}
					}
					xPosition+=xVel1;
					yPosition+=yVel1;
					break;
			
		}
		// Every type ends clamped to 0..canvasWidth-width, using the width set by the previous
		// draw.
		if(xPosition + width > MyCanvas.canvasWidth){
			xPosition = MyCanvas.canvasWidth - width;
		}
		if(xPosition < 0){
			xPosition = 0;
		}
		
	}


	

	//EOC
}
//EOF
