/*
 * Shows the saved backups as a plain list and opens a BackupDialog for a tapped row. reloadBackups
 * rebuilds the backup list and the adapter together, so a row position always indexes the matching
 * BackupFile. The activity also serves as a ViewSource whose coroutines run in its lifecycle
 * scope.
 */
package projekt.launcher.activities.backupreset

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.android.launcher3.BackupDialog
import com.android.launcher3.BackupFile
import com.android.launcher3.ViewContent
import com.android.launcher3.ViewSource
import java.io.File
import kotlin.coroutines.CoroutineContext

/** Lists the ".backup" files in filesDir/backups by name; tapping one opens its BackupDialog. */
class BackupResetActivity : AppCompatActivity(), ViewSource {
    private lateinit var list: ListView
    private var backups = emptyList<BackupFile>()

    override val coroutineContext: CoroutineContext
        get() = lifecycleScope.coroutineContext

    override fun getContent() = ViewContent(list)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list = ListView(this)
        list.setOnItemClickListener { _, _, position, _ -> BackupDialog(this, backups[position]).show() }
        setContentView(list)
        reloadBackups()
    }

    fun reloadBackups() {
        // If the backups directory is missing, listFiles gives null, which orEmpty turns into an
        // empty list; sorting by name fixes the row order.
        backups = File(filesDir, "backups").listFiles { file -> file.name.endsWith(".backup") }
            .orEmpty().sortedBy { it.name }.map { BackupFile(it) }
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, backups.map { it.fileName() })
    }
}
