/*
 * Carries an optional email as a navigation direction.
 */
package models

import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

class EmailAddress(val email: String? = null) : NavigationDirection()
