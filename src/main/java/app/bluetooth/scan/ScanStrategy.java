/*
 * Base for scan strategies. It receives found devices from its own BluetoothScanner2, keeps RSSI
 * samples per device, and chooses a reader and reports it to the listener. Subclasses decide when
 * to connect and call these helpers while holding stateLock.
 */
package app.bluetooth.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import bluetooth.BluetoothService2;

import app.bluetooth.device.BluetoothScanner2;
import app.bluetooth.device.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class ScanStrategy
        implements BluetoothScanner2.DeviceFoundListener
{

    protected final Object stateLock = new Object();
    /**
     * Posts run on the main looper; removeCallbacksAndMessages(null) clears only what this handler
     * posted.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected BluetoothService2.BluetoothListener listener;
    protected BluetoothScanner2 scanner;
    protected String namePrefix;
    /**
     * RSSI readings per device in arrival order; cleared by resetScan.
     */
    protected HashMap<BluetoothDevice, List<Integer>> deviceRssiSamples = new HashMap<>();


    protected ScanStrategy(BluetoothService2.BluetoothListener listener, Context context, String namePrefix) {
        this.listener = listener;
        this.namePrefix = namePrefix;
        this.scanner = new BluetoothScanner2(this, context);
    }


    protected void recordRssi(BluetoothDevice device, int rssi) {
        if (deviceRssiSamples.containsKey(device)) {
            List<Integer> rssiList = deviceRssiSamples.get(device);
            rssiList.add(rssi);
        } else {
            List<Integer> rssiList = new ArrayList<>(1);
            rssiList.add(rssi);
            deviceRssiSamples.put(device, rssiList);
            // Called once per device, on its first sample after a reset.
            listener.onDeviceLost(device);
        }
    }


    protected void connectReader(BluetoothDevice normalDevice) {
        scanner.stop();
        listener.onDeviceFound(normalDevice);
    }


    protected boolean isReadyToConnect() {
        return !deviceRssiSamples.isEmpty() && scanner.isScanning() && listener.isEnabled();
    }


    protected void autoconnectBestReader() {
        BluetoothDevice best = findBestDevice();
        if (best != null) {
            String name = DeviceUtils.getName(best);
            if (name != null) {
                Log.e("QposScannerStrategy", "autoconnectToBestReader " + name);
            }
            connectReader(best);
        } else {
            // No usable device: the scan is stopped and restarted through the subclass's
            // startScan, which also clears all samples.
            scanner.stop();
            startScan();
        }
    }


    /**
     * Picks the highest mean RSSI: samples [-60, -70] average -65 and lose to a single -62. The
     * -9999 start lets any real mean win, and on a tie the first in HashMap order, which is
     * unspecified, is kept. Returns null if the adapter is missing or off or the winner has no
     * name.
     */
    protected BluetoothDevice findBestDevice() {
        double bestRssi = -9999;
        BluetoothDevice bestDevice = null;
        for (BluetoothDevice device : deviceRssiSamples.keySet()) {
            double sum = 0;
            for (Integer rssi : deviceRssiSamples.get(device)) {
                sum += rssi;
            }
            double avgRssi = sum / deviceRssiSamples.get(device).size();
            if (avgRssi > bestRssi) {
                bestDevice = device;
                bestRssi = avgRssi;
            }
        }
        if (BluetoothAdapter.getDefaultAdapter() == null || !BluetoothAdapter.getDefaultAdapter().isEnabled() || DeviceUtils.getName(bestDevice) == null) {
            bestDevice = null;
        }
        return bestDevice;
    }


    protected void resetScan() {
        mainHandler.removeCallbacksAndMessages(null);
        deviceRssiSamples.clear();
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            // Without an enabled adapter the scan does not start, and the listener is told through
            // onScanStarted instead.
            scanner.start();
        } else {
            listener.onScanStarted();
        }
    }


    public abstract void onDeviceDetected(BluetoothDevice device, int rssi);


    public abstract void startScan();


    public abstract void stopScan();


    @Override
    public void onDeviceFound(BluetoothDevice device, int rssi) {
        onDeviceDetected(device, rssi);
    }
}
