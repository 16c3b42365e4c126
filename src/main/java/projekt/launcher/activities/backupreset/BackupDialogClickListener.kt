/*
 * Handles clicks from a backup dialog in one of two modes picked by kind: sharing a backup file
 * through a system chooser, or deleting it and refreshing the list. The constructor's untyped
 * slots hold different objects in each mode, so each branch casts them to the types it needs. If
 * an object does not match its cast, the click fails with ClassCastException.
 */
package projekt.launcher.activities.backupreset

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.android.launcher3.BackupDialog
import com.android.launcher3.BackupFile
import projekt.launcher.R
import java.io.File

class BackupDialogClickListener(
    private val kind: Int,
    private val formattedTime: Any,
    private val backup: Any,
    private val activity: Any?,
    private val dialog: Any?
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // In share mode, formattedTime is the dialog to close, activity is the display name,
            // backup is the activity that builds and starts the chooser, and dialog is the file
            // whose uri() is attached.
            Companion.KIND_SHARE -> {
                (formattedTime as BackupDialog).dismiss()
                val intent = Intent("android.intent.action.SEND")
                val name = activity as String
                with(backup as BackupResetActivity) {
                    intent.type = "application/octet-stream"
                    intent.putExtra(
                        "android.intent.extra.TEXT",
                        String.format(getString(R.string.share_content), getString(R.string.app_name), name)
                    )
                    intent.putExtra("android.intent.extra.STREAM", (dialog as BackupFile).uri())
                    startActivity(
                        Intent.createChooser(
                            intent,
                            String.format(getString(R.string.share_briefing), getString(R.string.app_name))
                        )
                    )
                }
            }
            // In delete mode the roles change: formattedTime is the BackupFile, backup is a View
            // that supplies the context, activity is the BackupResetActivity, and dialog is the
            // dialog to dismiss.
            Companion.KIND_DELETE -> {
                // This gives the name shown in the toast, so "home.backup" becomes "home"; replace
                // removes every occurrence of ".backup", not just a trailing one.
                val name = (formattedTime as BackupFile).fileName()!!.replace(".backup", "")
                val context = (backup as View).context
                // Drop the cached preview of this backup
                File(File(context.cacheDir, "prof_previews"), (formattedTime as BackupFile).fileName()!!).delete()
                // The reload, dismissal and toast happen only when isRemoved() returns true;
                // otherwise the click has no visible effect beyond deleting the preview.
                if ((formattedTime as BackupFile).isRemoved()) {
                    with(activity as BackupResetActivity) {
                        reloadBackups()
                        (dialog as BackupDialog).dismiss()
                        Toast.makeText(
                            (backup as View).context,
                            getString(R.string.backup_delete_successful, name),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }

    companion object {
        /**
         * These are the values accepted for kind; any other value makes onClick throw.
         */
        const val KIND_SHARE = 0
        const val KIND_DELETE = 1
    }
}
