/*
 * Drives CategoryEditViewModel and DiscountViewModel directly, with real repositories whose HTTP
 * calls reach a BackendClient built with the category and discount deserializers. Each test logs
 * in first and stops the client afterwards. Results arrive on network threads, so waitFor polls a
 * view model value while idling Robolectric's main looper. The category test covers validation,
 * parent linking and deleting with content. The discount test covers validation, percentage
 * parsing, switching to a fixed amount under the same id, and deleting.
 */
package inventory

import android.app.Application
import android.os.Looper
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import app.category.CategoryEditViewModel
import app.discount.DiscountViewModel
import app.terminal.config.EmvConfiguration
import app.terminal.config.NfcConfiguration
import app.terminal.config.PinEncryptionAlgorithm2
import app.terminal.config.ReaderConfigurations
import app.terminal.config.TerminalConfiguration
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.reflect.TypeToken
import com.ixvaza.mpossdk.R
import com.ixvaza.repository.category.CategoryRepositoryApi
import com.ixvaza.utils.httpClient.LegacyResource
import com.ixvaza.utils.httpClient.deserializers.MaterialDiscountDeserializer
import com.model.ixvaza.model.AppConfig
import com.model.ixvaza.model.Category
import com.model.ixvaza.model.FixedDiscount
import com.model.ixvaza.model.IdentifiedName
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialDiscount
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MerchantSettings
import com.model.ixvaza.model.PercentageDiscount
import com.model.ixvaza.model.UserCapabilities2
import com.model.ixvaza.model.UserSession
import com.telvavel.ixvaza.ApiClientModule
import com.telvavel.ixvaza.deserializers.MaterialCategoryDeserializer
import com.telvavel.ixvaza.deserializers.MaterialCategoryHashMapDeserializer
import com.telvavel.ixvaza.interfaces.DiscountsInterface
import com.telvavel.ixvaza.interfaces.InventoriesInterface
import gson.adapters.TypeAdapterRegistration
import model.DefaultCurrencyProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repositories.DiscountRepository
import testing.BackendClient
import testing.InstantTasks
import utils.JsonApiErrorHandler
import utils.LegacyApiErrorHandler

/**
 * The inventory's edit screens (a category, a discount) through their view models and the app's
 * repositories against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InventoryEditTest {

    @get:Rule
    val instantTasks = InstantTasks()

    /**
     * Deserializers for a single Category, a string-keyed map of categories and a
     * MaterialDiscount, the shapes the category and discount calls below read back.
     */
    private val client = BackendClient(listOf(
        TypeAdapterRegistration(object : TypeToken<Category>() {}.type, MaterialCategoryDeserializer()),
        TypeAdapterRegistration(object : TypeToken<LinkedHashMap<String, Category>>() {}.type, MaterialCategoryHashMapDeserializer()),
        TypeAdapterRegistration(object : TypeToken<MaterialDiscount>() {}.type, MaterialDiscountDeserializer()),
    ))
    /**
     * The merchant id is also passed as the inventory id and as the subsidiary and user id in
     * loginData.
     */
    private val inventory = client.merchant.id

    @Before
    fun logIn() {
        // Runs before each test, so every call below acts for a logged-in merchant.
        client.logIn()
    }

    /**
     * JUnit runs this after each test even when it fails, so the client does not outlive the test.
     */
    @After
    fun stop() = client.stop()

    /** Waits for a callback of the app's calls (they answer on the network's threads). */
    private fun <T> waitFor(read: () -> T?): T {
        // This is a ten-second ceiling. If read() is still null by then, the final read()!! throws
        // and fails the test instead of hanging.
        val until = System.currentTimeMillis() + 10_000
        while (read() == null && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            // Idling the main looper runs work that network threads posted to it, so the view
            // model's values can appear.
            shadowOf(Looper.getMainLooper()).idle()
        }
        return read()!!
    }

    /**
     * LOADING counts as not yet done, so polling continues. Any other status ends the wait and is
     * returned.
     */
    private fun <T> finished(status: () -> LegacyResource<T>?) =
        waitFor { status()?.takeIf { it.status != LegacyResource.Status.LOADING } }

    /**
     * The map holds, keyed by hash, the categories the screen can pick a parent from. It is empty
     * by default.
     */
    private fun categoryScreen(categories: HashMap<String, Category> = HashMap()) =
        CategoryEditViewModel(inventory, categories, CategoryRepositoryApi(client.generator, errors()))

    /**
     * A fresh error handler is built for each repository from the client's resources.
     */
    private fun errors() = JsonApiErrorHandler(client.context.resources, LegacyApiErrorHandler(client.context.resources))

    @Test
    fun aCategoryIsSavedUnderItsParentAndDeletedWithItsContent() {
        val drinksScreen = categoryScreen()
        // A name is required: nothing is sent without one.
        drinksScreen.save()
        // The error is a string resource id. categoriesStatus staying null shows that no request
        // started.
        assertEquals(R.string.ingresa_un_nombre_valido, drinksScreen.nameError.value)
        assertNull(drinksScreen.categoriesStatus.value)
        // The surrounding spaces are dropped on save, so " Bebidas " comes back as "Bebidas".
        drinksScreen.name.value = " Bebidas "
        drinksScreen.save()
        val drinks = finished { drinksScreen.categoriesStatus.value }.data!!
        assertEquals("Bebidas", drinks.name)

        // This screen knows the saved category, so selecting its hash makes it the parent. The
        // result must carry drinks.id as parentCategoryId.
        val sodasScreen = categoryScreen(hashMapOf(drinks.hash!! to drinks))
        sodasScreen.name.value = "Gaseosas"
        sodasScreen.onCategorySelected(drinks.hash!!)
        sodasScreen.save()
        val sodas = finished { sodasScreen.categoriesStatus.value }.data!!
        assertEquals(drinks.id, sodas.parentCategoryId)

        val editScreen = categoryScreen(hashMapOf(drinks.hash!! to drinks, sodas.hash!! to sodas))
        // Drinks has a child (sodas) in the map and is still deletable. deleteCategory(true)
        // removes it along with its content.
        editScreen.setCurrentCategory(drinks)
        assertTrue(editScreen.isDeletable())
        editScreen.deleteCategory(true)
        assertEquals(LegacyResource.Status.SUCCESS, finished { editScreen.deleteStatus.value }.status)
        val api = client.generator.createService(InventoriesInterface::class.java)
        // Reads the categories straight from the service, outside the view model. The list is only
        // empty if both drinks and sodas are gone.
        assertTrue(api.getCategories(inventory).execute().body()!!.isEmpty())
    }

    /**
     * The same instance is the merchant's only currency, its default, and the one loaded into
     * DefaultCurrencyProvider.
     */
    private val peso = MaterialCurrency("032", "$", "Peso", "Peso", 1.0)

    /**
     * Builds the login data a discount screen needs, with the merchant id as both subsidiary and
     * user id.
     */
    private fun loginData() = MaterialLoginData(
        AppConfig(false),
        MerchantSettings.MerchantSettingsBuilder().build(IdentifiedName(inventory, "Local"), arrayListOf(peso), peso,
            ReaderConfigurations.ReaderConfigurationsBuilder()
                .setDefaultConfiguration(TerminalConfiguration(EmvConfiguration(countryCode = "0032"), NfcConfiguration(), PinEncryptionAlgorithm2.DUKPT)).build()),
        UserSession(inventory, "token", "ana@comercio.com", "Ana", UserCapabilities2(), arrayListOf())
    )

    private fun discountScreen(discount: MaterialDiscount?): DiscountViewModel {
        val loginData = loginData()
        // The repository and the view model share one loginData instance.
        return DiscountViewModel(DiscountRepository(loginData, client.context.resources), discount, loginData)
    }

    /**
     * ApiClientModule's private instance field and DefaultCurrencyProvider are process-wide, so
     * both are set before any screen makes calls.
     */
    @Test
    fun aDiscountIsSavedAsAPercentageThenAsAnAmountAndDeleted() {
        // The discounts' calls go through the app's one API client.
        ApiClientModule::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(ApiClientModule, client.generator)
        // The merchant's currencies, as the login leaves them.
        DefaultCurrencyProvider.getInstance().run { init(client.context); update(listOf(peso)) }

        val newScreen = discountScreen(null)
        // A new discount starts in percentage mode.
        assertEquals(true, newScreen.getPercentageEnabled().value)
        newScreen.saveDiscount()
        assertEquals(R.string.ingresa_un_nombre_valido, newScreen.amountHolder.nameError)
        // On save the label's trailing space and the "%" are stripped, giving the name "Jubilados"
        // and the percentage 15.0.
        newScreen.amountHolder.amountValue.label = "Jubilados "
        newScreen.amountHolder.amountValue.text.value = "15%"
        newScreen.saveDiscount()
        // The cast fails the test if the saved result is not a percentage discount.
        val fifteen = waitFor { newScreen.saveResult.value } as PercentageDiscount
        assertEquals(listOf("Jubilados", 15.0), listOf(fifteen.name, fifteen.percentage))

        // The same discount switched to an amount keeps its id.
        val editScreen = discountScreen(fifteen)
        // Editing shows the stored 15.0 again as the text "15%".
        assertEquals(listOf("Jubilados", "15%"), listOf(editScreen.amountHolder.amountValue.label, editScreen.amountHolder.amountValue.text.value))
        val theme = ContextThemeWrapper(client.context, com.google.android.material.R.style.Theme_MaterialComponents_Light)
        // Binds a Material-themed layout that holds only an edit field with id R.id.value before
        // switching the mode.
        editScreen.bindView(FrameLayout(theme).apply { addView(TextInputEditText(theme).apply { id = R.id.value }) })
        editScreen.switchToCustomAmount()
        assertEquals(listOf(true, false), listOf(editScreen.getCustomAmountEnabled().value, editScreen.getPercentageEnabled().value))
        // In pesos, "$250,00" reads as 250.0, with the comma as the decimal separator.
        editScreen.amountHolder.amountValue.text.value = "$250,00"
        editScreen.saveDiscount()
        val amount = waitFor { editScreen.saveResult.value } as FixedDiscount
        // Keeping the percentage discount's id shows that the discount was updated, not created
        // anew.
        assertEquals(listOf(fifteen.id, 250.0), listOf(amount.id, amount.amount.amountOrZero))

        editScreen.deleteDiscount()
        // This only waits for a non-null delete result. The deletion itself is checked next.
        waitFor { editScreen.deleteResult.value }
        val api = client.generator.createService(DiscountsInterface::class.java)
        // Deleting the same id again must fail, which shows the first delete removed it.
        assertFalse(api.deleteDiscounts(inventory, amount.id.toString()).execute().isSuccessful)
    }
}
