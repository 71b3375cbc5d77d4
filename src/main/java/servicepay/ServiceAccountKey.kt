/*
 * A NavigationDirection subclass whose only data is a ServiceId and an AccountId, both fixed at
 * construction.
 */
package servicepay

import com.model.ixvaza.digitalWallet.selreRen.AccountId
import com.model.ixvaza.digitalWallet.selreRen.ServiceId
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

class ServiceAccountKey(val serviceId: ServiceId, val accountId: AccountId): NavigationDirection()
