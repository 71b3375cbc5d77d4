package navigation

import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration

/**
 * Returns the Boolean from ActionBarSupport.navigateUp unchanged.
 */
fun NavController.navigateUp(appBarConfiguration: AppBarConfiguration): Boolean = ActionBarSupport.navigateUp(this, appBarConfiguration)
