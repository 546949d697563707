// Stand-in: an empty class of SDK 36 that Robolectric's WallpaperManager shadow names; SDK 35 lacks it.
package android.app.wallpaper;

/**
 * Empty in this stub, whereas the platform class of that name has members.
 */
public final class WallpaperDescription {}
