/*
 * Shows an indeterminate progress dialog that cannot be cancelled, then runs restoreBackup on the
 * IO dispatcher so the main thread stays free.
 */
package projekt.launcher.activities.backupreset

import android.app.ProgressDialog
import android.view.View
import com.android.launcher3.BackupFile
import kotlinx.coroutines.Dispatchers
import com.android.launcher3.ViewSource
import kotlinx.coroutines.launch
import projekt.launcher.R

class RestoreProgressCoroutine(
    private val view: View,
    private val activity: BackupResetActivity,
    private val backup: BackupFile
) {

    suspend fun ViewSource.restore() {
        with(
            ProgressDialog.show(
                view.context,
                null,
                activity.getString(R.string.restore_loading),
                true,
                false
            )
        ) {
            // The completion handler receives the dialog; invokeImmediately is true, so the
            // handler still runs if the job has already finished.
            launch(Dispatchers.IO) {
                restoreBackup(activity, backup)
            }.invokeOnCompletion(false, true, DismissDialogOnCompletion(this))
        }
    }
}
