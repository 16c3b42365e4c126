package projekt.launcher.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import projekt.launcher.R

/** Hosts the settings screens of R.xml.settings_graph, starting at the root list. */
class SettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
    }
}
