/*
 * Draws and drives the player's ship. On each frame, draw picks a cell from the sheet in image[0]
 * based on the static heroType (1 to 3) and the current action, and overlays a shield cell while
 * shieldOn is set. Once the canvas reports the hero killed, draw instead plays nine explosion
 * frames from image[1] at a point latched on the first dead frame, then hides the sprite. draw
 * ends by calling update, whether or not drawing failed. update runs the base Sprite update, times
 * shots, adds Bullet objects to the canvas's vectorBullet list according to bulletType, and clears
 * the velocity. The static array must be built by initResources before a Hero is constructed,
 * because the constructor passes it to Sprite.
 */
package com.game.battlespace;

import java.io.IOException;

public class Hero extends Sprite
{

    /**
     * Static sheets shared by every Hero. Slot 0 holds the ship, shield, hit and invincibility
     * cells. Slot 1 holds the explosion frames.
     */
    public static Image image[];
    /**
     * Selects the ship row in slot 0: type 1 uses cells at y 0, type 2 at y 34, and type 3 at y
     * 62. Any other value draws no ship and no shield, although the shield counters below still
     * advance.
     */
    public static int heroType = 1;

    public boolean isHeroKilled = false;
    /**
     * Set on the first killed frame so that finalX and finalY are captured only once. Cleared at
     * explosion frame 9 so that a later death latches a new point.
     */
    public boolean explosionLatched = false;

    /**
     * Counts update calls. Each time it passes 2 it goes back to 0 and flips startFire, so
     * startFire changes on every third call.
     */
    private byte bulletDelay;
    private byte bulletCounter = 0;
    /**
     * An auto-fired shot needs bulletCounter to reach this value (2). A manual shot needs one
     * more, so it needs 3.
     */
    private byte BULLET_WAIT = 2;

    int heroYclip;
    /**
     * Cycles 1, 2, 3 while the game is not frozen. The shield cell is drawn only at 1, so the
     * shield shows on one frame in three.
     */
    int shieldPos = 1;
    /**
     * Counts unfrozen shield frames and wraps back to 0 once it passes 10000.
     */
    int delayCounter = 0;
    int frameCounter = 0;
    /**
     * finalX and finalY hold the latched explosion origin. explosionCounter selects which
     * explosion frame draw shows next.
     */
    int finalX = 0, finalY = 0, explosionCounter = 0;

    /**
     * Action 4 flashes while this is at most 3. Starting from 0, that gives four flashing draws
     * before action returns to 0.
     */
    int hitFrame = 0;
    /**
     * Shot pattern used by update. Values 1 to 5 each add bullets. Any other value adds none, but
     * the shot counter is still reset.
     */
    public byte bulletType = 1;
    public boolean shieldOn = false;
    public boolean flame = false;
    /**
     * Manual fire request. It is checked only when autoFireOn is false.
     */
    public boolean fireBullet = false;
    public boolean autoFireOn = false;
    public boolean invincible = false;

    /**
     * Auto-fire phase, toggled by bulletDelay. Auto-fire shoots only while it is true.
     */
    boolean startFire;
    /**
     * Supplies the killed flag, the bullet list, the freeze-independent hero reference and debug
     * output.
     */
    private MyCanvas canvas;

    public Hero(int xStart, int yStart, int width, int height,
            int direction, boolean hidden, int wScr, int hScr, MyCanvas canvas)
    {
        // The static image array goes to Sprite here. If initResources has not run yet, that array
        // is still null.
        super(image, xStart, yStart, width, height,
                direction, hidden, 0, 0, wScr, hScr);
        this.canvas = canvas;
        // Action 0 is the idle animation in draw.
        this.action = 0;
    }

    public static void initResources() throws IOException
    {
        try
        {
            // A fresh two-slot array is built on each call, so both sheets are loaded again and
            // any images held before are dropped.
            image = new Image[2];
            if (image[0] == null) {
                    image[0] = Image.createImage("/heroship.png");
            }
            if (image[1] == null)
            {
                image[1] = Image.createImage("/explosion.png");
            }
        }
        catch (Exception e)
        {
            System.out.println("Error in Hero Image Creation :" + e.toString());
        }
    }

    /**
     * Reloads only the slots that are null, for example after unloadImages. It relies on the array
     * that initResources created and returns 1 on every path.
     */
    public static int loadHeroImages()
    {
        try
        {
            if (image[0] == null) {
                    image[0] = Image.createImage("/heroship.png");
            }
            if (image[1] == null)
            {
                image[1] = Image.createImage("/explosion.png");
            }
        }
        catch (Exception e)
        {
            System.out.println("Error in Hero LoadImage : " + e.toString());
        }
        return 1;
    }

    /**
     * Drops both sheets but keeps the array, so loadHeroImages can fill it again.
     */
    public static int unloadImages()
    {
        try
        {
            image[0] = null;
            image[1] = null;
        }
        catch (Exception e)
        {
            System.out.println("Error in Hero LoadImage : " + e.toString());
        }
        return 1;
    }

    /**
     * Draws one animation step and advances frame counters as a side effect. Calling it twice in
     * one frame therefore skips a step. Returns false only when drawing threw an exception.
     */
    @Override
    public boolean draw(Graphics g)
    {
        boolean retVal;
        try
        {
            retVal = true;
            // A hidden hero draws nothing. After the explosion sets hidden, this stops further
            // drawing until something unhides the sprite.
            if (!hidden)
            {
                // The killed state is read from the canvas, not from this object.
                if (!canvas.isHeroKilled)
                {
                    switch (Hero.heroType)
                    {
                        case 1:
                            switch (action)
                            {
                                case 0:
                                    if (!invincible)
                                    {
                                        // frame toggles on each draw, so the ship alternates
                                        // between the 26x34 cell at (0,0) and the 26x32 cell at
                                        // (27,0).
                                        if (frame == 0)
                                        {
                                            get_Image(g, xPosition, yPosition, image[0],
                                                    0, 0, 26, 34);
                                            frame = 1;
                                        }
                                        else
                                        {
                                            get_Image(g, xPosition, yPosition, image[0],
                                                    27, 0, 26, 32);
                                            frame = 0;
                                        }
                                    }
                                    else
                                    {
                                        // While invincible, frame 0 first draws a 28x32 window of
                                        // the sheet taken from (54,173), then draws the normal
                                        // cell over it. Frame 1 draws only the normal cell, so the
                                        // overlay blinks.
                                        if (frame == 0)
                                        {
                                            clipImage(g, xPosition, yPosition, image[0],
                                                    28, 32, 54, 173);
                                            get_Image(g, xPosition, yPosition, image[0],
                                                    27, 0, 26, 32);
                                            frame = 1;
                                        }
                                        else
                                        {
                                            get_Image(g, xPosition, yPosition, image[0],
                                                    27, 0, 26, 32);
                                            frame = 0;
                                        }
                                    }
                                    break;
                                case 1:
                                    // Banking frames are drawn 2 px to the side of the ship's
                                    // position. When moveDir is 0 or any other value, no ship is
                                    // drawn on this frame.
                                    if (MyCanvas.moveDir == -1)
                                    {
                                        get_Image(g, xPosition - 2, yPosition, image[0],
                                                54, 0, 22, 34);
                                    }
                                    else if (MyCanvas.moveDir == 1)
                                    {
                                        get_Image(g, xPosition + 2, yPosition, image[0],
                                                77, 0, 22, 32);
                                    }
                                    break;
                                // This action only prints a message and draws no ship.
                                case 2:
                                    System.out.println("in scan 1");
                                    break;
                                case 3:
                                    // Frame 0 draws the ship with the shield cell at (0,121) over
                                    // it. Frame 1 draws the ship alone, giving a blinking shield.
                                    if (frame == 0)
                                    {
                                        get_Image(g, xPosition, yPosition, image[0],
                                                27, 0, 26, 32);
                                        get_Image(g, xPosition, yPosition, image[0],
                                                0, 121, 26, 28);
                                        frame = 1;
                                    }
                                    else
                                    {
                                        get_Image(g, xPosition, yPosition, image[0],
                                                27, 0, 26, 32);
                                        frame = 0;
                                    }
                                    break;
                                case 4:
                                    // Alternates the hit cell at (0,93) with the idle cell. On the
                                    // fifth draw hitFrame is 4, so action goes back to 0 and
                                    // nothing is drawn on that frame.
                                    if (hitFrame <= 3)
                                    {
                                        if (frame == 0)
                                        {
                                            get_Image(g, xPosition, yPosition, image[0],
                                                    0, 93, 26, 28);
                                            frame = 1;
                                        }
                                        else
                                        {
                                            get_Image(g, xPosition, yPosition, image[0],
                                                    0, 0, 26, 34);
                                            frame = 0;
                                        }
                                        hitFrame++;
                                    }
                                    else
                                    {
                                        action = 0;
                                    }
                                    break;
                                // Any other action value shows the first idle cell without
                                // flicker.
                                default:
                                    get_Image(g, xPosition, yPosition, image[0],
                                            0, 0, 26, 34);
                            }

                            break;
                        // Same scheme as type 1, using cells in the row at y 34 and the shield
                        // cell at (27,121).
                        case 2:
                            switch (action)
                            {
                                case 0:
                                    if (!invincible)
                                    {
                                        if (frame == 0)
                                        {
                                            get_Image(g, xPosition, yPosition, image[0],
                                                    0, 34, 25, 28);
                                            frame = 1;
                                        }
                                        else
                                        {
                                            get_Image(g, xPosition, yPosition, image[0],
                                                    26, 34, 25, 26);
                                            frame = 0;
                                        }
                                    }
                                    else
                                    {
                                        if (frame == 0)
                                        {
                                            // The invincibility overlay here is a 25x29 window
                                            // taken from (28,173).
                                            clipImage(g, xPosition, yPosition, image[0],
                                                    25, 29, 28, 173);
                                            get_Image(g, xPosition, yPosition, image[0],
                                                    26, 34, 25, 26);
                                            frame = 1;
                                        }
                                        else
                                        {
                                            get_Image(g, xPosition, yPosition, image[0],
                                                    26, 34, 25, 26);
                                            frame = 0;
                                        }
                                    }
                                    break;
                                case 1:
                                    // Unlike type 1, the banking cells here are drawn at the
                                    // ship's own x with no 2 px shift.
                                    if (MyCanvas.moveDir == -1)
                                    {
                                        get_Image(g, xPosition, yPosition, image[0],
                                                52, 34, 23, 28);
                                    }
                                    else if (MyCanvas.moveDir == 1)
                                    {
                                        get_Image(g, xPosition, yPosition, image[0],
                                                76, 34, 23, 26);
                                    }
                                    break;
                                case 2:
                                    System.out.println("in scan 2");
                                    break;
                                case 3:
                                    if (frame == 0)
                                    {
                                        get_Image(g, xPosition, yPosition, image[0],
                                                26, 34, 25, 26);
                                        get_Image(g, xPosition, yPosition, image[0],
                                                27, 121, 25, 21);
                                        frame = 1;
                                    }
                                    else
                                    {
                                        get_Image(g, xPosition, yPosition, image[0],
                                                26, 34, 25, 26);
                                        frame = 0;
                                    }
                                    break;
                                case 4:
                                    if (hitFrame <= 3)
                                    {
                                        if (frame == 0)
                                        {
                                            get_Image(g, xPosition, yPosition, image[0],
                                                    27, 93, 25, 21);
                                            frame = 1;
                                        }
                                        else
                                        {
                                            get_Image(g, xPosition, yPosition, image[0],
                                                    0, 34, 25, 28);
                                            frame = 0;
                                        }
                                        hitFrame++;
                                    }
                                    else
                                    {
                                        action = 0;
                                    }
                                    break;
                                default:
                                    get_Image(g, xPosition, yPosition, image[0],
                                            0, 34, 25, 28);
                            }

                            break;
                        // Same scheme again, using the row at y 62 and the shield cell at
                        // (53,121).
                        case 3:
                            switch (action)
                            {
                                case 0:
                                    if (!invincible)
                                    {
                                        if (frame == 0)
                                        {
                                            get_Image(g, xPosition, yPosition, image[0],
                                                    0, 62, 25, 31);
                                            frame = 1;
                                        }
                                        else
                                        {
                                            get_Image(g, xPosition, yPosition, image[0],
                                                    26, 62, 25, 29);
                                            frame = 0;
                                        }
                                    }
                                    else
                                    {
                                        if (frame == 0)
                                        {
                                            // The invincibility overlay for this type is a 26x29
                                            // window taken from (1,173).
                                            clipImage(g, xPosition, yPosition, image[0],
                                                    26, 29, 1, 173);
                                            get_Image(g, xPosition, yPosition, image[0],
                                                    26, 62, 25, 29);
                                            frame = 1;
                                        }
                                        else
                                        {
                                            get_Image(g, xPosition, yPosition, image[0],
                                                    26, 62, 25, 29);
                                            frame = 0;
                                        }

                                    }
                                    break;
                                case 1:
                                    if (MyCanvas.moveDir == -1)
                                    {
                                        get_Image(g, xPosition, yPosition, image[0],
                                                52, 62, 21, 31);
                                    }
                                    else if (MyCanvas.moveDir == 1)
                                    {
                                        get_Image(g, xPosition, yPosition, image[0],
                                                74, 62, 21, 29);
                                    }
                                    break;
                                case 2:
                                    System.out.println("in scan 3");
                                    break;
                                case 3:
                                    if (frame == 0)
                                    {
                                        get_Image(g, xPosition, yPosition, image[0],
                                                26, 62, 25, 29);
                                        get_Image(g, xPosition, yPosition, image[0],
                                                53, 121, 25, 26);
                                        frame = 1;
                                    }
                                    else
                                    {
                                        get_Image(g, xPosition, yPosition, image[0],
                                                26, 62, 25, 29);
                                        frame = 0;
                                    }
                                    break;
                                case 4:
                                    if (hitFrame <= 3)
                                    {
                                        if (frame == 0)
                                        {
                                            get_Image(g, xPosition, yPosition, image[0],
                                                    53, 93, 25, 26);
                                            frame = 1;
                                        }
                                        else
                                        {
                                            get_Image(g, xPosition, yPosition, image[0],
                                                    0, 62, 25, 31);
                                            frame = 0;
                                        }
                                        hitFrame++;
                                    }
                                    else
                                    {
                                        action = 0;
                                    }
                                    break;
                                default:
                                    get_Image(g, xPosition, yPosition, image[0],
                                            0, 62, 25, 31);
                            }

                            break;
                    }
                    // Drawn after the ship so that the shield cell sits on top of it.
                    if (shieldOn)
                    {
                        // Only position 1 of the three-step cycle draws the shield.
                        switch (shieldPos)
                        {
                            case 1:
                                switch (Hero.heroType)
                                {
                                    case 1:
                                        get_Image(g, xPosition, yPosition, image[0],
                                                0, 121, 26, 28);
                                        break;
                                    case 2:
                                        get_Image(g, xPosition, yPosition, image[0],
                                                27, 121, 25, 21);

                                        break;
                                    case 3:

                                        get_Image(g, xPosition, yPosition, image[0],
                                                53, 121, 25, 26);
                                        break;
                                }
                        }
                        // While frozen, the cycle holds. The shield then stays visible if it
                        // stopped at 1, and stays hidden if it stopped at 2 or 3.
                        if (!MyCanvas.freezGame)
                        {
                            shieldPos++;
                            delayCounter = delayCounter + 1;
                        }
                        // Wrapping at 4 keeps the cycle at 1, 2, 3.
                        if (shieldPos > 3)
                        {
                            shieldPos = 1;
                        }
                        if (delayCounter > 10000)
                        {
                            delayCounter = 0;
                        }
                    }
                }
                else
                {
                    if (!explosionLatched)
                    {
                        explosionLatched = true;
                        finalX = xPosition;
                        // The explosion origin is placed 6 px below the ship's top edge.
                        finalY = yPosition + 6;
                    }
                    // Draws nothing at 0, then frames 1..9. The negative offsets keep the growing
                    // frames centred on the latched point; for example, frame 5 is 31x30 drawn at
                    // (finalX-5, finalY-7).
                    switch (explosionCounter)
                    {
                        case 1:
                            get_Image(g, finalX, finalY, image[1],
                                    0, 4, 18, 18);
                            break;
                        case 2:
                            get_Image(g, finalX - 2, finalY - 4, image[1],
                                    19, 0, 23, 23);
                            break;
                        case 3:
                            get_Image(g, finalX - 4, finalY - 3, image[1],
                                    44, 0, 27, 26);
                            break;
                        case 4:
                            get_Image(g, finalX - 5, finalY - 3, image[1],
                                    73, 0, 29, 26);
                            break;
                        case 5:
                            get_Image(g, finalX - 5, finalY - 7, image[1],
                                    105, 0, 31, 30);
                            break;
                        case 6:
                            get_Image(g, finalX - 4, finalY - 7, image[1],
                                    138, 0, 32, 30);
                            break;
                        case 7:
                            get_Image(g, finalX - 3, finalY - 9, image[1],
                                    0, 31, 31, 31);
                            break;
                        case 8:
                            get_Image(g, finalX - 6, finalY - 9, image[1],
                                    31, 31, 34, 31);
                            break;
                        // The increment below still runs after this case, so the counter leaves at
                        // 1. A later explosion therefore starts at frame 1 rather than at the
                        // blank frame 0.
                        case 9:
                            get_Image(g, finalX - 4, finalY - 9, image[1],
                                    65, 31, 33, 31);
                            explosionLatched = false;
                            explosionCounter = 0;
                            hidden = true;
                            break;
                    }
                    // Advances one frame per draw, with no freeze check, so an explosion keeps
                    // running while the game is frozen.
                    explosionCounter++;
                }
            }
        }
        catch (Exception e)
        {

            // Errors are logged through the canvas. The method then returns false, and update
            // still runs below.
            canvas.debugPrint("Error in Hero Draw  : " + e.toString(), true);
            retVal = false;
        }
        // Kept outside the try so that shot timing and velocity clearing still happen when drawing
        // throws.
        update();
        return retVal;
    }

    //clipImages
    public void clipImage(Graphics g, int xPos, int yPos, Image img,
            int width, int height, int clipX, int clipY)
    {
        // Limits drawing to the target rectangle, shifts the whole sheet so the wanted cell lands
        // at (xPos, yPos), then restores a full-canvas clip so later draws are not cut off.
        try
        {
            g.setClip(xPos, yPos, width, height);
            // Offsets are subtracted. For example, with clipX 54 and clipY 173, a draw at
            // (100,200) places the sheet's top-left at (46,27).
            g.drawImage(img, xPos - clipX, yPos - clipY, Graphics.TOP | Graphics.LEFT);
            g.setClip(0, 0, MyCanvas.canvasWidth, MyCanvas.canvasHeight);
        }
        catch (Exception e)
        {
            canvas.debugPrint("sa-5-:" + e.toString(), true);
        }
    }

    //get Images
    private static boolean get_Image(Graphics g, int xpos, int yPos, Image image, int ofX, int ofY, int width, int height)
    {
        boolean retVal = false;

        try
        {
            // Same clip, offset and restore steps as clipImage. For example, the cell at (27,0),
            // 26x32, drawn at (100,200) places the sheet at (73,200), and only x 100..125 and y
            // 200..231 show.
            g.setClip(xpos, yPos, width, height);
            // In MIDP Graphics, an anchor of 0 is treated as TOP|LEFT.
            g.drawImage(image, xpos - ofX, yPos - ofY, 0);
            g.setClip(0, 0, MyCanvas.canvasWidth, MyCanvas.canvasHeight);
        }
        catch (Exception e)
        {
            System.out.println("9 " + e.toString());
            retVal = false;
        }
        return retVal;
    }

    /**
     * Called once per draw. It advances the base sprite, then the fire timers, then any shots, and
     * finally clears the velocity. Returns false only if an exception occurred.
     */
    @Override
    public boolean update()
    {
        boolean retVal = false;
        try
        {
            // Runs first, so the bullets below are placed from the position after the base update.
            super.update();
            // Starting from 0, the sequence is 1, 2, then 3 > 2, which resets to 0 and flips
            // startFire.
            if (++bulletDelay > 2)
            {
                bulletDelay = 0;
                startFire = !startFire;
            }
            if (autoFireOn)
            {
                if (!MyCanvas.freezGame)
                {
                    // Not counted while frozen. While the hero is hidden this byte keeps rising
                    // until it reaches BULLET_WAIT.
                    bulletCounter = (byte) Math.min(bulletCounter + 1, BULLET_WAIT);
                }
                // Reads the canvas's hero, not this object, for the hidden check. After a shot the
                // counter is at 0, and two unfrozen calls bring it to 2. The shot then waits for
                // startFire, which is on for three calls and off for three.
                if (bulletCounter >= BULLET_WAIT && !canvas.hero.hidden && startFire)
                {
                    switch (bulletType)
                    {
                        // One 5x10 bullet, centred 2 px left of the ship's middle, moving up at 10
                        // per step.
                        case 1:
                            canvas.vectorBullet.addElement(new Bullet(xPosition + width / 2 - 2, yPosition - 5,
                                    5, 10, 0, false, MyCanvas.canvasWidth, MyCanvas.canvasHeight,
                                    0, -10, (byte) 1, canvas));
                            break;
                        // Two 1x5 bullets starting 16 px down, 8 px left and 6 px right of the
                        // middle, each moving straight up at 8.
                        case 2:
                            canvas.vectorBullet.addElement(new Bullet(xPosition + width / 2 - 8, yPosition + 16,
                                    1, 5, 0, false, MyCanvas.canvasWidth, MyCanvas.canvasHeight,
                                    0, -8, (byte) 1, canvas));
                            canvas.vectorBullet.addElement(new Bullet(xPosition + width / 2 + 6, yPosition + 16,
                                    1, 5, 0, false, MyCanvas.canvasWidth, MyCanvas.canvasHeight,
                                    0, -8, (byte) 1, canvas));
                            break;
                        // A spread of three: the side bullets drift 2 px outward each step and the
                        // centre one goes straight up. Each gets its own last argument (2, 3, 4).
                        case 3:
                            canvas.vectorBullet.addElement(new Bullet(xPosition + width / 2 - 8, yPosition + 16,
                                    1, 5, 0, false, MyCanvas.canvasWidth, MyCanvas.canvasHeight,
                                    -2, -8, (byte) 2, canvas));
                            canvas.vectorBullet.addElement(new Bullet(xPosition + width / 2 - 2, yPosition - 4,
                                    1, 5, 0, false, MyCanvas.canvasWidth, MyCanvas.canvasHeight,
                                    0, -10, (byte) 3, canvas));
                            canvas.vectorBullet.addElement(new Bullet(xPosition + width / 2 + 6, yPosition + 16,
                                    1, 5, 0, false, MyCanvas.canvasWidth, MyCanvas.canvasHeight,
                                    2, -8, (byte) 4, canvas));
                            break;
                        // One centre bullet moving up at 10, built with last argument 7.
                        case 4:
                            canvas.vectorBullet.addElement(new Bullet(xPosition + width / 2 - 2, yPosition - 4,
                                    1, 5, 0, false, MyCanvas.canvasWidth, MyCanvas.canvasHeight,
                                    0, -10, (byte) 7, canvas));
                            break;
                        // Like pattern 3, except that the centre bullet uses last argument 7.
                        case 5:
                            canvas.vectorBullet.addElement(new Bullet(xPosition + width / 2 - 8, yPosition + 16,
                                    1, 5, 0, false, MyCanvas.canvasWidth, MyCanvas.canvasHeight,
                                    -2, -8, (byte) 2, canvas));
                            canvas.vectorBullet.addElement(new Bullet(xPosition + width / 2 - 2, yPosition - 4,
                                    1, 5, 0, false, MyCanvas.canvasWidth, MyCanvas.canvasHeight,
                                    0, -10, (byte) 7, canvas));
                            canvas.vectorBullet.addElement(new Bullet(xPosition + width / 2 + 6, yPosition + 16,
                                    1, 5, 0, false, MyCanvas.canvasWidth, MyCanvas.canvasHeight,
                                    2, -8, (byte) 4, canvas));
                            break;
                    }
                    // Reset after a shot. It is also reset when bulletType matched no case, so the
                    // wait restarts either way.
                    bulletCounter = 0;
                }
            }
            else
            {
                // The count runs on every call, even when frozen or not firing, so holding
                // fire after a pause shoots at once. The counter stops at BULLET_WAIT + 1.
                bulletCounter = (byte) Math.min(bulletCounter + 1, BULLET_WAIT + 1);
                // Holding fireBullet shoots on every third call: the counter goes 0, 1, 2, 3, then
                // fires and returns to 0.
                if (bulletCounter >= BULLET_WAIT + 1 && fireBullet)
                {
                    switch (bulletType)
                    {
                        case 1:
                            canvas.vectorBullet.addElement(new Bullet(xPosition + width / 2 - 2, yPosition - 5,
                                    5, 10, 0, false, MyCanvas.canvasWidth, MyCanvas.canvasHeight,
                                    0, -10, (byte) 1, canvas));
                            break;
                        case 2:
                            canvas.vectorBullet.addElement(new Bullet(xPosition + width / 2 - 8, yPosition + 16,
                                    1, 5, 0, false, MyCanvas.canvasWidth, MyCanvas.canvasHeight,
                                    0, -8, (byte) 1, canvas));
                            canvas.vectorBullet.addElement(new Bullet(xPosition + width / 2 + 6, yPosition + 16,
                                    1, 5, 0, false, MyCanvas.canvasWidth, MyCanvas.canvasHeight,
                                    0, -8, (byte) 1, canvas));
                            break;
                        case 3:
                            canvas.vectorBullet.addElement(new Bullet(xPosition + width / 2 - 8, yPosition + 16,
                                    1, 5, 0, false, MyCanvas.canvasWidth, MyCanvas.canvasHeight,
                                    -2, -8, (byte) 2, canvas));
                            canvas.vectorBullet.addElement(new Bullet(xPosition + width / 2 - 2, yPosition - 4,
                                    1, 5, 0, false, MyCanvas.canvasWidth, MyCanvas.canvasHeight,
                                    0, -10, (byte) 3, canvas));
                            canvas.vectorBullet.addElement(new Bullet(xPosition + width / 2 + 6, yPosition + 16,
                                    1, 5, 0, false, MyCanvas.canvasWidth, MyCanvas.canvasHeight,
                                    2, -8, (byte) 4, canvas));
                            break;
                        case 4:
                            canvas.vectorBullet.addElement(new Bullet(xPosition + width / 2 - 2, yPosition - 4,
                                    1, 5, 0, false, MyCanvas.canvasWidth, MyCanvas.canvasHeight,
                                    0, -10, (byte) 7, canvas));
                            break;
                        case 5:
                            canvas.vectorBullet.addElement(new Bullet(xPosition + width / 2 - 8, yPosition + 16,
                                    1, 5, 0, false, MyCanvas.canvasWidth, MyCanvas.canvasHeight,
                                    -2, -8, (byte) 2, canvas));
                            canvas.vectorBullet.addElement(new Bullet(xPosition + width / 2 - 2, yPosition - 4,
                                    1, 5, 0, false, MyCanvas.canvasWidth, MyCanvas.canvasHeight,
                                    0, -10, (byte) 7, canvas));
                            canvas.vectorBullet.addElement(new Bullet(xPosition + width / 2 + 6, yPosition + 16,
                                    1, 5, 0, false, MyCanvas.canvasWidth, MyCanvas.canvasHeight,
                                    2, -8, (byte) 4, canvas));

                            break;
                    }
                    bulletCounter = 0;
                }
            }
            // The velocity is cleared after the base update, so a velocity set between frames does
            // not carry into the next call.
            if (super.xVelocity != 0 ||
                    super.yVelocity != 0)
            {
                super.setVelocity(0, 0);
            }
            retVal = true;
        }
        catch (Exception e)
        {
            // Errors are printed and the method returns false. The fire counters may be left
            // partly advanced.
            System.out.println("Err in Hero Update : " + e);
        }
        return retVal;
    }
}
