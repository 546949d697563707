/*
 * Copies a bitmap's pixels into an int array, rewrites each one through a rule, and builds a new
 * ARGB_8888 bitmap, leaving the source untouched.
 */
package common.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Random;
import java.util.function.IntUnaryOperator;

public final class ImageFilter {
	private static final Random random = new Random();

	/** A new bitmap, each pixel the rule applied to the source's pixel. */
	public static Bitmap mapPixels(Bitmap src, IntUnaryOperator rule) {
		int width = src.getWidth();
		int height = src.getHeight();
		int[] pixels = new int[width * height];
		// A stride equal to the width packs rows with no gaps, so index i is row i / width.
		src.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int i = 0; i < pixels.length; i++)
			pixels[i] = rule.applyAsInt(pixels[i]);
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}

	/**
	 * Black and white: a pixel whose average channel is at or above a random threshold (0-255)
	 * turns white, the others black; alpha is kept.
	 */
	public static Bitmap applyRandomThreshold(Bitmap src) {
		// One threshold per call, shared by all pixels; 0 turns every pixel white.
		int threshold = random.nextInt(256);
		return mapPixels(src, pixel -> {
			// (220,100,40) averages to 120, so it turns white only when the threshold is 120 or
			// lower.
			int level = (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)) / 3 >= threshold ? 255 : 0;
			return Color.argb(Color.alpha(pixel), level, level, level);
		});
	}
}
