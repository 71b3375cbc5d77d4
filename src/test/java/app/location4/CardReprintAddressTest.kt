/*
 * Runs LocationFormViewModel over a LocationViewModel whose repository answers each request inside
 * the call, so the options are ready as soon as a pick returns. typedForm observes the form's
 * outputs, fills the typed fields and picks country, province and city in that order. One test
 * continues with that address; the other changes the province and picks a city again.
 */
package app.location4

import android.app.Application
import androidx.lifecycle.LiveData
import app.location.LocationViewModel
import com.ixvaza.repository.address.LocationRepository
import com.ixvaza.repository.core.DataCallback
import com.model.ixvaza.model.Address
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.InstantTasks

/**
 * The address a card is reprinted to: the country, province and city are picked from the lists
 * the location repository gives, the rest is typed, and continuing hands the whole address on; a
 * new province drops the city picked before, so the form can't continue until one is picked again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardReprintAddressTest {

    @get:Rule
    val instantTasks = InstantTasks()

    /**
     * Country id 1, provinces 10 and 11, cities 100 and 110; the repository compares elements with
     * ==.
     */
    private val argentina = Address.LocationElement(1, "Argentina")
    private val buenosAires = Address.LocationElement(10, "Buenos Aires")
    private val cordoba = Address.LocationElement(11, "Córdoba")
    private val laPlata = Address.LocationElement(100, "La Plata")
    private val villaMaria = Address.LocationElement(110, "Villa María")

    /**
     * Only Argentina has provinces; Buenos Aires yields La Plata, and any other province yields
     * Villa María.
     */
    private val repository = object : LocationRepository {
        override fun getCountries(callback: DataCallback<in List<Address.LocationElement>>) =
            callback.onDataRetrieved(listOf(argentina))
        override fun getProvinces(country: Address.LocationElement, callback: DataCallback<in List<Address.LocationElement>>) =
            callback.onDataRetrieved(if (country == argentina) listOf(buenosAires, cordoba) else emptyList())
        override fun getCities(province: Address.LocationElement, callback: DataCallback<in List<Address.LocationElement>>) =
            callback.onDataRetrieved(if (province == buenosAires) listOf(laPlata) else listOf(villaMaria))
    }

    /**
     * An empty observer makes the LiveData active, so a derived value is computed before it is
     * read.
     */
    private fun <T> LiveData<T>.current(): T? = also { observeForever { } }.value

    private fun typedForm(): LocationFormViewModel {
        val form = LocationFormViewModel.create(LocationViewModel(repository))
        // Both outputs are observed before any change, so continuing and the checks see values
        // that are kept up to date.
        form.continueEvent.observeForever { }
        form.canContinue.observeForever { }
        // The typed fields are set on the object the LiveData already holds, without posting a new
        // value.
        form.form.value!!.apply {
            street = "Calle 7"
            number = "1234"
            postalCode = "1900"
            floor = "2"
        }
        // The order matters: a new province drops the city, so a city picked before its province
        // would be lost.
        form.setPrimaryLocation(argentina)
        form.setSecondaryLocation(buenosAires)
        form.setTertiaryLocation(laPlata)
        return form
    }

    @Test
    fun theTypedAddressIsHandedOnWhenContinuing() {
        val form = typedForm()

        assertEquals(true, form.canContinue.current())
        form.onContinueRequested()

        // The third field is left empty; after street, number, that field, floor and postal code
        // come the city, the province and the country.
        assertEquals(
            Address("Calle 7", "1234", "", "2", "1900", laPlata, buenosAires, argentina),
            form.continueEvent.value?.getAddress()
        )
    }

    @Test
    fun anotherProvinceDropsTheCityUntilOneOfItsCitiesIsPicked() {
        val form = typedForm()

        form.setSecondaryLocation(cordoba)

        assertNull(form.form.value!!.tertiary)
        // The city choices for Córdoba are read from secondaryLocationOptions, filled from the
        // repository's answer for the new province.
        assertEquals(listOf(villaMaria), form.secondaryLocationOptions.current())
        assertEquals(false, form.canContinue.current())

        form.setTertiaryLocation(villaMaria)
        assertEquals(true, form.canContinue.current())
    }
}
