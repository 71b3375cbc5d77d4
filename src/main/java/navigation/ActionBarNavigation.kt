package navigation

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

/**
 * An extension form that passes this activity to NavigationUI.setupActionBarWithNavController unchanged.
 */
fun AppCompatActivity.setupActionBarWithNavController(navController: NavController, configuration: AppBarConfiguration) {
    NavigationUI.setupActionBarWithNavController(this, navController, configuration)
}
