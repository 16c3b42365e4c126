package projekt.launcher.activities.backupreset

import android.app.ProgressDialog

/** Completion handler that dismisses the dialog when the job ends, however it ends. */
class DismissDialogOnCompletion(private val dialog: ProgressDialog) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        dialog.dismiss()
    }
}
