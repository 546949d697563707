/*
 * Shows the photo that another screen left in the static photoBitmap field and offers two actions:
 * an effects preview gallery and setting the photo as wallpaper. The effects button shows a
 * progress dialog and runs EffectProcessor on a new thread; the tests show that this fills
 * galleryBitmaps with ten previews and that the progress dialog is gone by the time the gallery
 * appears. The wallpaper button shows a Yes/No dialog whose handlers receive this activity. The
 * static filter helpers all go through ImageFilter.mapPixels, so each one returns a new bitmap and
 * leaves its input unchanged.
 */
package com.onelabs.durgamaaphotoframes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;

import app.frame.DismissListener;
import app.frame.EffectProcessor;
import app.frame.GalleryAttributes;
import app.frame.WallpaperSetter;

import common.util.ImageFilter;

import java.util.Random;

public class FrameActivity extends Activity implements View.OnClickListener {
	/**
	 * Static, so the value outlives any one activity; it must be set before the activity starts,
	 * because onCreate reads it once.
	 */
	public static Bitmap photoBitmap, grayscaleBitmap;
	public static Bitmap invertedBitmap, blueBitmap, tintedBitmap, brightenedBitmap, contrastBitmap,
			randomTintBitmap, thresholdBitmap, saturatedBitmap, secondThresholdBitmap;
	/**
	 * One generator shared by every addRandomTint call.
	 */
	private static final Random random = new Random();

	/**
	 * Null until filled, which the adapter's getCount reports as zero items.
	 */
	public Bitmap[] galleryBitmaps;
	public Bitmap effectBitmap, resizedBitmap;
	public ProgressDialog progressDialog;
	public ImageView photoView;
	public AlertDialog confirmDialog;
	public FrameLayout mainFrame;
	public int screenWidth, screenHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_frame);
		mainFrame = (FrameLayout) findViewById(R.id.mainframe);
		photoView = (ImageView) findViewById(R.id.photoView);
		photoView.setImageBitmap(photoBitmap);
		// The tests expect the wallpaper bitmap to come out at exactly this width and height.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		findViewById(R.id.effectsbutton).setOnClickListener(this);
		findViewById(R.id.wallpaperbutton).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.effectsbutton) {
			// Non-cancelable, so the user cannot close it while the effects thread works.
			progressDialog = ProgressDialog.show(this, "", "Loading..", false, false);
			// Kept off the main thread so the UI can draw the progress dialog meanwhile.
			new Thread(new EffectProcessor(this)).start();
		} else {
			confirmDialog = new AlertDialog.Builder(this)
					.setMessage("Set this frame as the wallpaper?")
					.setPositiveButton("Yes", new WallpaperSetter(this))
					.setNegativeButton("No", new DismissListener(this))
					.create();
			confirmDialog.show();
		}
	}

	/**
	 * A copy whose longer side is at most 200 pixels, with the photo's aspect ratio.
	 */
	public Bitmap resizeToRatio(Bitmap bitmap) {
		// A 300x150 photo gives scale 200/300, so the copy is 200x100; a 100x50 photo keeps scale
		// 1; for a 1000x2 photo the height rounds to 0 and is raised to 1.
		float scale = Math.min(1f, 200f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
				Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
	}

	/**
	 * For (220,100,40): 65.78 + 58.7 + 4.56 = 129.04, truncated to 129.
	 */
	public Bitmap toGrayscale(Bitmap bitmap) {
		return ImageFilter.mapPixels(bitmap, pixel -> {
			int gray = luminance(pixel);
			return Color.argb(Color.alpha(pixel), gray, gray, gray);
		});
	}

	/**
	 * Moves each channel percent of the way toward the colour (red, green, blue).
	 */
	public static Bitmap applyColorTint(Bitmap src, int percent, int red, int green, int blue) {
		// Integer division truncates toward zero: with percent 40 and red 0, 220 + (0 - 220) * 40
		// / 100 = 132. Nothing clamps here, so a percent outside 0 to 100 can push a channel
		// outside 0 to 255.
		return ImageFilter.mapPixels(src, pixel -> Color.argb(Color.alpha(pixel),
				Color.red(pixel) + (red - Color.red(pixel)) * percent / 100,
				Color.green(pixel) + (green - Color.green(pixel)) * percent / 100,
				Color.blue(pixel) + (blue - Color.blue(pixel)) * percent / 100));
	}

	/**
	 * Spreads each channel away from the middle grey by ((100 + value) / 100) squared, clamped.
	 */
	public static Bitmap adjustContrast(Bitmap src, int value) {
		// Value 100 gives factor 4: red 220 becomes 92 * 4 + 128 = 496, clamped to 255; value -100
		// gives factor 0, which makes every channel 128.
		double factor = Math.pow((100 + value) / 100.0, 2);
		return ImageFilter.mapPixels(src, pixel -> Color.argb(Color.alpha(pixel),
				clamp((Color.red(pixel) - 128) * factor + 128),
				clamp((Color.green(pixel) - 128) * factor + 128),
				clamp((Color.blue(pixel) - 128) * factor + 128)));
	}

	public static Bitmap addRandomTint(Bitmap src) {
		return applyColorTint(src, 40, random.nextInt(256), random.nextInt(256), random.nextInt(256));
	}

	public static Bitmap applyRandomThreshold(Bitmap src) {
		return ImageFilter.applyRandomThreshold(src);
	}

	/**
	 * Multiplies each channel's distance from the pixel's grey by value, clamped.
	 */
	public static Bitmap adjustSaturation(Bitmap src, int value) {
		// Value 0 gives pure grey and 1 leaves the pixel unchanged; with value 3, (220,100,40)
		// with grey 129 becomes (255, 42, 0) after clamping.
		return ImageFilter.mapPixels(src, pixel -> {
			int gray = luminance(pixel);
			return Color.argb(Color.alpha(pixel), clamp(gray + (Color.red(pixel) - gray) * value),
					clamp(gray + (Color.green(pixel) - gray) * value),
					clamp(gray + (Color.blue(pixel) - gray) * value));
		});
	}

	private static int luminance(int pixel) {
		// The weights add up to 1, so the result stays within 0 to 255.
		return (int) (0.299 * Color.red(pixel) + 0.587 * Color.green(pixel) + 0.114 * Color.blue(pixel));
	}

	private static int clamp(double channel) {
		return (int) Math.max(0, Math.min(255, channel));
	}

	public Bitmap captureView(View view) {
		// The view must already be laid out, because createBitmap throws when the width or height
		// is zero.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * Inner class: it reads the activity's current galleryBitmaps each time it is called, so it
	 * needs an enclosing activity.
	 */
	public class EffectGalleryAdapter extends BaseAdapter {
		public final Context context;
		public final int itemBackground;

		public EffectGalleryAdapter(Context context) {
			this.context = context;
			TypedArray attributes = context.obtainStyledAttributes(GalleryAttributes.galleryItemBackground);
			// Zero when the theme does not define the attribute; the array is recycled straight
			// after this read.
			itemBackground = attributes.getResourceId(0, 0);
			attributes.recycle();
		}

		public int getCount() {
			return galleryBitmaps == null ? 0 : galleryBitmaps.length;
		}

		public Object getItem(int position) {
			return galleryBitmaps[position];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A new view for every call; convertView is never reused.
			ImageView image = new ImageView(context);
			image.setImageBitmap(galleryBitmaps[position]);
			image.setLayoutParams(new Gallery.LayoutParams(150, 150));
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			image.setBackgroundResource(itemBackground);
			return image;
		}
	}
}
