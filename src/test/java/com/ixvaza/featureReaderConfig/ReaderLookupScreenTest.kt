package com.ixvaza.featureReaderConfig

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.bluetooth.MposService
import com.google.gson.JsonPrimitive
import com.ixvaza.featureReaderConfig.ui.selection.ReadersSelectionActivity
import com.ixvaza.featureReaderConfig.ui.update.ReadersUpdateActivity
import com.ixvaza.featureReaderConfigPublic.ReaderConfigurationNavigation
import com.model.ixvaza.model.reader.ReaderModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer
import testing.AppUser
import testing.PlayServicesOnDevice
import testing.call
import testing.clickText
import testing.dialogShown
import testing.nextScreen
import testing.printScreen
import testing.shows
import testing.textsIn
import testing.waitUntil

/**
 * The card reader as the home opens its choice (ReadersSelectionActivity): the MagicPos row's
 * Configurar looks the reader up by Bluetooth (the SDK stand-in acts as the device), its details
 * offer the update to the app's bundle versions, the update writes the firmware and the EMV
 * configuration and is recorded as completed at the backend stand-in; looked up again, the reader
 * shows its new firmware; CONTINUAR keeps the reader chosen.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PlayServicesOnDevice.Availability::class, PlayServicesOnDevice.Installer::class])
class ReaderLookupScreenTest {

    private val user = AppUser()

    @After
    fun stop() = user.stop()

    /** Configurar on the reader's row, then the reader around the phone as the scan finds it. */
    private fun lookUp(selection: Activity): ReadersUpdateActivity {
        clickText(selection, "Configurar")
        val lookup = nextScreen(ReadersUpdateActivity::class.java)
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
        shadowOf(device).setName("SR-1234")
        waitUntil {
            RuntimeEnvironment.getApplication().sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device).putExtra(BluetoothDevice.EXTRA_RSSI, (-50).toShort()))
            "SR-1234" in textsIn(lookup.window.decorView)
        }
        // The scan's last reports reach the list, and a frame lays its row out.
        val list = lookup.findViewById<RecyclerView>(R.id.readers_list)
        waitUntil { shadowOf(Looper.getMainLooper()).isIdle && !list.hasPendingAdapterUpdates() && !list.isLayoutRequested && !list.isAnimating }
        printScreen(lookup)
        clickText(lookup, "SR-1234")
        return lookup
    }

    /** The merchant logged in, on a phone with Bluetooth and location on; the reader choice as the home opens it. */
    private fun readerChoice(): Activity {
        user.backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana").acceptedTerms += listOf(1, 2, 4)
        val home = user.logIn("ana@comercio.com", "clave-1")
        // Frames come as time passes, as on a phone: the update screen's texts rotate for ever.
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        val intent = GlobalContext.get().get<ReaderConfigurationNavigation>().getReaderSelectionIntent(true).build(home)
        val selection = Robolectric.buildActivity(ReadersSelectionActivity::class.java, intent).setup().get()
        shows(selection, "Configurar", "CONTINUAR")
        return selection
    }

    @Test
    fun aReaderIsChosenAndUpdatedToTheAppsVersions() {
        val selection = readerChoice()
        val lookup = lookUp(selection)
        shows(lookup, "SR-1234", "1.0.0", "Actualizar")
        clickText(lookup, "Actualizar")
        shows(lookup, "Antes de actualizar")
        // The update needs the reader charging: the user plugs it in, as the screen asks.
        MposService.getInstance2(MposService.CommunicationMode.BLUETOOTH).setCharging(true)
        clickText(lookup, "Actualizar")
        shows(lookup, "¡Listo! Tu lector está actualizado")
        val record = user.backend.call("ana@comercio.com", "clave-1", "v2/readers/SR-1234").asJsonObject["data"].asJsonObject["attributes"].asJsonObject
        assertEquals(listOf("COMPLETED", "1.01.3", "2.O"), listOf("configurationStatus", "firmwareVersion", "configurationVersion").map { record[it].asString })
        lookup.onBackPressedDispatcher.onBackPressed()
        waitUntil { lookup.isFinishing }

        val again = lookUp(selection)
        shows(again, "SR-1234", "Tu lector está actualizado (versión 1.1.3)")
        again.finish()
        clickText(selection, "CONTINUAR")
        waitUntil { selection.isFinishing }
        assertEquals(ReaderModel.GardazoMagicPos,
            GlobalContext.get().get<ReaderConfigurationNavigation>().resultSelectedReader(shadowOf(selection).resultIntent))
        // The stand-in keeps the reader chosen: a new login's data gives it.
        waitUntil { user.backend.call("ana@comercio.com", "clave-1", "users/isValidToken.json", "token" to "").asJsonObject["selectedReader"] == JsonPrimitive("magicpos") }
    }

    @Test
    fun readerDataThatCannotBeLoadedShowsTheErrorAndLeadsBack() {
        val selection = readerChoice()
        user.backend.stop()
        val lookup = lookUp(selection)
        val alert = dialogShown()
        shows(alert, "Entendido")
        clickText(alert, "Entendido")
        shows(lookup, "Buscando dispositivos")
    }
}
