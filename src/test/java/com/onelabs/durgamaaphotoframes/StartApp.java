/*
 * Starts the app under Robolectric from JUnit rather than on a device. It copies every plain file
 * from the folder named by the photos system property (default: the working directory) into
 * Pictures, starts MainActivity, draws its window into a bitmap, and writes that bitmap as a PNG
 * to the path in the screenshot property, default target/main.png.
 */
package com.onelabs.durgamaaphotoframes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app (see README), not a test. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		// Subfolders are skipped; the folder must exist, since listFiles gives null otherwise and
		// the loop then throws.
		File[] photos = new File(System.getProperty("photos", ".")).listFiles(File::isFile);
		File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		for (File photo : photos)
			Files.copy(photo.toPath(), new File(pictures, photo.getName()).toPath());
		View window = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
		// The window must already have a size from setup; a zero size makes createBitmap throw.
		Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(screen));
		try (FileOutputStream out = new FileOutputStream(System.getProperty("screenshot", "target/main.png"))) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
