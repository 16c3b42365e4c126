package android.app.wallpaper;

/** Added in API 36 and named by Robolectric's WallpaperManager shadow, which fails to load on SDK 35 without it. */
public final class WallpaperDescription {
}
