/*
 * Runs one boss enemy: it keeps the boss images in a static array, moves the boss, draws it from
 * parts of strip images chosen by the boss type, and adds its bullets to the canvas bullet vector.
 * Each frame, draw() moves the boss unless the game is frozen, paints the current type, and always
 * ends by calling update(), which fires on frame counters. The type, the movement phase flags and
 * the killed flag are static, so every Boss object shares them. Images must be loaded with
 * initResources() or loadEnemyImages() before a boss is built or drawn, because both the
 * constructor and draw() read the static array.
 */
package com.game.battlespace;

import java.io.IOException;
import java.util.Random;

/**
** class Boss
*******************************************************
****the Boss class draws and moves the boss sprite of
****a level and fires its bullets. The images are shared
****by all instances and loaded per level.
*******************************************************
**/
public class Boss extends Sprite
{
    /**
     * Slots 0 to 4 hold the images for boss types 1 to 5, and slot 6 holds the image for type 11;
     * slot 5 is never filled here.
     */
    public static Image [] image;
    /**
     * enemyType is static, so building any Boss switches the drawing, movement and firing of every
     * existing Boss to the new type.
     */
    public static byte enemyAction=0, enemyType=1, weaponCounter=0;
    public static int gameLevel=0;
    /**
     * verticalMovement and downMovement store the movement phase. Because they are static, two
     * bosses alive at once would share one phase.
     */
    public static boolean isBossKilled = false, isBossExist = true, verticalMovement = false, downMovement = true;
    protected int xDistance = 0;
	protected int metState = 1;
	/**
	 * Counts unfrozen frames between timed bursts in update(); it is set back to 0 when a burst is
	 * fired for types 1 to 5 and 11.
	 */
	private byte bulletCounter = 0;
	private byte explosionCounter = 0;
	public int finalX = 0, finalY = 0;
	/**
	 * xVel1 and yVel1 are the velocities that moveOpponent() applies, kept apart from the values
	 * passed to the Sprite constructor. nozzleCounter steps the nozzle animation of types 2 and 4,
	 * and update() reads it to time their shots.
	 */
	public int xPosition1=0, yPosition1=0, xVel1=0, yVel1=0, nozzleCounter = 0;
	
	public boolean enemyDie = false;
	public boolean explosionLatched = false;
	public boolean lightOn = false;
	
	protected Random random = new Random();
	/**
	 * Supplies the hero position for steering, the bullet vector that update() fills, and
	 * debugPrint for errors in drawing.
	 */
	private MyCanvas canvas;
	
	/**
	 ** Constructor
	 *****************************************
	 */
	public Boss(int xStart, int yStart, int width, int height, int direction, boolean hidden, int wScr, int hScr,  int xVel, int yVel, byte enemyType, MyCanvas canvas)
	{
		// Passes whatever array the static field holds at this moment, so the images must already
		// be loaded.
		super(image, xStart, yStart, width, height, direction, hidden, xVel, yVel, wScr, hScr);
		this.canvas = canvas;
		// Writes the shared static field, not a field of this object.
		Boss.enemyType = enemyType;
		this.width = width;
		this.height = height;
		enemyAction = 1;
		
		// Sets a start point 15 px left of the canvas centre and 5 px above the top.
		xPosition1 = MyCanvas.canvasWidth/2-15;
		yPosition1 = -5;
	}
	
	
	/**
	 ** Method initResources
	 ** Static method to load resources
	 *****************************************
	 */
	public static void initResources() throws IOException
	{
		try
		{
    		// Any failure jumps to the catch, so the slots after the failing image stay null. The
    		// exception is printed rather than rethrown, which means the declared IOException
    		// never reaches the caller from this block.
    		image = new Image[7];
    		
    		image[0] = Image.createImage("/Boss1.png");
			image[1] = Image.createImage("/Boss2.png");
			image[2] = Image.createImage("/Boss3.png");
			image[3] = Image.createImage("/Boss4.png");
			image[4] = Image.createImage("/Boss5.png");
			// Slot 6 is loaded here and slot 5 is left empty, which matches the indexes that
			// draw() reads.
			image[6] = Image.createImage("/powerstation.png");
		}
		catch(Exception e) { System.out.println("Error in boss initResources : "+e); }
	}
	
	/**
 	 ** loadEnemyImages()
	 ** Dynamic method to load resources while playing 
	 *****************************************
	 */
	public static int loadEnemyImages(int level)
	{
		try
		{
			gameLevel = level;
			
			// The array is replaced first, so every slot starts null and each null test below
			// passes. As a result each case loads all the images it names, and the images of other
			// levels are dropped.
			image = new Image[7];
			
			// Levels 2 to 5 load the images of boss n-1 and boss n, level 1 loads only the first,
			// level 6 loads the power station, and level 7 loads all five bosses. Any other level
			// leaves the fresh array empty.
			switch(level)
			{
				case 1:
					if(image[0]==null) image[0] = Image.createImage("/Boss1.png");
						break;
				case 2: 
					if(image[0]==null) image[0] = Image.createImage("/Boss1.png");
					if(image[1]==null) image[1] = Image.createImage("/Boss2.png");
						break;
				case 3: 
					if(image[1]==null) image[1] = Image.createImage("/Boss2.png");
					if(image[2]==null) image[2] = Image.createImage("/Boss3.png");
						break;
				case 4: 
					if(image[2]==null) image[2] = Image.createImage("/Boss3.png");
					if(image[3]==null)image[3] = Image.createImage("/Boss4.png");
						break;
				case 5:
					if(image[3]==null)image[3] = Image.createImage("/Boss4.png");
					if(image[4]==null)image[4] = Image.createImage("/Boss5.png");
						break;
				case 6 : 
					if(image[6]==null)image[6] = Image.createImage("/powerstation.png");
						break;
				
				case 7: 
					image[0] = Image.createImage("/Boss1.png");
					image[1] = Image.createImage("/Boss2.png");
					image[2] = Image.createImage("/Boss3.png");
					image[3] = Image.createImage("/Boss4.png");
					image[4] = Image.createImage("/Boss5.png");
						break;
			}
			
		}
		catch(Exception e) { System.out.println("Error in Boss LoadImage : "+e); }
		
		// Returns 1 even when loading failed, so callers can't tell success from failure.
		return 1;
	}
	
	/**
 	 ** unloadImages()
	 ** Dynamic method to release resources while playing 
	 *****************************************
	 */
	public static int unloadImages(int level)
	{
		try
		{
			// Clears the same slots that loadEnemyImages() fills for that level. If the array was
			// never created, the NullPointerException is caught and printed.
			switch(level)
			{
				case 1:
					image[0] = null;
						break;
				case 2: 
					image[0] = null;
					image[1] = null;
						break;
				case 3: 
					image[1] = null;
					image[2] = null;
						break;
				case 4: 
					image[2] = null;
					image[3] = null;
						break;
				case 5:
					image[3] = null;
					image[4] = null;
						break;
				case 6 : 
					image[6] = null;
						break;
				case 7: 
					image[0] = null;
					image[1] = null;
					image[2] = null;
					image[3] = null;
					image[4] = null;
						break;
			}
			
		}
		catch(Exception e) { System.out.println("Error in Enemy UnLoadImage : "+e); }
		
		// Returns 1 in every case, like loadEnemyImages().
		return 1;
	}

    /**
	 ** Method getRandomNum(int,int)
	 ****************************************
	 ** To generate randomvalues within the upper and lower limit specified.
	 ****************************************
	 */
    protected int getRandomNum(int startint, int maxint)
	{
		// The unsigned shift clears the sign bit, so the value is 0 to 2^31-1 before the modulo.
		// The range holds maxint - startint + 1 values; for example getRandomNum(1,30) gives 1 to
		// 30. A range of zero makes the modulo throw ArithmeticException.
		return Math.abs(random.nextInt() >>> 1) % (maxint - startint + 1) + startint;
	}
    
    public void clipImage(Graphics g, int xPos, int yPos, Image img, int width, int height, int clipX, int clipY)
    {
    	try
        {
    		g.setClip(xPos, yPos, width, height);
    		// The image is shifted so that (clipX, clipY) on the strip lands at (xPos, yPos), and
    		// the clip shows only one frame.
    		g.drawImage(img, xPos - clipX, yPos - clipY, Graphics.TOP | Graphics.LEFT);
    		// Restores the clip to the full canvas, so later drawing in the same frame isn't cut
    		// down to this frame's rectangle.
    		g.setClip(0,0, MyCanvas.canvasWidth, MyCanvas.canvasHeight);
		}
    	catch (Exception e) { canvas.debugPrint("sa-5-:" + e.toString(), true);	}
    }
    
    /**
     * Works like clipImage() but is static and uses anchor 0. It paints the width by height region
     * that starts at (ofX, ofY) in the image at screen point (xpos, yPos).
     */
    private static boolean get_Image(Graphics g, int xpos, int yPos, Image image, int ofX, int ofY, int width, int height)
    {
    	boolean retVal = false;
    	try
    	{
    		g.setClip(xpos, yPos, width, height);
    		g.drawImage(image, (xpos-ofX), (yPos-ofY), 0);
    		g.setClip(0,0, MyCanvas.canvasWidth, MyCanvas.canvasHeight);
    	}
    	catch(Exception e){ }
    	// Always returns false, and any drawing exception is swallowed silently.
    	return retVal;
    }
	
	/**
	 ** Method draw(Graphics g)
	 ****************************************
	 ** This overides the method in Sprite. Unless the boss is hidden
	 ** or killed it moves the boss and draws the image parts of the
	 ** current boss type, then lets it fire through update().
	 ****************************************
	 */
	@Override
	public boolean draw(Graphics g)
	{	
		boolean retVal = true;
		try
		{
			// A hidden or killed boss is neither moved nor drawn, but update() below still runs.
			if(!hidden && !isBossKilled)
			{
				// Movement happens before drawing, so the image is painted at this frame's new
				// position.
				if(!MyCanvas.freezGame) moveOpponent();
				
				switch (enemyType)
				{	
					case 1 :
							// The width and height set in each case are the box that
							// moveOpponent() uses on the next frame for edge bounces, the dive
							// limit and the hero test.
							get_Image(g, xPosition, yPosition, image[0], 0, 0, 75, 63);
							width = 75;
							height = 63;
							// lightOn flips on every frame that draws type 1.
							if(lightOn)
							{
								lightOn = false;
							}
							else
							{
								lightOn = true;
							}
								break;
								
								
					case 2 :
							// Type 2 is built from three regions of image[1]: the left nozzle
							// (33x103 at offset 0), the right nozzle (offset 100) and the 66x88
							// body (offset 33). Values 0 to 4 lower the left nozzle by 5 px and
							// values 11 to 14 lower the right one. Every other value, including
							// exactly 5 and 10, uses the rest pose.
							if(nozzleCounter<5)
							{
								get_Image(g, xPosition, yPosition+5, image[1], 0, 0, 33, 103);
								get_Image(g, xPosition+80, yPosition, image[1], 100, 0, 33, 103);
								get_Image(g, xPosition+23, yPosition+27, image[1], 33, 0, 66, 88);
							} 
							else if(nozzleCounter>5 && nozzleCounter<10)
							{
								get_Image(g, xPosition, yPosition, image[1], 0, 0, 33, 103);
									get_Image(g, xPosition+80, yPosition, image[1], 100, 0, 33, 103);
									get_Image(g, xPosition+23, yPosition+27, image[1], 33, 0, 66, 88);
							}
							else if(nozzleCounter>10 && nozzleCounter<15)
							{
								get_Image(g, xPosition, yPosition, image[1], 0, 0, 33, 103);
								get_Image(g, xPosition+80, yPosition+5, image[1], 100, 0, 33, 103);
								get_Image(g, xPosition+23, yPosition+27, image[1], 33, 0, 66, 88);
							}
							else
							{
								get_Image(g, xPosition, yPosition, image[1], 0, 0, 33, 103);
								get_Image(g, xPosition+80, yPosition, image[1], 100, 0, 33, 103);
								get_Image(g, xPosition+23, yPosition+27, image[1], 33, 0, 66, 88);
							}
							width = 103;
							height = 100;
							
							// The reset is tested before the increment. For example, at 19 the
							// counter goes to 0 and then to 1, so after draw() the counter runs
							// from 1 to 19.
							if(nozzleCounter>18) nozzleCounter = 0;
							if(!MyCanvas.freezGame) nozzleCounter++;
								break;
								
					case 3 :
							get_Image(g, xPosition, yPosition, image[2], 0, 0, 70, 60);
							width = 70;
							height = 60;
								break;
					case 4 :
							// Type 4 draws a 90x105 body from image[3] and two 41x65 nozzles taken
							// from offsets 131 and 90. Values 6 to 9 spread the nozzles 5 px
							// wider, values 11 to 14 drop the right nozzle 11 px, and 5, 10 and
							// values above 14 drop the left nozzle.
							if(nozzleCounter<5)
							{
								get_Image(g, xPosition, yPosition, image[3], 0, 0, 90, 105);
								get_Image(g, xPosition-8, yPosition-6, image[3], 131, 0, 41, 65);
								get_Image(g, xPosition+59, yPosition-6, image[3], 90, 0, 41, 65);
							} 
							else if(nozzleCounter>5 && nozzleCounter<10)
							{
								get_Image(g, xPosition, yPosition, image[3], 0, 0, 90, 105);
								get_Image(g, xPosition-13, yPosition-6, image[3], 131, 0, 41, 65);
								get_Image(g, xPosition+64, yPosition-6, image[3], 90, 0, 41, 65);
							}
							else if(nozzleCounter>10 && nozzleCounter<15)
							{
								get_Image(g, xPosition, yPosition, image[3], 0, 0, 90, 105);
								get_Image(g, xPosition-13, yPosition-6, image[3], 131, 0, 41, 65);
								get_Image(g, xPosition+64, yPosition+5, image[3], 90, 0, 41, 65);
							}
							else
							{
								get_Image(g, xPosition, yPosition, image[3], 0, 0, 90, 105);
								get_Image(g, xPosition-13, yPosition+5, image[3], 131, 0, 41, 65);
								get_Image(g, xPosition+64, yPosition-6, image[3], 90, 0, 41, 65);
								
								// The reset is only reached in the last branch. At 22 it goes to 0
								// and then the increment below makes it 1, so shots timed at 15
								// and 17 in update() fall within one cycle.
								if(nozzleCounter>21) nozzleCounter = 0;
							}
							
							if(!MyCanvas.freezGame) nozzleCounter++;
							// The box is set to 128x81 rather than the body size, and this is the
							// size that movement and bouncing use.
							width = 128;
							height = 81;
								break;
					case 5 :
							get_Image(g, xPosition, yPosition, image[4], 0, 0, 90, 77);
							width = 90;
							height = 77;
								break;
					// Type 11 is the only type drawn from slot 6, which is loaded by level 6.
					case 11 :
						get_Image(g, xPosition, yPosition, image[6], 0, 0, 64, 69);
						width = 64;
						height = 69;
								break;
				}
			}
		}
		catch(Exception e) 
		{
			canvas.debugPrint("Exception : Error in boss draw()::"+e.toString(), true);
			retVal = false;
		}
		
		// Called outside the hidden test and after any caught exception, so the burst timer
		// advances and fires for a hidden boss too, unless it is killed.
		update();
		return retVal;
	}
	
	/**
 	 ** Method to update the enemy and enemy bullet
 	 ********************************************
	**/
	 @Override
	 public boolean update()
	 {
		 boolean retVal = false;
		 try
		 {
			 // update runs after draw has already incremented nozzleCounter. So these shots come
			 // at the counter values where draw goes back to its rest pose (exactly 5, 10 and 15
			 // fall to the else branch there). While the game is frozen the counter holds and no
			 // nozzle fires.
			 if(!isBossKilled && !MyCanvas.freezGame && enemyType==2)
			 {
				 if(nozzleCounter == 5)
					 canvas.vectorBullet.addElement(new Bullet(xPosition+13, yPosition+108, 1, 5, 0, false, MyCanvas.canvasWidth , MyCanvas.canvasHeight,0,6,(byte)25,canvas));
				 if(nozzleCounter == 10 || nozzleCounter == 0)
					 canvas.vectorBullet.addElement(new Bullet(xPosition+55, yPosition+114, 1, 5, 0, false, MyCanvas.canvasWidth , MyCanvas.canvasHeight,0,6,(byte)23,canvas));
				 if(nozzleCounter == 15)
					 canvas.vectorBullet.addElement(new Bullet(xPosition+95, yPosition+108, 1, 5, 0, false, MyCanvas.canvasWidth , MyCanvas.canvasHeight,0,6,(byte)25,canvas));
			 }
			 
			 if(!isBossKilled && !MyCanvas.freezGame && enemyType==4)
			 {
				 if(nozzleCounter == 17)
					 canvas.vectorBullet.addElement(new Bullet(xPosition-9, yPosition+67, 1, 5, 0, false, MyCanvas.canvasWidth , MyCanvas.canvasHeight,0,6,(byte)25,canvas));
				 if(nozzleCounter == 10 || nozzleCounter == 0)
					 canvas.vectorBullet.addElement(new Bullet(xPosition+45, yPosition+104, 1, 5, 0, false, MyCanvas.canvasWidth , MyCanvas.canvasHeight,0,6,(byte)23,canvas));
				 if(nozzleCounter == 15)
					 canvas.vectorBullet.addElement(new Bullet(xPosition+99, yPosition+67, 1, 5, 0, false, MyCanvas.canvasWidth , MyCanvas.canvasHeight,0,6,(byte)25,canvas));
			 }
			 
			 // The counter stops while the game is frozen, so freezing delays a burst instead of
			 // skipping it.
			 if(!MyCanvas.freezGame) bulletCounter++;
			 
			 // Bursts come every 24 unfrozen frames. While the boss is killed, nothing resets the
			 // byte counter, so it keeps rising and wraps from 127 to -128. The same happens for a
			 // type with no case below, because that type never resets it.
			 if(bulletCounter>=24 && !isBossKilled)
			 {
					switch (enemyType)
					{
						case 1:
							// The five bullets differ only in spawn point and in the first of the
							// two ints before the byte, going -1, -1, 0, 1, 1 from left to right.
							// This spreads them in a fan below the boss.
							canvas.vectorBullet.addElement(new Bullet(xPosition+5, yPosition+20, 1, 5, 0, false, MyCanvas.canvasWidth , MyCanvas.canvasHeight,-1,2,(byte)24, canvas)); 
							canvas.vectorBullet.addElement(new Bullet(xPosition+20, yPosition+55, 1, 5, 0, false, MyCanvas.canvasWidth , MyCanvas.canvasHeight,-1,2,(byte)24,canvas)); 
							canvas.vectorBullet.addElement(new Bullet(xPosition+33, yPosition+60, 1, 5, 0, false, MyCanvas.canvasWidth , MyCanvas.canvasHeight,0,2,(byte)24, canvas));
							canvas.vectorBullet.addElement(new Bullet(xPosition+46, yPosition+55, 1, 5, 0, false, MyCanvas.canvasWidth , MyCanvas.canvasHeight,1,2,(byte)24,canvas)); 
							canvas.vectorBullet.addElement(new Bullet(xPosition+70, yPosition+20, 1, 5, 0, false, MyCanvas.canvasWidth , MyCanvas.canvasHeight,1,2,(byte)24, canvas));
							bulletCounter = 0; 
								break;
						case 2:
							// Types 2 and 4 fire only from the nozzle timing above, so the burst
							// timer is just reset for them.
							bulletCounter = 0; 
								break;
						case 3:
							canvas.vectorBullet.addElement(new Bullet(xPosition+11, yPosition+54, 1, 5, 0, false, MyCanvas.canvasWidth , MyCanvas.canvasHeight,0,6,(byte)23,canvas)); 
							canvas.vectorBullet.addElement(new Bullet(xPosition+55, yPosition+54, 1, 5, 0, false, MyCanvas.canvasWidth , MyCanvas.canvasHeight,0,6,(byte)23,canvas));
							canvas.vectorBullet.addElement(new Bullet(xPosition+33, yPosition+57, 1, 5, 0, false, MyCanvas.canvasWidth , MyCanvas.canvasHeight,0,6,(byte)25, canvas));
							
							// Two bullets leave from each side of type 3. The pair with a second
							// int of -3 starts higher on the hull, where the pair with 3 starts
							// lower.
							canvas.vectorBullet.addElement(new Bullet(xPosition+3, yPosition+31, 1, 5, 0, false, MyCanvas.canvasWidth , MyCanvas.canvasHeight,-2,3,(byte)24,canvas)); 
							canvas.vectorBullet.addElement(new Bullet(xPosition+64, yPosition+31, 1, 5, 0, false, MyCanvas.canvasWidth , MyCanvas.canvasHeight,2,3,(byte)24,canvas));
							canvas.vectorBullet.addElement(new Bullet(xPosition+3, yPosition+9, 1, 5, 0, false, MyCanvas.canvasWidth , MyCanvas.canvasHeight,-2,-3,(byte)24,canvas)); 
							canvas.vectorBullet.addElement(new Bullet(xPosition+64, yPosition+9, 1, 5, 0, false, MyCanvas.canvasWidth , MyCanvas.canvasHeight,2,-3,(byte)24,canvas));
							bulletCounter = 0;
								break;
						case 4:
							 
							bulletCounter = 0; 
								break;
						case 5:
							canvas.vectorBullet.addElement(new Bullet(xPosition+44, yPosition+75, 1, 5, 0, false, MyCanvas.canvasWidth , MyCanvas.canvasHeight,0,6,(byte)25,canvas)); 
							canvas.vectorBullet.addElement(new Bullet(xPosition+16, yPosition+75, 1, 5, 0, false, MyCanvas.canvasWidth , MyCanvas.canvasHeight,0,6,(byte)23,canvas)); 
							canvas.vectorBullet.addElement(new Bullet(xPosition+70, yPosition+75, 1, 5, 0, false, MyCanvas.canvasWidth , MyCanvas.canvasHeight,0,6,(byte)23,canvas));
							// The last four bullets of type 5 use byte code 12 instead of 23 or 25
							// and start from points higher on the hull.
							canvas.vectorBullet.addElement(new Bullet(xPosition+5, yPosition+50, 1, 5, 0, false, MyCanvas.canvasWidth , MyCanvas.canvasHeight,0,6,(byte)12,canvas)); 
							canvas.vectorBullet.addElement(new Bullet(xPosition+27, yPosition+32, 1, 5, 0, false, MyCanvas.canvasWidth , MyCanvas.canvasHeight,0,6,(byte)12,canvas)); 
							canvas.vectorBullet.addElement(new Bullet(xPosition+60, yPosition+32, 1, 5, 0, false, MyCanvas.canvasWidth , MyCanvas.canvasHeight,0,6,(byte)12,canvas)); 
							canvas.vectorBullet.addElement(new Bullet(xPosition+82, yPosition+50, 1, 5, 0, false, MyCanvas.canvasWidth , MyCanvas.canvasHeight,0,6,(byte)12,canvas));
							bulletCounter = 0;
								break;
						case 11:
							canvas.vectorBullet.addElement(new Bullet(xPosition+30, yPosition+68, 1, 5, 0, false, MyCanvas.canvasWidth , MyCanvas.canvasHeight,0,8,(byte)25,canvas)); 
							canvas.vectorBullet.addElement(new Bullet(xPosition+22, yPosition+68, 1, 5, 0, false, MyCanvas.canvasWidth , MyCanvas.canvasHeight,0,8,(byte)23,canvas)); 
							canvas.vectorBullet.addElement(new Bullet(xPosition+38, yPosition+68, 1, 5, 0, false, MyCanvas.canvasWidth , MyCanvas.canvasHeight,0,8,(byte)23,canvas)); 
							bulletCounter = 0;
								break;
					}
				 
			 }
		 	// Reached only if no bullet creation threw, so false means the frame's firing was cut
		 	// short.
		 	retVal = true;
		 }
		 catch(Exception e) { System.out.println("Error  : "+e.toString()); }		 
		 
		 return retVal;
	}
	
	 public void attackOpponent()
	 {
		 
	 }
	 
	 public void moveOpponent()
	 {
		// Every boss type alternates between a sideways wander phase and a dive toward the hero
		// that ends with a climb back up. Types 3, 4 and 5 also steer while they dive.
		switch (enemyType)
		{
			case 1: 
			case 2:
				if(!verticalMovement)
				{
					// There is a 1 in 30 chance per frame to pick a new sideways speed. Half the
					// time that speed is -4 to -2, otherwise it is 2 to 4, so the new speed is
					// never 0.
					if (getRandomNum(1,30)==15)
					{
						int x = getRandomNum(-4,-2);
						int y = getRandomNum(2,4);
						// xVel1 starts at 0, so the boss stays still until the first speed is
						// drawn.
						if (getRandomNum(1,2)==2) xVel1 = x; else xVel1 = y;
					}
										
					xPosition+=xVel1;
					// These tests only flip the velocity. The clamps at the end of the method pull
					// the position back onto the screen.
					if (xPosition+width > MyCanvas.canvasWidth) xVel1=-xVel1;
					if (xPosition < 0) xVel1=-xVel1;
					
					
					// The dive starts once the hero's x is more than 10 px inside both side edges
					// of the boss box.
					if(canvas.hero.xPosition>xPosition+10 && canvas.hero.xPosition<xPosition+width-10) verticalMovement = true;
				}
				else
				{
					if(downMovement)
					{
						yVel1 = 4;
						yPosition+= yVel1;
						// The dive floor depends on the boss width as well as its height. For
						// example, with a canvas height of 320, a width of 75 and a hero width of
						// 30, the limit is 210, so a boss of height 63 turns back once yPosition
						// passes 147.
						if (yPosition+height > MyCanvas.canvasHeight-width-canvas.hero.width-5) 
						{
							verticalMovement = false;
							downMovement = false;
						}
					}
					else 
					{
						yVel1 = -4;
						yPosition+= yVel1;
						// The climb goes on at 4 px per frame until the top edge is above y 20,
						// and then the boss starts wandering sideways again.
						if (yPosition<20) 
						{
							verticalMovement = false;
							downMovement = true;
						}
					}
				}
					
						break;
						
			case 3:
			case 5:
				if(!verticalMovement)
				{
					if (getRandomNum(1,20)==10)
					{
						int x = getRandomNum(-4,-2);
						int y = getRandomNum(2,4);
						if (getRandomNum(1,2)==2) xVel1 = x; else xVel1 = y;
					}
										
					xPosition+=xVel1;
					if (xPosition+width > MyCanvas.canvasWidth) xVel1=-xVel1;
					if (xPosition < 0) xVel1=-xVel1;
					
					
					if(canvas.hero.xPosition>xPosition+10 && canvas.hero.xPosition<xPosition+width-10) verticalMovement = true;
				}
				else
				{
					if(downMovement)
					{
						yVel1 = 4;
						yPosition+= yVel1;
						// While diving, the boss chases the hero at 3 px per frame only when the
						// hero is fully outside the box. Otherwise it keeps its earlier sideways
						// speed.
						if(canvas.hero.xPosition>xPosition+width) xVel1 = 3;
						if(canvas.hero.xPosition<xPosition) xVel1 = -3;
						xPosition+=xVel1;
						if (yPosition+height > MyCanvas.canvasHeight-width-canvas.hero.width-5) 
						{
							verticalMovement = false;
							downMovement = false;
						}
					}
					else 
					{
						yVel1 = -4;
						yPosition+= yVel1;
						if (yPosition<20) 
						{
							verticalMovement = false;
							downMovement = true;
						}
					}
				}
						break;
			case 4:
					if(!verticalMovement)
					{
						// Type 4 has the 1 in 20 speed change of types 3 and 5 but its own left
						// bounce rule.
						if (getRandomNum(1,20)==10)
						{
							int x = getRandomNum(-4,-2);
							int y = getRandomNum(2,4);
							if (getRandomNum(1,2)==2) xVel1 = x; else xVel1 = y;
						}
											
						xPosition+=xVel1;
						if(xPosition+width > MyCanvas.canvasWidth) xVel1=-xVel1;
						// Type 4 bounces 10 px before the left edge, only while still moving left.
						if (xPosition-10 < 0 && xVel1 < 0) xVel1=-xVel1;
						
						
						if(canvas.hero.xPosition>xPosition+10 && canvas.hero.xPosition<xPosition+width-10) verticalMovement = true;
					}
					else
					{
						if(downMovement)
						{
							yVel1 = 4;
							yPosition+= yVel1;
							if(canvas.hero.xPosition>xPosition+width) xVel1 = 3;
							if(canvas.hero.xPosition<xPosition) xVel1 = -3;
							xPosition+=xVel1;
							if (yPosition+height > MyCanvas.canvasHeight-width-canvas.hero.width-5) 
							{
								verticalMovement = false;
								downMovement = false;
							}
						}
						else 
						{
							yVel1 = -4;
							yPosition+= yVel1;
							if (yPosition<20) 
							{
								verticalMovement = false;
								downMovement = true;
							}
						}
					}
								break;
				default:
					if (getRandomNum(1,30)==15)
					{
						// Nested ranges pick the speed. For example, inner results of -3 and 2
						// give a speed from -3 to 2, and that speed can be 0, which stops the boss
						// until the next draw.
						xVel1 = getRandomNum(getRandomNum(-4,-1), getRandomNum(1,4));
					}
										
					xPosition+=xVel1;
					if (xPosition+width > MyCanvas.canvasWidth) xVel1=-xVel1;
					if (xPosition < 0) xVel1=-xVel1;
					// This branch never changes yPosition, so these flips of yVel1 don't move the
					// boss up or down.
					if (yPosition > MyCanvas.canvasHeight) yVel1=-yVel1;
					if (yPosition < 50) yVel1=-yVel1;
						break;

			} // end switch
		// The clamps run after every case, so even the steering during a dive can't push the box
		// past a side edge. For example, with a canvas width of 240 and a box width of 75, an x of
		// 170 becomes 165.
		if(xPosition+width > MyCanvas.canvasWidth) xPosition = MyCanvas.canvasWidth-width;
		if(xPosition<0) xPosition =0;
	}
}
