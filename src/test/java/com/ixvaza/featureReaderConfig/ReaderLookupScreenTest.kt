package com.ixvaza.featureReaderConfig

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.location.LocationManager
import com.ixvaza.featureReaderConfig.ui.update.ReadersUpdateActivity
import com.ixvaza.featureReaderConfigPublic.ReaderConfigurationNavigation
import com.model.ixvaza.model.reader.ReaderModel
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppUser
import testing.PlayServicesOnDevice
import testing.printScreen
import testing.textsIn
import testing.waitUntil

/**
 * The reader update as the app opens it for a reader model (ReadersUpdateActivity): the lookup's
 * Bluetooth scan lists the reader it finds by its name.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PlayServicesOnDevice.Availability::class, PlayServicesOnDevice.Installer::class])
class ReaderLookupScreenTest {

    private val user = AppUser()

    @After
    fun stop() = user.stop()

    @Test
    fun theFoundReaderIsListedByItsName() {
        user.backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana").acceptedTerms += listOf(1, 2, 4)
        val home = user.logIn("ana@comercio.com", "clave-1")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)

        val intent = GlobalContext.get().get<ReaderConfigurationNavigation>().getReaderFlexibleUpdateIntent(ReaderModel.GardazoMagicPos).build(home)
        val lookup = Robolectric.buildActivity(ReadersUpdateActivity::class.java, intent).setup().get()
        // A reader around the phone answers the scan.
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
        shadowOf(device).setName("SR-1234")
        waitUntil {
            app.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_RSSI, (-50).toShort()))
            "SR-1234" in textsIn(lookup.window.decorView)
        }
        printScreen(lookup)
    }
}
