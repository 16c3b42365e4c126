package projekt.launcher.activities.backupreset

import com.android.launcher3.BackupFile
import com.android.launcher3.launcherPrefs
import org.json.JSONObject

/**
 * Replaces the launcher preferences with the backup's. A backup file is a JSON object mapping each
 * key to [type, value], the type being Boolean, Integer, Long, Float, String or Set (a JSON array
 * of strings). Returns whether the restored values were stored; a file that cannot be read or
 * parsed leaves the preferences as they were.
 */
fun restoreBackup(activity: BackupResetActivity, backup: BackupFile): Boolean = runCatching {
    val values = JSONObject(backup.file.readText())
    val editor = activity.launcherPrefs.prefs.edit().clear()
    for (key in values.keys()) {
        val entry = values.getJSONArray(key)
        when (val type = entry.getString(0)) {
            "Boolean" -> editor.putBoolean(key, entry.getBoolean(1))
            "Integer" -> editor.putInt(key, entry.getInt(1))
            "Long" -> editor.putLong(key, entry.getLong(1))
            "Float" -> editor.putFloat(key, entry.getDouble(1).toFloat())
            "String" -> editor.putString(key, entry.getString(1))
            "Set" -> entry.getJSONArray(1).let { set ->
                editor.putStringSet(key, (0 until set.length()).mapTo(HashSet()) { set.getString(it) })
            }
            else -> throw IllegalArgumentException("Unknown type $type of $key")
        }
    }
    editor.commit()
}.getOrDefault(false)
