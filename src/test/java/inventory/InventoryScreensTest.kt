package inventory

import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ixvaza.features.inventory.createEditProduct.presentation.MaterialCreateEditProductActivity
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
import testing.clickText
import testing.nextScreen
import testing.printScreen
import testing.returnResult
import testing.shownTexts
import testing.textsIn
import testing.waitUntil

/**
 * The catalog, opened from the business tab (InventoryActivity): a product and a category are
 * created from their empty lists, listed, and kept at the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PlayServicesOnDevice.Availability::class, PlayServicesOnDevice.Installer::class])
class InventoryScreensTest {

    private val user = AppUser()

    @After
    fun stop() = user.stop()

    @Test
    fun aProductAndACategoryAreCreatedAndListed() {
        val merchant = user.backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana").apply { acceptedTerms += listOf(1, 2, 4) }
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

        // The button opens the form once the catalog and the merchant's billing data have loaded.
        fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        val products = fragments(catalog.supportFragmentManager).filterIsInstance<ProductListFragment>().single()
        waitUntil { listOf("inventory", "facturator").all { ProductListFragment::class.java.getDeclaredField(it).apply { isAccessible = true }.get(products) != null } }
        clickText(catalog, "Crear producto")
        val product = nextScreen(MaterialCreateEditProductActivity::class.java)
        printScreen(product)
        product.findViewById<EditText>(R.id.name).setText("Café")
        product.findViewById<EditText>(R.id.price).setText("15000")
        clickText(product, "GUARDAR")
        waitUntil { product.isFinishing }
        returnResult(product, catalog)
        waitUntil { "Café" in textsIn(catalog.window.decorView) }

        clickText(catalog, "Categorías")
        clickText(catalog, "Crear categoría")
        val category = nextScreen(MaterialCreateEditCategoryActivity::class.java)
        printScreen(category)
        category.findViewById<EditText>(R.id.name).setText("Bebidas")
        clickText(category, "GUARDAR")
        waitUntil { category.isFinishing }
        returnResult(category, catalog)
        waitUntil { "Bebidas" in textsIn(catalog.window.decorView) }
        printScreen(catalog)

        val api = ApiClientModule.serviceGenerator.createService(InventoriesInterface::class.java)
        assertEquals(listOf("Café"), api.getProductsAndTaxes(merchant.id).execute().body()!!.products.values.map { it.name })
        assertEquals(listOf("Bebidas"), api.getCategories(merchant.id).execute().body()!!.values.map { it.name })
    }
}
