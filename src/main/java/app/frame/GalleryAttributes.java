package app.frame;

/** 
 * Styleable attribute set holding the gallery item background attribute.
 */
public final class GalleryAttributes {
    /**
     * A one-entry array, so this attribute's index in the obtained TypedArray is 0.
     */
    public static final int[] galleryItemBackground = {
            android.R.attr.galleryItemBackground
    };
}
