/*
 * Navigation direction carrying an integer size and an optional ServiceId, both fixed at
 * construction.
 */
package app.cards.state

import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import com.model.ixvaza.digitalWallet.selreRen.ServiceId

class ToServiceDirection(val transportCarrierSize: Int, val serviceId: ServiceId?): NavigationDirection()
