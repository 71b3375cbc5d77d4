/*
 * Checks how QposBluetoothScanner picks a card reader from Bluetooth discovery results, with
 * Robolectric shadows for the adapter and the devices. Each detection is an ACTION_FOUND broadcast
 * followed by running the main looper, so the scanner's receiver has handled it before the next
 * assertion. With a last-used reader, the scanner reports that reader as soon as it appears and
 * stops discovery. Without one, it reports the strongest matching reader only after a listening
 * time.
 */
package app.bluetooth.scan

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import bluetooth.BluetoothService2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QposBluetoothScannerTest {

    private val context: Application = RuntimeEnvironment.getApplication()
    private val adapter: BluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

    private class Listener : BluetoothService2.BluetoothListener {
        val found = mutableListOf<BluetoothDevice>()
        val latch = CountDownLatch(1)
        override fun onDeviceFound(device: BluetoothDevice) {
            found += device
            latch.countDown()
        }
        override fun onDeviceLost(device: BluetoothDevice) = Unit
        override fun onScanStarted() = Unit
        override fun isEnabled() = true
    }

    @Before
    fun bluetoothOn() {
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        shadowOf(adapter).setEnabled(true)
    }

    private fun reader(address: String, name: String): BluetoothDevice =
        adapter.getRemoteDevice(address).also { shadowOf(it).setName(name) }

    /**
     * Android reads EXTRA_RSSI as a short extra, so the Int must be converted or the value would
     * not be found under that type.
     */
    private fun detect(device: BluetoothDevice, rssi: Int) {
        context.sendBroadcast(
            Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_RSSI, rssi.toShort())
        )
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pairsWithTheLastUsedReaderAsSoonAsItIsSeen() {
        val listener = Listener()
        val last = reader("00:11:22:33:44:55", "MPOS-1")
        val scanner = QposBluetoothScanner(listener, context, "MPOS", last)

        scanner.start()
        assertTrue(adapter.isDiscovering)
        // While the last-used reader is expected, neither a name without the prefix nor another
        // matching reader is reported, even at a stronger signal.
        detect(reader("00:11:22:33:44:66", "HEADSET"), -40)
        detect(reader("00:11:22:33:44:77", "MPOS-2"), -40)
        assertTrue(listener.found.isEmpty())

        // The last-used reader wins at -70, although the others came in at -40.
        detect(last, -70)
        assertEquals(listOf(last), listener.found)
        assertTrue(!adapter.isDiscovering)
    }

    @Test
    fun firstScanPicksTheStrongestReaderAfterListening() {
        val listener = Listener()
        val scanner = QposBluetoothScanner(listener, context, "MPOS")
        val far = reader("00:11:22:33:44:01", "MPOS-far")
        val near = reader("00:11:22:33:44:02", "MPOS-near")

        scanner.start()
        detect(far, -80)
        detect(near, -60)
        // near wins whether its -60 or its later -70 counts, since both beat far's -80.
        detect(near, -70)
        assertTrue(listener.found.isEmpty())

        // Advances the main looper's clock by 5000 ms, so delayed work the scanner posted within
        // that span runs; nothing was reported before this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000))
        assertTrue(listener.latch.await(5, TimeUnit.SECONDS))
        assertEquals(listOf(near), listener.found)
    }
}
