/*
 * Adds a wallpaper dimmer and home-screen gestures to the launcher activity. onCreate finds the
 * dimmer view and applies its stored visibility and strength, then builds the gesture listener and
 * keeps the holder's detector. dispatchTouchEvent hands every event to that detector before normal
 * dispatch, so gestures are seen even on touches that child views consume.
 */
package projekt.launcher

import android.graphics.PointF
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.android.launcher3.GestureDetectorHolder
import com.android.launcher3.Launcher
import com.android.launcher3.LauncherActions
import com.android.launcher3.LauncherStates
import com.android.launcher3.launcherPrefs
import kotlin.math.abs

class ProjektLauncher : Launcher() {

    private lateinit var gestures: GestureDetector
    private lateinit var wallpaperDimmer: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wallpaperDimmer = findViewById<View>(R.id.wallpaper_dimmer)!!
        updateWallpaperDimmer()
        updateWallpaperDimmerStrength()
        val holder = GestureDetectorHolder(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                // Only flings on the normal home state count; without a start event, or in another
                // state, returning false leaves the fling unhandled.
                if (e1 == null || stateController.state != LauncherStates.NORMAL) return false
                // The faster axis decides: velocityX -300 with velocityY -800 is vertical, and a
                // negative velocityY means upward.
                if (abs(velocityY) > abs(velocityX)) {
                    // A swipe up runs the chosen action from where it began.
                    if (velocityY < 0) {
                        LauncherActions.performAction(this@ProjektLauncher, launcherPrefs.swipeUpAction,
                                touchPosition = PointF(e1.x, e1.y))
                    }
                } else {
                    // A negative velocityX, a leftward fling, goes one page forward and a
                    // rightward one goes one page back; no bound is checked here.
                    workspace.setCurrentPage(workspace.currentPage + if (velocityX < 0) 1 else -1)
                }
                return true
            }

            // A long press on the home screen opens the options popup where it is.
            override fun onLongPress(e: MotionEvent) {
                if (stateController.state == LauncherStates.NORMAL) {
                    LauncherActions.performAction(this@ProjektLauncher, "show_overview",
                            touchPosition = PointF(e.x, e.y))
                }
            }
        })
        // Only the detector inside the wrapper is kept, for dispatchTouchEvent to feed.
        gestures = (holder.impl as GestureDetectorHolder.GestureDetectorWrapper).detector
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        gestures.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    fun updateWallpaperDimmer() {
        wallpaperDimmer.visibility = if (App.settingsHolder.isWallpaperDimmerOn) View.VISIBLE else View.GONE
    }

    /** The stored strength is the dim fraction, 0.2 unless set. */
    fun updateWallpaperDimmerStrength() {
        wallpaperDimmer.alpha = App.settingsHolder.prefs.getFloat("wallpaper_dimmer_strength", 0.2f)
    }
}
