/*
 * Test-only stand-in for the SDK-36 class android.app.wallpaper.WallpaperDescription: Robolectric
 * 4.18.1's wallpaper shadow names it in its members, and android-all 15 (SDK 35) lacks it, so
 * WallpaperManager could not even load. The shadow only fills it through SDK-36 methods; it stays empty.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
