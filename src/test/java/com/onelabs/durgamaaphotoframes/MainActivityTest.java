/*
 * Tests for the picture grid. Each test writes files into the Pictures folder and then starts
 * MainActivity, which lists them in sorted order: a.png, b.png, c.txt. The photos differ in width
 * and colour, so a decoded bitmap shows which file it came from.
 */
package com.onelabs.durgamaaphotoframes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
	/**
	 * Read per test instance, since JUnit creates a new instance for each test.
	 */
	private final File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

	private void savePhoto(String name, int width, int color) throws Exception {
		Bitmap photo = Bitmap.createBitmap(width, 20, Bitmap.Config.ARGB_8888);
		photo.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(new File(pictures, name))) {
			// PNG is lossless, so the exact colour survives decoding; the quality argument has no
			// effect for PNG.
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Starts the app on a red photo 30 wide, a blue one 40 wide and a file that is no image. */
	private GridView startWithPhotos() throws Exception {
		savePhoto("a.png", 30, Color.RED);
		savePhoto("b.png", 40, Color.BLUE);
		// Every file is listed, including this one, so it still takes a grid cell.
		Files.writeString(new File(pictures, "c.txt").toPath(), "not an image");
		return (GridView) Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.photogrid);
	}

	private static Bitmap shown(View cell) {
		return ((BitmapDrawable) ((ImageView) cell.findViewById(R.id.imageView3)).getDrawable()).getBitmap();
	}

	@Test
	public void startShowsEachFileOfPicturesInTheGrid() throws Exception {
		GridView grid = startWithPhotos();
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals(Color.RED, shown(grid.getAdapter().getView(0, null, grid)).getPixel(5, 5));
		// The text file decodes to nothing, so its cell shows no bitmap.
		assertNull(shown(grid.getAdapter().getView(2, null, grid)));
	}

	@Test
	public void tapOnACellFramesThatPhoto() throws Exception {
		GridView grid = startWithPhotos();
		// Position 1 is b.png because the files are sorted.
		grid.performItemClick(null, 1, 0);
		assertEquals(FrameActivity.class.getName(),
				shadowOf((Activity) grid.getContext()).getNextStartedActivity().getComponent().getClassName());
		// A width of 40 identifies the blue photo.
		assertEquals(40, FrameActivity.photoBitmap.getWidth());
		assertEquals(Color.BLUE, FrameActivity.photoBitmap.getPixel(3, 3));
	}

	@Test
	public void backAsksBeforeLeaving() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// No comes first, so the isFinishing check in the second round proves that No does not
		// finish the activity.
		for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
			assertFalse(activity.isFinishing());
			activity.onBackPressed();
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			dialog.getButton(button).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(dialog.isShowing());
		}
		assertTrue(activity.isFinishing());
	}
}
