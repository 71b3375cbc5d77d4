package navigation

import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

/**
 * Returns the Boolean from NavigationUI.navigateUp unchanged.
 */
fun NavController.navigateUp(appBarConfiguration: AppBarConfiguration): Boolean = NavigationUI.navigateUp(this, appBarConfiguration)
