/*
 * Robolectric tests with native graphics, so they read real pixel values. start() puts a solid
 * 300x150 photo into the static field before building the activity. idleUntil alternates sleeping,
 * which lets the effects thread progress, with running queued main-thread work, so results posted
 * back from that thread become visible to the test.
 */
package com.onelabs.durgamaaphotoframes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.Gallery;

import app.frame.EffectProcessor;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameActivityTest {
	/**
	 * Worked traces for this colour: inverting gives 255-220 = 35, 155 and 215; brightening by 60
	 * gives 280 clamped to 255, then 160 and 100.
	 */
	private static final int PHOTO_COLOR = Color.rgb(220, 100, 40);

	private static FrameActivity start() {
		FrameActivity.photoBitmap = Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888);
		FrameActivity.photoBitmap.eraseColor(PHOTO_COLOR);
		return Robolectric.buildActivity(FrameActivity.class).setup().get();
	}

	private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		// Up to about five seconds (500 rounds of 10 ms) before the final assert fails.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	private static Dialog openEffects(FrameActivity activity) throws InterruptedException {
		activity.findViewById(R.id.effectsbutton).performClick();
		// At first the latest dialog is the progress dialog, which has no gallery, so this waits
		// until the effects dialog replaces it.
		idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.effectsgallery) != null);
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void effectsButtonShowsTenPreviewsAndReusesThem() throws Exception {
		FrameActivity activity = start();
		Dialog dialog = openEffects(activity);
		assertFalse(activity.progressDialog.isShowing());
		assertEquals(10, ((Gallery) dialog.findViewById(R.id.effectsgallery)).getAdapter().getCount());
		Bitmap[] previews = activity.galleryBitmaps;
		dialog.findViewById(R.id.cancelbutton2).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(openEffects(activity).isShowing());
		// Same array instance, so the second opening reused the previews instead of computing them
		// again.
		assertSame(previews, activity.galleryBitmaps);
	}

	@Test
	public void previewsFollowTheirPixelRules() throws Exception {
		FrameActivity activity = start();
		// Run on the test thread, so no dialogs or idling are needed.
		new EffectProcessor(activity).run();
		// 300x150 scaled so the longer side is 200 gives 200x100.
		assertEquals(200, activity.galleryBitmaps[0].getWidth());
		assertEquals(100, activity.galleryBitmaps[0].getHeight());
		// grayscale, invert, blue only, colour tint, brighten (clamped), contrast (clamped)
		int[] expected = {Color.rgb(129, 129, 129), Color.rgb(35, 155, 215), Color.rgb(0, 0, 255),
				Color.rgb(199, 91, 36), Color.rgb(255, 160, 100), Color.rgb(255, 16, 0)};
		for (int i = 0; i < expected.length; i++)
			assertEquals("preview " + i, expected[i], activity.galleryBitmaps[i].getPixel(1, 1));
		// Saturation with value 3: grey 129, red 129 + 91 * 3 clamped to 255, green 129 - 29 * 3 =
		// 42, blue clamped to 0.
		assertEquals(Color.rgb(255, 42, 0), activity.galleryBitmaps[8].getPixel(1, 1));
		int threshold = activity.galleryBitmaps[9].getPixel(1, 1);
		// The threshold is random, so only the black-or-white outcome can be checked.
		assertTrue(threshold == Color.WHITE || threshold == Color.BLACK);
	}

	@Test
	public void tapOnAPreviewPutsItIntoThePhotoView() throws Exception {
		FrameActivity activity = start();
		Dialog dialog = openEffects(activity);
		((Gallery) dialog.findViewById(R.id.effectsgallery)).performItemClick(null, 1, 1);
		assertFalse(dialog.isShowing());
		// Compared by identity: the photo view must hold preview 1 itself, not a copy.
		idleUntil(() -> ((BitmapDrawable) activity.photoView.getDrawable()).getBitmap() == activity.galleryBitmaps[1]);
		assertFalse(activity.progressDialog.isShowing());
	}

	@Test
	public void wallpaperNoOnlyClosesTheDialogAndYesSetsTheFrameAtScreenSize() {
		FrameActivity activity = start();
		WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
		// No is clicked first, so the assertNull at the start of the second round proves that No
		// set nothing.
		for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
			assertNull(shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM));
			activity.findViewById(R.id.wallpaperbutton).performClick();
			activity.confirmDialog.getButton(button).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(activity.confirmDialog.isShowing());
		}
		Bitmap wallpaper = shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertEquals(activity.screenWidth, wallpaper.getWidth());
		assertEquals(activity.screenHeight, wallpaper.getHeight());
		// Any scaling of a solid photo stays solid, so the centre pixel must show the photo
		// colour.
		assertEquals(PHOTO_COLOR, wallpaper.getPixel(activity.screenWidth / 2, activity.screenHeight / 2));
		assertEquals("Wallpaper Successfully Changed", ShadowToast.getTextOfLatestToast());
	}
}
