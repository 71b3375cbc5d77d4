package inventory

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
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
import org.robolectric.Shadows.shadowOf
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
import testing.tap
import testing.textsIn
import testing.waitUntil
import ui.categories.CategoryListFragment
import java.time.Duration

/**
 * The catalog, opened from the business tab (InventoryActivity): a category and a product in it
 * (chosen with the category picker) are created from their empty lists, listed and kept at the
 * backend stand-in; a category opened from its row is renamed and saved under the parent picked
 * for it; more categories are added with the round add button, and a sub-category is shown by its
 * parent's arrow in the list and in the picker.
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

    /** Every fragment [manager] holds, and the ones they hold. */
    private fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** Waits until the catalog's page [page] has loaded its [fields]: its buttons do nothing before. */
    private fun loaded(catalog: InventoryActivity, page: Class<out Fragment>, vararg fields: String) {
        val shown = fragments(catalog.supportFragmentManager).single { page.isInstance(it) }
        waitUntil { fields.all { page.getDeclaredField(it).apply { isAccessible = true }.get(shown) != null } }
    }

    /**
     * Lets time pass on [screen] as on a phone, whose display draws the window every frame, until
     * [done]. Robolectric draws no frame, and a pager's scroll only moves on in its computeScroll,
     * which drawing calls: without frames the pager stays settling after a tab's tap, and the
     * catalog keeps its round add button hidden.
     */
    private fun framesUntil(screen: Activity, done: () -> Boolean) {
        val window = screen.window.decorView
        val frame = Canvas(Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888))
        waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            window.draw(frame)
            done()
        }
    }

    /** Opens the catalog's tab [name], once its pager has come to rest on its page. */
    private fun tab(catalog: InventoryActivity, name: String) {
        clickText(catalog, name)
        val pager = catalog.findViewById<ViewPager>(R.id.pager)
        val state = ViewPager::class.java.getDeclaredField("mScrollState").apply { isAccessible = true }
        framesUntil(catalog) { pager.scrollX == pager.currentItem * pager.width && state.get(pager) == ViewPager.SCROLL_STATE_IDLE }
    }

    /**
     * The category form, opened from the Categorías tab by the text [click] (null: by the round add
     * button), with [name] typed in.
     */
    private fun categoryForm(catalog: InventoryActivity, click: String?, name: String): MaterialCreateEditCategoryActivity {
        tab(catalog, "Categorías")
        // The tab's buttons open the form once its list has the catalog.
        loaded(catalog, CategoryListFragment::class.java, "inventory")
        if (click != null) {
            clickText(catalog, click)
        } else {
            val add = catalog.findViewById<View>(R.id.addItemBtn)
            framesUntil(catalog) { add.isShown }
            tap(add)
        }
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

    /** Taps the arrow of the category row [parent] that [screen] shows: its sub-category [child] shows below. */
    private fun expand(screen: Activity, parent: String, child: String) {
        val window = screen.window.decorView
        assertTrue(child !in shownTexts(window))
        fun row(view: View): View? = when {
            !view.isShown -> null
            view.id == R.id.textViewName && (view as TextView).text.toString() == parent -> view.parent as View
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { row(view.getChildAt(it)) }
            else -> null
        }
        // The list shows the parent's row with its arrow once it holds the sub-category.
        waitUntil { row(window)?.findViewById<View>(R.id.buttonExpandCollapse)?.isShown == true }
        tap(row(window)!!.findViewById(R.id.buttonExpandCollapse))
        waitUntil { child in shownTexts(window) }
        printScreen(screen)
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
        tab(catalog, "Productos")
        loaded(catalog, ProductListFragment::class.java, "inventory", "facturator")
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

    @Test
    fun subCategoriesAddedWithTheRoundButtonShowByTheirParentsArrow() {
        val catalog = openCatalog("Bebidas")
        val gaseosas = categoryForm(catalog, null, "Gaseosas")
        pickCategory(gaseosas, "Bebidas")
        clickText(gaseosas, "GUARDAR")
        waitUntil { gaseosas.isFinishing }
        returnResult(gaseosas, catalog)
        waitUntil { savedCategories().size == 2 }
        expand(catalog, "Bebidas", "Gaseosas")

        // In the picker too, the sub-category shows by its parent's arrow, and is chosen there.
        val aguas = categoryForm(catalog, null, "Aguas")
        clickText(aguas, "Sin categoría")
        val picker = nextScreen(MaterialCategorySelectionActivity::class.java)
        expand(picker, "Bebidas", "Gaseosas")
        clickText(picker, "Gaseosas")
        returnResult(picker, aguas)
        clickText(aguas, "GUARDAR")
        waitUntil { aguas.isFinishing }

        val saved = savedCategories().associateBy { it.name }
        assertEquals(setOf("Bebidas", "Gaseosas", "Aguas"), saved.keys)
        assertEquals(listOf(null, saved.getValue("Bebidas").id.toString(), saved.getValue("Gaseosas").id.toString()),
            listOf("Bebidas", "Gaseosas", "Aguas").map { saved.getValue(it).parentId?.takeIf(String::isNotEmpty) })
    }

    @Test
    fun theRoundAddButtonAndThePagerEndAboveTheTabs() {
        val catalog = openCatalog("Bebidas")
        tab(catalog, "Categorías")
        loaded(catalog, CategoryListFragment::class.java, "inventory")
        val add = catalog.findViewById<View>(R.id.addItemBtn)
        framesUntil(catalog) { add.isShown }
        fun top(view: View) = IntArray(2).also(view::getLocationOnScreen)[1]
        val tabs = top(catalog.findViewById(R.id.sliding_tabs))
        val pager = catalog.findViewById<View>(R.id.pager)
        assertTrue("add ends at ${top(add) + add.height}, pager at ${top(pager) + pager.height}, tabs start at $tabs",
            top(add) + add.height <= tabs && top(pager) + pager.height <= tabs)
    }
}
