/*
 * Navigation direction carrying a service id and an account id. As a plain class, two instances
 * with equal ids are not equal.
 */
package transport.navigation

import com.model.ixvaza.digitalWallet.selreRen.AccountId
import com.model.ixvaza.digitalWallet.selreRen.ServiceId
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

class ServiceAccountNavigation(val serviceId: ServiceId, val accountId: AccountId) :
    NavigationDirection()
