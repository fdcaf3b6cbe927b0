/*
 * Floating pickups that drift across the canvas. Each draw call first runs moveOpponent unless
 * MyCanvas.freezGame is set, then draws a cell chosen by powerupType from one of two shared sprite
 * sheets, then calls update so Sprite adds its own velocity and hides the pickup once it leaves
 * the bounding area. The sheets live in the static image array: initResources creates and fills
 * it, unloadImages empties it and loadPowerupImages refills it. So initResources must run before
 * any Powerup is built or loadPowerupImages is called.
 */
package com.game.battlespace;

import java.io.IOException;
import java.util.Random;

public class Powerup extends Sprite
{
	/**
	 * Shared by all instances: slot 0 holds the medal sheet and slot 1 the hit sheet; the
	 * constructor hands this array to Sprite as it stands at construction time.
	 */
	public static Image []image;
	public byte powerupType                 = 1;
	public  int xPosition1					= 0;
	public  int yPosition1					= 0;
	/**
	 * xVel1 and yVel1 are the moveOpponent step, applied on top of the Sprite velocity that update
	 * adds.
	 */
	public  int xVel1						= 1;
	public  int yVel1						= 0;
	public  int xStart						= 0;
	public  int yStart						= 0;
	public  int moveCounter					= 0;
	/**
	 * Frame index for the animated type 25, advanced once per draw.
	 */
	public 	int starState					= 0;
	public boolean powerUp			        = false;
	/**
	 * Zigzag direction for type 28, flipped each time yPosition is a multiple of 32.
	 */
	public boolean move						= false;
	private MyCanvas canvas;

	protected Random random = new Random();
	public Powerup(int xStart,int yStart,int width,int height,int direction, boolean hidden,int wScr,int hScr,int xVel,int yVel,byte powerupType,MyCanvas canvas)
	{
		super(image,xStart,yStart,width,height,direction,hidden,xVel,yVel,wScr,hScr);
		this.canvas=canvas;
		this.powerupType=powerupType;
		this.width=width;
		this.height=height;
		xPosition1 = MyCanvas.canvasWidth/2 - 15;
		yPosition1 = 1;
		this.xStart=xStart;
		this.yStart=yStart;
	}
	public static void initResources() throws IOException
	{
		try
		{
			// A fresh array is made on every call, so both null checks pass and both sheets are
			// always loaded again.
			image 			= new Image[2];
			if(image[0] == null) {
				image[0] 		= Image.createImage("/powerup_medal.png");
			}
			if(image[1] == null) {
				image[1]        = Image.createImage("/hitimage.png");
			}
		}
		catch(Exception e)
		{
			System.out.println("Error in Enemy initResources : " + e);
		}
	}
	public static int loadPowerupImages()
	{
		try
		{
			// Loads only the empty slots, so it can be called repeatedly after unloadImages; it
			// needs the array that initResources creates.
			if(image[0] == null) {
				image[0] 		= Image.createImage("/powerup_medal.png");
			}
			if(image[1] == null) {
				image[1]        = Image.createImage("/hitimage.png");
			}
		}
		catch(Exception e)
		{
			System.out.println("Error in Enemy LoadImage : " + e);
		}
		return 1;
	}
	public static int unloadImages()
	{
		try
		{
			// Clears the slots but keeps the array, which is what lets loadPowerupImages reload
			// them.
			image[0] = null;
			image[1] = null;
		}
		catch(Exception e)
		{
			System.out.println("Error in Enemy UnLoadImage : " + e);
		}
		return 1;
	}
	protected int getRandomNum(int startint,int maxint)
	{
		// The unsigned shift makes the value non-negative, so the modulo gives 0 to (maxint -
		// startint), and adding startint gives startint to maxint inclusive. getRandomNum(10, 20)
		// yields one of 11 values, so a match with 15 has a 1 in 11 chance.
		return (Math.abs(random.nextInt() >>>1) % (maxint - startint+1) + startint);
	}
	/** Draws one cell of a sheet through a clip region, as Java ME drawing does. */
	public static void clipImage (Graphics g, int xPos, int yPos, Image img, int width, int height, int clipX, int clipY)
	{
		try{
			// Clipping to the cell and drawing the whole sheet offset by (clipX, clipY) shows only
			// that cell at (xPos, yPos); the clip is then reset to the full canvas so later
			// drawing is not cut off.
			g.setClip(xPos, yPos, width, height);
			g.drawImage(img, xPos - clipX, yPos - clipY, Graphics.TOP | Graphics.LEFT);
			g.setClip(0,0, MyCanvas.canvasWidth, MyCanvas.canvasHeight);
		}catch(Exception e)
		{
			System.out.println("sa-5-:"+e.toString());
		}
	}
	/**
	 * Same clipped draw as clipImage, but it takes the sheet offset before the size and always
	 * returns false.
	 */
	private static boolean get_Image(Graphics g,int xpos,int yPos,Image image,int ofX,int ofY,int width,int height)
	{
		boolean retVal = false;
		try
		{
			g.setClip(xpos, yPos, width, height);
			g.drawImage(image, xpos - ofX, yPos - ofY, 0);
			g.setClip(0, 0, MyCanvas.canvasWidth, MyCanvas.canvasHeight);
		}
		catch (Exception cExp)
		{
		}
		return retVal;
	}
	@Override
	public boolean draw(Graphics g)
	{
		boolean retVal=true;

		try {



			// Movement is skipped while frozen; update below checks the same flag.
			if(!MyCanvas.freezGame)
				moveOpponent();

			// Types 1 to 8 are 18 by 8 cells of the medal sheet, and types 9 to 13 all use the
			// same 15 by 15 cell; a type with no case draws nothing but still moves.
			switch(powerupType)
			{
			case 1: //powerupType = 1
				get_Image(g, xPosition, yPosition,image[0],18,0,18,8);
				break;
			case 2: //powerupType = 2
				get_Image(g, xPosition, yPosition,image[0],0,8,18,8);
				break;
			case 3: //powerupType = 3
				get_Image(g, xPosition, yPosition,image[0],72,8,18,8);
				break;
			case 4: //powerupType = 4
				get_Image(g, xPosition, yPosition,image[0],54,8,18,8);
				break;
			case 5: //powerupType = 5
				get_Image(g, xPosition, yPosition,image[0],0,0,18,8);
				break;
			case 6: //powerupType = 6
				get_Image(g, xPosition, yPosition,image[0],72,0,18,8);
				break;
			case 7: //powerupType = 7
				get_Image(g, xPosition, yPosition,image[0],18,8,18,8);
				break;
			case 8: //powerupType = 8
				get_Image(g, xPosition, yPosition,image[0],36,0,18,8);
				break;
			case 9: //powerupType = 9
				get_Image(g, xPosition, yPosition,image[0],30,16,15,15);
				width	=15;
				height	=15;
				break;
			case 10: //powerupType = 10
				get_Image(g, xPosition, yPosition,image[0],30,16,15,15);
				width	=15;
				height	=15;
				break;
			case 11: // powerupType = 11
				get_Image(g, xPosition, yPosition,image[0],30,16,15,15);
				width	=15;
				height	=15;
				break;
			case 12: // powerupType = 12
				get_Image(g, xPosition, yPosition,image[0],30,16,15,15);
				width	=15;
				height	=15;
				break;
			case 13: // powerupType = 13
				get_Image(g, xPosition, yPosition,image[0],30,16,15,15);
				width	=15;
				height	=15;
				break;
			case 14: // powerupType = 14
				// This uses clipImage's argument order and draws an 18 by 5 area from column 73,
				// row 0 of the hit sheet; width and height become 32 by 55 for the bounds test in
				// Sprite.update.
				clipImage	(g, xPosition, yPosition, image[1],18, 5, 73, 0);
				width	=32;
				height	=55;
				break;
			case 15: // powerupType = 15
				clipImage	(g, xPosition, yPosition, image[1],22, 5, 25, 0);
				width	=32;
				height	=55;
				break;
			case 16: // powerupType = 16
				clipImage	(g, xPosition, yPosition, image[1],24, 5, 48, 0);
				width	=32;
				height	=55;
				break;
			case 17: // powerupType = 17
				clipImage	(g, xPosition, yPosition, image[1],26, 5, 111, 0);
				width	=32;
				height	=55;
				break;
			case 18: // powerupType = 18
				clipImage	(g, xPosition, yPosition, image[1],26, 5, 138, 0);
				width	=32;
				height	=55;
				break;
			case 19: // powerupType = 19
				clipImage	(g, xPosition, yPosition, image[1],18, 5, 92, 0);
				width	=32;
				height	=55;
				break;
			case 20: // powerupType = 20
				clipImage	(g, xPosition, yPosition, image[1],20, 5, 48, 12);
				width	=32;
				height	=55;
				break;
			case 21: // powerupType = 21
				clipImage	(g, xPosition, yPosition, image[1],27, 5, 73, 12);
				width	=32;
				height	=55;
				break;
			case 25: // powerupType = 25, animated star
				// Cycles 0 to 4, moving the sheet column by 15 on each draw, so the star repeats
				// every five frames; an out-of-range starState shows the last frame and never
				// resets.
				switch(starState)
				{
				case 0:
					get_Image(g, xPosition, yPosition,image[0],0,16,15,15);
					starState++;
					break;
				case 1:
					get_Image(g, xPosition, yPosition,image[0],15,16,15,15);
					starState++;
					break;
				case 2:
					get_Image(g, xPosition, yPosition,image[0],30,16,15,15);
					starState++;
					break;
				case 3:
					get_Image(g, xPosition, yPosition,image[0],45,16,15,15);
					starState++;
					break;
				case 4:
					get_Image(g, xPosition, yPosition,image[0],60,16,15,15);
					starState = 0;
					break;
				default:
					get_Image(g, xPosition, yPosition,image[0],60,16,15,15);
					break;
				}
				break;
			}
		} catch (Exception e) {
			System.out.println("Err in draw powerups" +e);
		}
		// Runs even when drawing throws, so the Sprite velocity and the off-screen hiding still
		// apply.
		update();

		return retVal;
	}
	@Override
	public boolean update()
	{
		boolean	retVal = false;
		try
		{

			// Returns true whenever the parent does not throw, including frozen frames where
			// nothing moved.
			super.update();
			retVal = true;
		}
		catch(Exception ex)
		{
			System.out.println("Error  : " + ex.toString());
		}
		return retVal;
	}
	public void moveOpponent()
	{
		// Type 1 moves one extra pixel down per frame; each frame one random draw may set the
		// horizontal step to 2 and another may set it to -2.
		if( powerupType==1){
			yVel1 = 1;
			if (getRandomNum(10,20)==15){
				xVel1 = 2;
			}
			if (getRandomNum(20,30)==25){
				xVel1 = -2;
			}
			xPosition += xVel1;
			yPosition += yVel1;

			// Checked after moving, with a 45-pixel margin. On a canvas 240 wide, xPosition 196
			// with step 2 becomes 198, and 243 exceeds 240, so the step turns to -2.
			if (xPosition + 45 > MyCanvas.canvasWidth){
				xVel1 = -xVel1;
			}
			if(xPosition < 0){
				xVel1 = -xVel1;
			}
		}
		if( powerupType== 28){
			System.out.println("jordan");
			yVel1 = 1;

			// Since y rises by 1 per frame here, the direction flips every 32 rows, which gives a
			// zigzag.
			if (yPosition%32 == 0){

				if (move==false){
					move = true;
				}
				else{
					move = false;
				}
			}
			if (move==true) {
				xVel1 = 1;
				System.out.println("xvel =  1 ");
			} else{
				xVel1 = -1;
				System.out.println("xvel =  -1 ");
			}
			xPosition += xVel1;
			yPosition += yVel1;
		}
	}
}
