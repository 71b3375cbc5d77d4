package app.di4

import android.app.Application
import com.google.gson.GsonBuilder
import com.ixvaza.config.configurationModule
import com.ixvaza.platform.PlatformDeserializersProvider
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialMoney
import gson.adapters.TypeAdapterRegistration
import lookup.CurrencyProvider
import model.DefaultCurrencyProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import products.ProductsWithTaxes
import rounding.MoneyRounder

/**
 * The catalogue's products answer is read through the API module's adapters, as the service
 * generator registers them: each product under its id, with the fields the save call sends.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductsAnswerTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun theProductsAnswerGivesEachProductUnderItsId() {
        val pesos = MaterialCurrency("032", "$")
        val currencies = DefaultCurrencyProvider.getInstance().apply {
            init(RuntimeEnvironment.getApplication())
            update(listOf(pesos))
        }
        val koin = startKoin {
            modules(
                configurationModule,
                PlatformDeserializersProvider.getModule(),
                // As the app module binds them.
                module {
                    factory<CurrencyProvider> { currencies }
                    factory<MoneyRounder> { MoneyRounder.create(MoneyRounder.RoundingType.DEFAULT) }
                },
                ApiModule.createModule(emptyList())
            )
        }.koin
        val gson = GsonBuilder().apply { koin.get<List<TypeAdapterRegistration>>().forEach { it.register(this) } }.create()

        val answer = gson.fromJson(
            """{"data":[
                {"product":{"productId":12,"productName":"Café","productPrice":350.5,"currencyCode":"032",
                  "productHash":"p-12","categoryId":4,"categoryHash":"c-4","productDescription":"Taza grande",
                  "backgroundColor":"#795548","productImageUrl":"https://img.example/cafe.png"}},
                {"product":{"productId":13,"productName":"Medialuna","productPrice":120,"currencyCode":"032"}}
            ]}""",
            ProductsWithTaxes::class.java
        )

        val coffee = answer.products.getValue("12")
        assertEquals("Café", coffee.name)
        assertEquals(MaterialMoney(350.5, pesos), coffee.amount)
        assertEquals(4, coffee.units)
        assertEquals("c-4", coffee.productHash)
        assertEquals("p-12", coffee.unit)
        assertEquals("Taza grande", coffee.code)
        assertEquals("#795548", coffee.label)
        assertEquals("https://img.example/cafe.png", coffee.alternateCode)
        assertEquals(setOf("12", "13"), answer.products.keys)
        assertEquals(null, answer.products.getValue("13").code)
    }
}
