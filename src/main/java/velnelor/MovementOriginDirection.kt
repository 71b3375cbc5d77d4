package velnelor

import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import com.model.ixvaza.model.MaterialLoginData

/**
 * The movement, deposit or sale that an account movement comes from, with the login data its
 * screen takes.
 */
class MovementOriginDirection(val id: String, val loginData: MaterialLoginData) : NavigationDirection()
