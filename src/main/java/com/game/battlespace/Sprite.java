/*
 * Base for moving game objects: it keeps a position, velocity, size and a bounding area from (0,
 * 0) to (w, h). Each update, unless MyCanvas.freezGame is set, first hides and stops a sprite
 * lying fully outside that area, then adds the velocity to the position. Subclasses override draw
 * and call update themselves.
 */
package com.game.battlespace;

public class Sprite
{
	public int  action;
	public byte frame;
	public int  direction;
	protected int xPosition;
	protected int yPosition;
	protected int xBounds;
	protected int yBounds;
	protected int width;
	protected int height;
	protected int xVelocity;
	protected int yVelocity;
	protected int wBounds;
	protected int hBounds;
	protected boolean hidden = false;
	protected Image image[];
	   public boolean hiddenFlag = false;
	public Sprite()
	{}

	public Sprite(Image img,int xPos,int yPos,int width,int height,int direction,boolean hidden,int xVel,int yVel,int w,int h)
	{
		// Wraps the single image in a one-element array so both constructors fill the same image
		// field.
		this.image				= new Image[1];
		this.image[0]			= img;
		this.width				= width;
		this.height				= height;
		this.direction			= direction;
		this.hidden				= hidden;
		this.xBounds			= 0;
		this.yBounds			= 0;
		this.wBounds			= w;
		this.hBounds			= h;
		this.setVelocity(xVel,yVel);
		this.setPosition(xPos,yPos);
	}

	public Sprite(Image img[],int xPos,int yPos,int width,int height,int direction,boolean hidden,int xVel,int yVel,int w,int h)
	{

		this.image	= img;
		this.width	= width;
		this.height	= height;
		this.direction	= direction;
		this.hidden	= hidden;
		this.xBounds = 0;
		this.yBounds = 0;
		this.wBounds = w;
		this.hBounds = h;
		this.setVelocity(xVel,yVel);
		this.setPosition(xPos,yPos);
	}

	public Image[] getImage() {
		return image;
	}

	public void setImage(Image img[]) {
		this.image = img;
	}

	public int getXPosition()	{
		return xPosition;
	}

	public int getYPosition()	{
		return yPosition;
	}
	public int getWidth()		{
		return width;
	}
	public int getHeight()		{
		return height;
	}
	public int getXVelocity()	{
		return xVelocity;
	}
	public int getYVelocity()	{
		return yVelocity;
	}
	public void show()			{
		hidden = false;
	}
	public void hide()			{
		hidden = true;
	}
	public void setVelocity(int xVel, int yVel){
		this.xVelocity = xVel;
		this.yVelocity = yVel;
	}
	public void setPosition(int xPos, int yPos) 	{
		this.xPosition = xPos;
		this.yPosition = yPos;
	}
	/**
	 * Draws nothing; subclasses supply the drawing.
	 */
	public boolean draw(Graphics g)
	{
		return true;
	}
	public boolean update()
	{
		boolean action = false;

		try
		{
			if (MyCanvas.freezGame==false){
				int xPos = xPosition;
				int yPos = yPosition;
				// Tests the position from before this tick's move. With wBounds 240 and width 18,
				// an x of -19 gives a right edge of -1, which is left of 0, so the sprite is
				// hidden.
				if ((xPos+width < xBounds) || (xPos > (xBounds+wBounds))) {
					setVelocity(0, 0);
					hidden = true;
				}
				if ((yPos+height < yBounds) ||(yPos > (yBounds+hBounds)))  {
					setVelocity(0, 0);
					hidden = true;
				}

				// The move still runs after hiding, but with zero velocity, so a hidden sprite
				// stays where it left the area.
				xPos = xPosition + xVelocity;
				yPos = yPosition + yVelocity;
				setPosition(xPos, yPos);
				action = true;
			}
		}
		catch (Exception e) {
			System.out.println("Err in Sprite Update :"+e);
		}
		return action;
	}

}
