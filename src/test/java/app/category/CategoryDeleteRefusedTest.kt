/*
 * Runs CategoryEditViewModel against the backend behind BackendClient. Two categories are saved
 * through the screen, then the parent one is deleted without its content, and both the answer and
 * the server's list are checked. Every screen gets a real CategoryRepositoryApi with the client's
 * service generator. Results are read by polling the screen's LegacyResource LiveData.
 */
package app.category

import android.app.Application
import android.os.Looper
import com.google.gson.reflect.TypeToken
import com.ixvaza.repository.category.CategoryRepositoryApi
import com.ixvaza.utils.httpClient.LegacyResource
import com.model.ixvaza.model.Category
import com.telvavel.ixvaza.deserializers.MaterialCategoryDeserializer
import com.telvavel.ixvaza.deserializers.MaterialCategoryHashMapDeserializer
import com.telvavel.ixvaza.interfaces.InventoriesInterface
import gson.adapters.TypeAdapterRegistration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.BackendClient
import testing.InstantTasks
import utils.JsonApiErrorHandler
import utils.LegacyApiErrorHandler

/**
 * The category edit screen's view model against the backend stand-in when the server refuses:
 * a category that has subcategories is not deleted without its content.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CategoryDeleteRefusedTest {

    @get:Rule
    val instantTasks = InstantTasks()

    /**
     * The deserializers let the client's Gson read a Category and a map of categories keyed by
     * string; the client is logged in before any screen is built.
     */
    private val client = BackendClient(listOf(
        TypeAdapterRegistration(object : TypeToken<Category>() {}.type, MaterialCategoryDeserializer()),
        TypeAdapterRegistration(object : TypeToken<LinkedHashMap<String, Category>>() {}.type, MaterialCategoryHashMapDeserializer()),
    )).apply { logIn() }
    private val inventory = client.merchant.id

    @After
    fun stop() = client.stop()

    /**
     * Polls every 20 ms, running the main looper so posted results land, until the status is set
     * and not LOADING or 10 seconds pass. A status that is still null then fails on !!, while a
     * LOADING one is returned as it is.
     */
    private fun <T> finished(status: () -> LegacyResource<T>?): LegacyResource<T> {
        val until = System.currentTimeMillis() + 10_000
        while (status().let { it == null || it.status == LegacyResource.Status.LOADING } && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return status()!!
    }

    private fun screen(categories: HashMap<String, Category> = HashMap()) = CategoryEditViewModel(inventory, categories,
        CategoryRepositoryApi(client.generator, JsonApiErrorHandler(client.context.resources, LegacyApiErrorHandler(client.context.resources))))

    private fun save(name: String, parent: Category? = null): Category {
        // The parent goes into the screen's map under its hash so that onCategorySelected below
        // can find it; the hash must be set.
        val screen = screen(if (parent == null) HashMap() else hashMapOf(parent.hash!! to parent))
        screen.name.value = name
        parent?.let { screen.onCategorySelected(it.hash!!) }
        screen.save()
        return finished { screen.categoriesStatus.value }.data!!
    }

    @Test
    fun aCategoryWithSubcategoriesIsKeptWhenItsContentIsNotDeleted() {
        val drinks = save("Bebidas")
        val sodas = save("Gaseosas", drinks)

        val editScreen = screen(hashMapOf(drinks.hash!! to drinks, sodas.hash!! to sodas))
        editScreen.setCurrentCategory(drinks)
        // false: the content is not deleted with the category, which the server refuses while
        // Gaseosas sits under Bebidas.
        editScreen.deleteCategory(false)

        val refused = finished { editScreen.deleteStatus.value }
        assertEquals(LegacyResource.Status.ERROR, refused.status)
        assertEquals("Categoría con contenido", refused.message)
        val api = client.generator.createService(InventoriesInterface::class.java)
        // The list is read straight from the API rather than from the screen, so the count shows
        // that both categories are still on the server.
        assertEquals(2, api.getCategories(inventory).execute().body()!!.size)
    }
}
