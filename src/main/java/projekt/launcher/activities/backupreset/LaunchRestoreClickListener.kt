/*
 * Starts a restore when a backup entry is clicked. It wraps the clicked view, the activity and the
 * backup in a RestoreProgressCoroutine, then runs restore() on the main thread.
 */
package projekt.launcher.activities.backupreset

import android.view.View
import com.android.launcher3.BackupFile
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class LaunchRestoreClickListener(
    private val activity: BackupResetActivity,
    private val backup: BackupFile
) : View.OnClickListener {

    override fun onClick(v: View) {
        with(activity) {
            with(RestoreProgressCoroutine(v, activity, backup)) {
                // Launching in the activity's lifecycleScope cancels the job when the activity is
                // destroyed.
                lifecycleScope.launch(Dispatchers.Main) {
                    restore()
                }
            }
        }
    }
}
