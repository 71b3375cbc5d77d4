/*
 * Discovery runs between start() and stop(), which share the scanning flag with the broadcast
 * receiver. start() registers the receiver on the stored context for found-device and
 * discovery-finished broadcasts, sets the flag, then starts discovery. The receiver passes each
 * found device to the listener and starts discovery again when a round finishes, but only while
 * the flag is set. stop() clears the flag, unregisters the receiver and cancels discovery.
 */
package app.bluetooth.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Classic Bluetooth discovery that reports each device found, with its signal strength, to one
 * listener. Discovery ends on its own after a while, so it is restarted until stop() is called.
 */
public class BluetoothScanner2 {

    public interface DeviceFoundListener {
        void onDeviceFound(BluetoothDevice device, int rssi);
    }

    private final DeviceFoundListener listener;
    private final Context context;
    private boolean scanning;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context receivedContext, Intent intent) {
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // When the broadcast has no signal strength, the listener gets Short.MIN_VALUE
                // (-32768).
                int rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);
                // Checking the flag drops any found-device broadcast that arrives after stop() has
                // cleared it.
                if (device != null && scanning) {
                    listener.onDeviceFound(device, rssi);
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                // This check also covers the finished broadcast that cancelDiscovery() in stop()
                // can cause. By then the flag is false, so discovery is not started again.
                if (scanning && adapter != null && adapter.isEnabled()) {
                    adapter.startDiscovery();
                }
            }
        }
    };

    public BluetoothScanner2(DeviceFoundListener listener, Context context) {
        this.listener = listener;
        // The application context is kept when there is one, so the registered receiver holds no
        // shorter-lived context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public synchronized void start() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A second start() does nothing, so the receiver is never registered twice. Without an
        // adapter nothing is registered and the flag stays false.
        if (scanning || adapter == null) {
            return;
        }
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // The receiver is registered before discovery starts, so the first results are not missed.
        context.registerReceiver(receiver, filter);
        scanning = true;
        adapter.startDiscovery();
    }

    public synchronized void stop() {
        if (!scanning) {
            return;
        }
        scanning = false;
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; that case is ignored.
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignore) {
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.cancelDiscovery();
        }
    }

    public synchronized boolean isScanning() {
        return scanning;
    }
}
