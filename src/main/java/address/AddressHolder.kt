/*
 * Carries an Address as a NavigationDirection and hands it back unchanged through getAddress.
 */
package address

import com.model.ixvaza.model.Address
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

class AddressHolder(private val address: Address) : NavigationDirection() {
    fun getAddress(): Address {
        return address
    }
}
