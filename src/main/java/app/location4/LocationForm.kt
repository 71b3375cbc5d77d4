package app.location4

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.ixvaza.mpossdk.BR
import com.model.ixvaza.model.Address
import kotlin.properties.Delegates

/**
 * The address typed in the card reprint form. The text fields are bound both ways to the layout;
 * primary, secondary and tertiary are the country, province and city picked from their lists.
 * Apartment and floor may stay empty.
 */
class LocationForm : BaseObservable() {

    @get:Bindable
    var street: String by notifying("") { notifyPropertyChanged(BR.street) }

    @get:Bindable
    var number: String by notifying("") { notifyPropertyChanged(BR.number) }

    @get:Bindable
    var postalCode: String by notifying("") { notifyPropertyChanged(BR.postalCode) }

    @get:Bindable
    var floor: String by notifying("") { notifyPropertyChanged(BR.floor) }

    @get:Bindable
    var apartment: String by notifying("") { notifyPropertyChanged(BR.apartment) }

    var primary: Address.LocationElement? by notifying<Address.LocationElement?>(null) { notifyChange() }

    var secondary: Address.LocationElement? by notifying<Address.LocationElement?>(null) { notifyChange() }

    var tertiary: Address.LocationElement? by notifying<Address.LocationElement?>(null) { notifyChange() }

    val country: String get() = primary?.name.orEmpty()

    val province: String get() = secondary?.name.orEmpty()

    val city: String get() = tertiary?.name.orEmpty()

    val isComplete: Boolean
        get() = street.isNotBlank() && number.isNotBlank() && postalCode.isNotBlank() &&
            primary != null && secondary != null && tertiary != null

    /**
     * Only called once the form is complete, so the three locations are set.
     */
    fun toAddress(): Address =
        Address(street, number, apartment, floor, postalCode, tertiary!!, secondary!!, primary!!)

    /** A field that tells the form's observers when it is set. */
    private fun <T> notifying(initial: T, notify: () -> Unit) =
        Delegates.observable(initial) { _, _, _ -> notify() }
}
