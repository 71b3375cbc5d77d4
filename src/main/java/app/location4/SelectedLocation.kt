package app.location4

import com.model.ixvaza.model.Address

/**
 * One level of the address form: nothing picked yet, or the picked location.
 */
sealed class SelectedLocation {
    object None : SelectedLocation()
    data class Selected(val location: Address.LocationElement) : SelectedLocation()
}
