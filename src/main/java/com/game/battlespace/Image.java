package com.game.battlespace;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

/**
 * An immutable picture loaded from the package's drawables, under the J2ME names the sprites use.
 */
public class Image {
	final Bitmap bitmap;

	private Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/**
	 * "/Boss1.png" loads the drawable boss1 at its own pixel size, with no density scaling, so the
	 * sprite sheet cells keep the coordinates the sprites cut them at.
	 */
	public static Image createImage(String name) throws IOException {
		int resId = Platform.getResourceId(name);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		Bitmap bitmap = resId == 0 ? null
				: BitmapFactory.decodeResource(Platform.activity.getResources(), resId, options);
		if (bitmap == null)
			throw new IOException("no image " + name);
		return new Image(bitmap);
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}
}
