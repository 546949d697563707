/*
 * Builds ten effect variants of the user's photo on a worker thread, then opens an effect-picker
 * dialog on the UI thread. The photo is resized first, and each variant is stored in a static
 * FrameActivity field and gathered into activity.galleryBitmaps, whose order decides which effect
 * each gallery position loads. Variants are built only while galleryBitmaps is null, so later runs
 * reuse them. Picking an item starts an EffectPreviewLoader for that position and closes the
 * picker.
 */
package app.frame;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;

import com.onelabs.durgamaaphotoframes.FrameActivity;
import com.onelabs.durgamaaphotoframes.R;

import common.util.ImageFilter;

public class EffectProcessor implements Runnable  
{
	public final FrameActivity activity;
	
	public EffectProcessor(FrameActivity frameActivity) {
		activity=frameActivity;
	}

	@Override
	public void run() 
	{	
		 // When variants already exist, the whole build is skipped; if any step throws,
		 // galleryBitmaps stays null and the picker is still shown.
		 if (activity.galleryBitmaps== null)
		  try 
		  {
			  // Every later effect reads resizedBitmap, so it must be set before anything else.
			  activity.resizedBitmap=activity.resizeToRatio(FrameActivity.photoBitmap);
			  FrameActivity.grayscaleBitmap=activity.toGrayscale(activity.resizedBitmap);
			// Invert
			  Bitmap inverted=Bitmap.createBitmap(activity.resizedBitmap.getWidth(), activity.resizedBitmap.getHeight(), activity.resizedBitmap.getConfig());
			   int wI = activity.resizedBitmap.getWidth();
			   int hI = activity.resizedBitmap.getHeight();
			   for (int y = 0; y < hI; y++) {
			    for (int x = 0; x < wI; x++) {
			     int pixel = activity.resizedBitmap.getPixel(x, y);
			     int a = Color.alpha(pixel);
			     int r = Color.red(pixel);
			     int g = Color.green(pixel);
			     int b = Color.blue(pixel);
			     // Each colour channel is mirrored around 255, e.g. red 200 becomes 55, while
			     // alpha is kept.
			     pixel = Color.argb(a, 255 - r, 255 - g, 255 - b);
			     inverted.setPixel(x, y, pixel);
			    }
			   }
			   FrameActivity.invertedBitmap=inverted;

			// red and green dropped, blue scaled up
			  Bitmap cleared= Bitmap.createBitmap(activity.resizedBitmap.getWidth(), activity.resizedBitmap.getHeight(),activity.resizedBitmap.getConfig());
			// With a scale of 0, red and green always come out as 0.
			double scale = 0; 
			   int width = activity.resizedBitmap.getWidth();
			   int height = activity.resizedBitmap.getHeight();
			   int pixel, red, green, blue, alpha;
			   for (int y = 0; y < height; y++) {
			    for (int x = 0; x < width; x++) {
			     pixel = activity.resizedBitmap.getPixel(x, y);
			     alpha = Color.alpha(pixel);
			     red = (int) (Color.red(pixel) * scale);
			     green = (int) (Color.green(pixel) * scale);
			     // Blue times 200 is capped at 255, so a blue of 0 stays 0, 1 gives 200, and 2 or
			     // more gives 255.
			     blue = Math.min(255, (int) (Color.blue(pixel) * 200));
			     cleared.setPixel(x, y, Color.argb(alpha, red, green, blue));
			    }
			   }
			   FrameActivity.blueBitmap=cleared;
			  
			   FrameActivity.tintedBitmap= FrameActivity.applyColorTint(activity.resizedBitmap, 10, 10, 10, 0);

			  //Brighten
			   int brightness=60;
			   width = activity.resizedBitmap.getWidth();
			   height = activity.resizedBitmap.getHeight();
			   Bitmap brightened= Bitmap.createBitmap(width, height, activity.resizedBitmap.getConfig());
			   for (int x = 0; x < width; x++) {
			    for (int y = 0; y < height; y++) {
			     pixel = activity.resizedBitmap.getPixel(x, y);
			     alpha = Color.alpha(pixel);
			     red = Color.red(pixel);
			     green = Color.green(pixel);
			     blue = Color.blue(pixel);
			     // Adds 60 to each channel and clamps the result to 0..255, e.g. 100 becomes 160
			     // and 220 becomes 255.
			     red += brightness;
			     if (red > 255) {
			      red = 255;
			     } else if (red < 0) {
			      red = 0;
			     }
			     green += brightness;
			     if (green > 255) {
			      green = 255;
			     } else if (green < 0) {
			      green = 0;
			     }
			     blue += brightness;
			     if (blue > 255) {
			      blue = 255;
			     } else if (blue < 0) {
			      blue = 0;
			     }

			     brightened.setPixel(x, y, Color.argb(alpha, red, green, blue));
			    }
			   }
			   FrameActivity.brightenedBitmap=brightened;
			   
			   FrameActivity.contrastBitmap= FrameActivity.adjustContrast(activity.resizedBitmap, 100);
			   FrameActivity.randomTintBitmap= FrameActivity.addRandomTint(activity.resizedBitmap);
			   FrameActivity.thresholdBitmap= FrameActivity.applyRandomThreshold(activity.resizedBitmap);
			   FrameActivity.saturatedBitmap= FrameActivity.adjustSaturation(activity.resizedBitmap,3);
			    FrameActivity.secondThresholdBitmap = ImageFilter.applyRandomThreshold(activity.resizedBitmap);

				// Array order is the position order that EffectPreviewLoader indexes, so
				// reordering changes which effect each gallery item shows.
				activity.galleryBitmaps= new Bitmap[] 
                {FrameActivity.grayscaleBitmap,FrameActivity. invertedBitmap,FrameActivity. blueBitmap,FrameActivity. tintedBitmap,
					FrameActivity. brightenedBitmap,FrameActivity. contrastBitmap,FrameActivity. randomTintBitmap,FrameActivity. thresholdBitmap,
				    FrameActivity. saturatedBitmap,FrameActivity. secondThresholdBitmap };
				Log.e("Exception occured", activity.galleryBitmaps.toString());
				  
		  }
		  catch (Exception e)
		  {
		   e.printStackTrace();
		   Log.e("Exception occured", ""+e);
		  }
			 	 
		// Runs whether or not the build succeeded, so the progress dialog is always closed on the
		// UI thread.
		activity.runOnUiThread(new Runnable() 
		{
			public void run()
			{
				ProgressDialog progressDialog = activity.progressDialog;
				if(progressDialog!=null)
					progressDialog.cancel();
				final Dialog dialog = new Dialog(activity);
				dialog.setContentView(R.layout.savedialog);
				dialog.setTitle("Choose effect here...");
				// The dialog can't be cancelled, so it closes only through the cancel button or an
				// effect pick.
				dialog.setCancelable(false);
				
				// cancel button to cancel the effect preview
				Button cancelButton = (Button) dialog.findViewById(R.id.cancelbutton2);
				cancelButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						dialog.dismiss();
					}
				});
			    // Gallery for choosing effect
				try {
					Gallery gallery2 = (Gallery) dialog
							.findViewById(R.id.effectsgallery);
					gallery2.setSpacing(3);
					gallery2.setAdapter(activity.new EffectGalleryAdapter(activity));
					gallery2.setOnItemClickListener(new AdapterView.OnItemClickListener()
					{
						public void onItemClick(AdapterView<?> parent,
								View view, final int position, long id)
						{
							//Effect preview will start							
							 activity. progressDialog = ProgressDialog.show(activity, "",
										"Loading..", false, false);
								// The selection runs off the UI thread, and the loader closes this
								// new progress dialog when it finishes.
								final Thread thread = new Thread(new EffectPreviewLoader(activity, position));
								thread.start();
								// The picker closes right away while the preview loads.
								dialog.cancel();
						}
					});
			
					dialog.show();	
				} catch (Exception e) {
				}
			}
			});
		}
	}
