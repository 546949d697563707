/*
 * List adapter that shows one image per file path, decoding each file when its row is requested.
 */
package app.frame;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.onelabs.durgamaaphotoframes.R;

public class FrameAdapter extends BaseAdapter
{
    public Activity activity;
    public String[] imagePaths;
    /**
     * Because this field is static, each new adapter replaces the inflater that every instance
     * uses.
     */
    public static LayoutInflater inflater=null;

    public FrameAdapter(Activity activity,String[] imagePaths,String[] descOfImage) 
    {
        this.activity = activity;
        this.imagePaths = imagePaths;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    public int getCount() {
        return imagePaths.length;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) 
    {
        return 0;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) 
    {
        View vi=convertView;
        // Recycled row views are reused, and only new ones are inflated.
        if(convertView==null)
            vi = inflater.inflate(R.layout.eachimg, null);
        ImageView image=(ImageView)vi.findViewById(R.id.imageView3);
        
        // The file is decoded again on every call, including when a recycled row scrolls back into
        // view; a path that can't be decoded yields null, which clears the image.
        Bitmap bm=BitmapFactory.decodeFile(imagePaths[position]);
        image.setImageBitmap(bm);
        
        return vi;
    }   
}
