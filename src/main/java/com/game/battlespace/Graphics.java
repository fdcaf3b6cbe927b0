package com.game.battlespace;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * J2ME-style drawing calls over an android.graphics.Canvas. Images are placed by their top-left
 * corner, which is what anchor TOP|LEFT (20) and anchor 0 both mean; HCENTER centres a string.
 */
public class Graphics {
	public static final int HCENTER = 1;
	public static final int LEFT = 4;
	public static final int TOP = 16;

	private Canvas canvas;
	private final Paint paint = new Paint();
	private final Rect src = new Rect();
	private final Rect dst = new Rect();
	private final RectF oval = new RectF();
	/** The canvas save count before the current clip, or -1 while no clip is set. */
	private int clipSave = -1;

	public Graphics() {
		paint.setColor(0xFF000000);
		paint.setTextSize(10);
	}

	/** Takes a new target; a clip left on the previous one is undone first. */
	public void setCanvas(Canvas canvas) {
		if (this.canvas != null && clipSave >= 0)
			this.canvas.restoreToCount(clipSave);
		clipSave = -1;
		this.canvas = canvas;
	}

	public void setColor(int red, int green, int blue) {
		paint.setColor(0xFF000000 | (red << 16) | (green << 8) | blue);
	}

	/** Replaces the clip, as in J2ME, rather than narrowing the one before. */
	public void setClip(int x, int y, int width, int height) {
		if (clipSave >= 0)
			canvas.restoreToCount(clipSave);
		clipSave = canvas.save();
		canvas.clipRect(x, y, x + width, y + height);
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		canvas.drawBitmap(img.bitmap, x, y, null);
	}

	/** Draws the width x height region at (x_src, y_src) of img; transform 0 (none) only. */
	public void drawRegion(Image img, int x_src, int y_src, int width, int height, int transform,
			int x, int y, int anchor) {
		src.set(x_src, y_src, x_src + width, y_src + height);
		dst.set(x, y, x + width, y + height);
		canvas.drawBitmap(img.bitmap, src, dst, null);
	}

	public void fillRect(int x, int y, int width, int height) {
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	public void drawRect(int x, int y, int width, int height) {
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
		Path path = new Path();
		path.moveTo(x1, y1);
		path.lineTo(x2, y2);
		path.lineTo(x3, y3);
		path.close();
		paint.setStyle(Paint.Style.FILL);
		canvas.drawPath(path, paint);
	}

	/** J2ME angles run counter-clockwise from three o'clock; Android's run clockwise. */
	public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		paint.setStyle(Paint.Style.FILL);
		arc(x, y, width, height, startAngle, arcAngle, true);
	}

	public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		paint.setStyle(Paint.Style.STROKE);
		arc(x, y, width, height, startAngle, arcAngle, false);
	}

	private void arc(int x, int y, int width, int height, int startAngle, int arcAngle, boolean fill) {
		oval.set(x, y, x + width, y + height);
		canvas.drawArc(oval, -startAngle, -arcAngle, fill, paint);
	}

	/** y is the top of the text; HCENTER puts x in the middle of it. */
	public void drawString(String str, int x, int y, int anchor) {
		paint.setStyle(Paint.Style.FILL);
		if ((anchor & HCENTER) != 0)
			x -= (int) paint.measureText(str) / 2;
		canvas.drawText(str, x, y - paint.ascent(), paint);
	}
}
