package app.cards.state

import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection as NavigationDirection2
import com.model.ixvaza.digitalWallet.selreRen.ServiceId

/**
 * serviceId may be null, so receivers must handle a missing id.
 */
class ToServiceDirection(val transportCarrierSize: Int, val serviceId: ServiceId?): NavigationDirection2()
