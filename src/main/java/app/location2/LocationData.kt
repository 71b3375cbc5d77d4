/*
 * Pairs a parent location element with its list of location elements.
 */
package app.location2

import com.model.ixvaza.model.Address

data class LocationData(
        val parent: Address.LocationElement,
        val locations: List<Address.LocationElement>
)
