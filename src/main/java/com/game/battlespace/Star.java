/*
 * Draws one starfield dot and keeps it in the canvas's vectorStars list. draw paints a white dot
 * only when objectType is 6, then always calls update. update advances the sprite through
 * Sprite.update and removes the star from vectorStars once it is hidden. The static image array is
 * passed to the Sprite constructor, so it must be set before any Star is built.
 */
package com.game.battlespace;

public class Star extends Sprite {
	public static Image[] image;
	int xStart = 176;
	int yStart = 220;
	private byte objectType;
	private MyCanvas canvas;

	public Star(int xPos, int yPos, int width, int height, int imageNum,
			boolean collidable, int imageWidth, int imageHeight, int scrollX,
			int scrollY, byte objValue, MyCanvas canvas) {
		super(image, xPos, yPos, width, height, imageNum, collidable,
				scrollX, scrollY, imageWidth, imageHeight);
		this.objectType = objValue;
		this.canvas = canvas;
	}

	// draws the star elements
	public boolean draw(Graphics g) {
		boolean retVal = true;
		try {
			switch (objectType) {

			case 6:
				// star
				g.setColor(255, 255, 255);
				// The boxes of half-size 25 and 50 are centred on (xStart/2, yStart/2) = (88,
				// 110); the inner box spans, for example, x from 63 to 113.
				if ((xStart / 2) + 25 >= xPosition
						&& xPosition >= (xStart / 2) - 25
						&& (yStart / 2) + 25 >= yPosition
						&& yPosition >= (yStart / 2) - 25)
					g.fillArc(xPosition, yPosition, 1, 1, 0, 360);
				else if ((xStart / 2) + 50 >= xPosition
						&& xPosition >= (xStart / 2) - 50
						&& (yStart / 2) + 50 >= yPosition
						&& yPosition >= (yStart / 2) - 50)
					g.fillArc(xPosition, yPosition, 1, 1, 0, 360);
				else
					g.fillArc(xPosition, yPosition, 1, 1, 0, 360);
				break;
			}
		} catch (Exception err) {
			canvas.debugPrint("Err draw BgObjects " + err.toString(), true);
			retVal = false;
		}
		update();
		return retVal;
	}

	// updates the background objects
	public boolean update() {
		boolean retVal = false;
		try {
			super.update();
			if (hidden)
				canvas.vectorStars.removeElement(this);
			retVal = true;
		} catch (Exception err) {
			System.out.println("Err update BgObj " + err);
		}

		return retVal;
	}
}
