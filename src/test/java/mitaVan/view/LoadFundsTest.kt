package mitaVan.view

import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixvaza.mpossdk.R
import app.config.StatusBarConfiguration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Load funds: the screen that the companies and balance screen opens with the account's
 * complementary code shows that code under the "Cargar dinero" title.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoadFundsTest {

    @Before
    fun start() {
        startKoin { modules(module { single { StatusBarConfiguration() } }) }
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun theLoadFundsScreenShowsTheComplementaryCode() {
        // The intent CompaniesAndBalanceFragment builds from the balance's complementary code.
        val intent = Intent(RuntimeEnvironment.getApplication(), LoadFundsActivity::class.java)
            .putExtra("KEY_COMPLEMENTARY_CODE", "CC00000007")

        val activity: AppCompatActivity = Robolectric.buildActivity(LoadFundsActivity::class.java, intent).setup().get()

        assertEquals("Cargar dinero", activity.supportActionBar?.title)
        assertEquals("Tu código para cargar dinero: CC00000007", activity.supportFragmentManager.findFragmentByTag("LOAD_FUNDS_FRAGMENT_TAG")!!
            .requireView().findViewById<TextView>(R.id.title).text.toString())
    }
}
