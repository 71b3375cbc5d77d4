/*
 * Loads the cash-in and confirmation Koin modules together, collects every TypeAdapterRegistration
 * they bind, and applies each one to a single GsonBuilder. Serializing a ConfirmationRequest with
 * that Gson then shows whether the confirmation adapter shaped the output.
 */
package gsonapplier

import com.google.gson.GsonBuilder
import com.ixvaza.payments.services.confirmation.model.ConfirmationRequest
import com.ixvaza.payments.services.confirmation.model.Customer
import com.ixvaza.payments.services.confirmation.model.Reader
import gson.adapters.TypeAdapterRegistration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.dsl.koinApplication
import com.ixvaza.featureCashIn.di.gsonAdapterApplierModule as cashInAdapters
import com.ixvaza.payments.services.confirmation.di.gsonAdapterApplierModule as confirmationAdapters

class GsonAdapterApplierTest {

    @Test
    fun featureAdaptersReachTheApiGsonEachUnderItsOwnName() {
        val koin = koinApplication { modules(cashInAdapters, confirmationAdapters) }.koin

        // The API module collects them this way; the two CashIn ones share a type but not a name.
        val registrations = koin.getAll<TypeAdapterRegistration>()
        // A count below three means one adapter is missing, and the Gson built below would lack
        // it.
        assertEquals(3, registrations.size)

        val gson = GsonBuilder().apply { registrations.forEach { it.register(this) } }.create()
        val json = gson.toJsonTree(ConfirmationRequest(Customer(null), Reader("X1", "123"))).asJsonObject
        // If the adapter did not produce the data, attributes and reader nesting, this chain
        // throws and the test fails.
        val reader = json.getAsJsonObject("data").getAsJsonObject("attributes").getAsJsonObject("reader")
        assertEquals("X1", reader.get("model").asString)
        assertEquals("123", reader.get("serialNumber").asString)
    }
}
