package inventory

import android.app.Activity
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ixvaza.features.inventory.createEditProduct.presentation.MaterialCreateEditProductActivity
import com.ixvaza.features.inventory.selectCategory.presentation.MaterialCategorySelectionActivity
import com.ixvaza.mpossdk.R
import com.squareup.picasso.PicassoProvider
import com.telvavel.ixvaza.ApiClientModule
import com.telvavel.ixvaza.interfaces.InventoriesInterface
import inventory.category.MaterialCreateEditCategoryActivity
import inventory.products.ProductListFragment
import main.view.inventory.view.InventoryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppUser
import testing.PlayServicesOnDevice
import testing.call
import testing.clickText
import testing.nextScreen
import testing.printScreen
import testing.returnResult
import testing.shownTexts
import testing.textsIn
import testing.waitUntil

/**
 * The catalog, opened from the business tab (InventoryActivity): a category and a product in it
 * (chosen with the category picker) are created from their empty lists, listed and kept at the
 * backend stand-in; a category opened from its row is renamed and saved under the parent picked
 * for it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PlayServicesOnDevice.Availability::class, PlayServicesOnDevice.Installer::class])
class InventoryScreensTest {

    private val user = AppUser()

    @After
    fun stop() = user.stop()

    /** Logs in, the stand-in holding [categories], and opens the catalog from the business tab. */
    private fun openCatalog(vararg categories: String): InventoryActivity {
        user.backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana").acceptedTerms += listOf(1, 2, 4)
        categories.forEach { user.backend.call("ana@comercio.com", "clave-1", "inventories/saveCategory.json", "categoryName" to it) }
        val home = user.logIn("ana@comercio.com", "clave-1")
        // The manifest's Picasso provider, as the app process starts it.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.ixvaza.mpossdk.com.squareup.picasso")
        clickText(home, "Negocio Negocio")
        clickText(home, "Catálogo")
        val catalog = nextScreen(InventoryActivity::class.java)
        waitUntil { "Crear producto" in textsIn(catalog.window.decorView) }
        printScreen(catalog)
        // Only the catalog's own list shows: not the history's empty search nor its search prompt.
        assertTrue(shownTexts(catalog.window.decorView).intersect(setOf("No encontramos ventas", "Buscar venta")).isEmpty())
        return catalog
    }

    /** The categories kept at the stand-in. */
    private fun savedCategories() =
        ApiClientModule.serviceGenerator.createService(InventoriesInterface::class.java).getCategories(null).execute().body()!!.values

    /** The category form, opened from the Categorías tab by the text [click], with [name] typed in. */
    private fun categoryForm(catalog: InventoryActivity, click: String, name: String): MaterialCreateEditCategoryActivity {
        clickText(catalog, "Categorías")
        clickText(catalog, click)
        val category = nextScreen(MaterialCreateEditCategoryActivity::class.java)
        printScreen(category)
        category.findViewById<EditText>(R.id.name).setText(name)
        return category
    }

    /** Chooses [name] in the category picker that [form]'s "Sin categoría" opens. */
    private fun pickCategory(form: Activity, name: String) {
        clickText(form, "Sin categoría")
        val picker = nextScreen(MaterialCategorySelectionActivity::class.java)
        clickText(picker, name)
        returnResult(picker, form)
    }

    @Test
    fun aProductAndACategoryAreCreatedAndListed() {
        val catalog = openCatalog()
        val category = categoryForm(catalog, "Crear categoría", "Bebidas")
        clickText(category, "GUARDAR")
        waitUntil { category.isFinishing }
        returnResult(category, catalog)
        waitUntil { "Bebidas" in textsIn(catalog.window.decorView) }
        printScreen(catalog)

        // The button opens the form once the catalog and the merchant's billing data have loaded.
        clickText(catalog, "Productos")
        fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        val products = fragments(catalog.supportFragmentManager).filterIsInstance<ProductListFragment>().single()
        waitUntil { listOf("inventory", "facturator").all { ProductListFragment::class.java.getDeclaredField(it).apply { isAccessible = true }.get(products) != null } }
        clickText(catalog, "Crear producto")
        val product = nextScreen(MaterialCreateEditProductActivity::class.java)
        printScreen(product)
        product.findViewById<EditText>(R.id.name).setText("Café")
        product.findViewById<EditText>(R.id.price).setText("15000")
        pickCategory(product, "Bebidas")
        clickText(product, "GUARDAR")
        waitUntil { product.isFinishing }
        returnResult(product, catalog)
        waitUntil { "Café" in textsIn(catalog.window.decorView) }

        val saved = user.backend.call("ana@comercio.com", "clave-1", "inventories/getProducts.json").asJsonObject["data"].asJsonArray.single().asJsonObject["product"].asJsonObject
        val bebidas = savedCategories().single()
        assertEquals(listOf("Bebidas", "Café"), listOf(bebidas.name, saved["productName"].asString))
        assertEquals(bebidas.id, saved["categoryId"].asInt)
    }

    @Test
    fun aCategoryOpenedFromItsRowIsRenamedAndPutUnderAParent() {
        val catalog = openCatalog("Bebidas", "Gaseosas")
        val category = categoryForm(catalog, "Gaseosas", "Aguas")
        pickCategory(category, "Bebidas")
        clickText(category, "GUARDAR")
        waitUntil { category.isFinishing }

        val saved = savedCategories().associateBy { it.name }
        assertEquals(setOf("Bebidas", "Aguas"), saved.keys)
        assertEquals(saved.getValue("Bebidas").id.toString(), saved.getValue("Aguas").parentId)
    }
}
