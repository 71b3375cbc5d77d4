package navigation

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration

/**
 * An extension form that passes this activity to ActionBarSupport.setup unchanged.
 */
fun AppCompatActivity.setupActionBarWithNavController(navController: NavController, configuration: AppBarConfiguration) {
    ActionBarSupport.setup(this, navController, configuration)
}
