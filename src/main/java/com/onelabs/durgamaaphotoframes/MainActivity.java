/*
 * Lists every file in the public Pictures folder, sorted, and passes matching path and name arrays
 * to FrameAdapter for a grid. A tap decodes the chosen path into FrameActivity's static
 * photoBitmap before starting that activity, because FrameActivity reads the field in onCreate.
 * Back asks for confirmation before leaving.
 */
package com.onelabs.durgamaaphotoframes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.GridView;

import app.frame.CancelDialogListener;
import app.frame.FinishActivityListener;
import app.frame.FrameAdapter;

import java.io.File;
import java.util.Arrays;

/**
 * Shows the photos of the Pictures folder in a grid; a tap frames the chosen one.
 */
public class MainActivity extends Activity {
	public String[] imagePaths;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
		// listFiles gives null when the folder is missing or cannot be read; an empty grid
		// results.
		if (files == null)
			files = new File[0];
		// Sorts by path, so grid position i always matches imagePaths[i].
		Arrays.sort(files);
		imagePaths = new String[files.length];
		String[] names = new String[files.length];
		for (int i = 0; i < files.length; i++) {
			imagePaths[i] = files[i].getPath();
			names[i] = files[i].getName();
		}
		GridView grid = (GridView) findViewById(R.id.photogrid);
		grid.setAdapter(new FrameAdapter(this, imagePaths, names));
		grid.setOnItemClickListener((parent, view, position, id) -> {
			// decodeFile gives null for a file that is not an image, and FrameActivity then starts
			// with no photo.
			FrameActivity.photoBitmap = BitmapFactory.decodeFile(imagePaths[position]);
			startActivity(new Intent(this, FrameActivity.class));
		});
	}

	@Override
	public void onBackPressed() {
		new AlertDialog.Builder(this)
				.setMessage("Do you want to exit?")
				.setPositiveButton("Yes", new FinishActivityListener(this))
				.setNegativeButton("No", new CancelDialogListener(this))
				.show();
	}
}
