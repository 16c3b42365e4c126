/*
 * Keeps the app-wide settings. onCreate stores this Application in appContext and creates the
 * LauncherPrefs that every companion getter reads through it, so none of them may be used before
 * onCreate runs.
 */
package projekt.launcher

import android.app.Application
import android.content.SharedPreferences
import com.android.launcher3.ActivityTracker
import com.android.launcher3.LauncherPrefs
import com.android.launcher3.Settings

class App : Application() {

    lateinit var launcherPrefs: LauncherPrefs
        private set

    /**
     * Created on first use from launcherPrefs, so reading it before onCreate throws.
     */
    val settings by lazy { Settings(launcherPrefs.prefs) }

    override fun onCreate() {
        super.onCreate()
        appContext = this
        // The one settings store of the app; every route below hands out this instance.
        launcherPrefs = LauncherPrefs(this)
        ActivityTracker.getInstance().attach(this)
    }

    companion object {
        lateinit var appContext: App

        val launcherPrefs: LauncherPrefs get() = appContext.launcherPrefs

        val settingsHolder: LauncherPrefs get() = appContext.launcherPrefs

        @JvmStatic
        val preferences: SharedPreferences get() = appContext.launcherPrefs.prefs
    }
}
