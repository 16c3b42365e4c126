package projekt.launcher.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import projekt.launcher.R

/** Hosts the settings screens of R.xml.settings_graph, starting at the root list. */
class SettingsActivity : AppCompatActivity() {

    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        navController = (supportFragmentManager.findFragmentById(R.id.settings_nav_host)
                as NavHostFragment).navController
        // The action bar shows the screen's label, with an up arrow on every screen but the root.
        navController.addOnDestinationChangedListener { controller, destination, _ ->
            title = destination.label
            supportActionBar?.setDisplayHomeAsUpEnabled(
                destination.id != controller.graph.startDestination
            )
        }
    }

    override fun onSupportNavigateUp() = navController.navigateUp() || super.onSupportNavigateUp()
}
