/*
 * Scans for a known reader. Matching devices have their RSSI recorded, and the first one whose
 * name equals the target device's name is connected at once while the scan is ready. One timeout,
 * ten seconds after startScan and run on a new thread, either connects to the strongest averaged
 * device seen or, if nothing is ready, stops a running scan and calls listener.onScanStarted.
 */
package app.bluetooth.scan;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import bluetooth.BluetoothService2;

import app.bluetooth.device.DeviceUtils;

public class NormalScanStrategy
        extends ScanStrategy
{
    private final String logTag = "NormalScanStrategy";
    private final int scanTimeoutMs = 10000;
    /**
     * Matched by name only, so any device reporting the same name is accepted.
     */
    private BluetoothDevice targetDevice;


    public NormalScanStrategy(BluetoothDevice targetDevice, BluetoothService2.BluetoothListener listener, Context context, String namePrefix) {
        super(listener, context, namePrefix);
        this.targetDevice = targetDevice;
    }


    private void handleScanTick() {
        onFullScanTimeout();
    }


    private void startScanTickThread() {
        new Thread(() -> handleScanTick()).start();
    }


    /*********************************************************************************************/
    //                          logic
    /*********************************************************************************************/
    private void onFullScanTimeout() {
        synchronized (stateLock) {
            if (isReadyToConnect()) {
                // The best average may belong to a device other than the target.
                autoconnectBestReader();
            } else {
                if (scanner.isScanning()) {
                    scanner.stop();
                    Log.e("NormalScanStrategy", "Full scan timeout: stop scan");
                    listener.onScanStarted();
                }
            }
        }
    }


    private void scheduleScanTick() {
        mainHandler.postDelayed(() -> startScanTickThread(), scanTimeoutMs);
    }


    /*********************************************************************************************/
    //                          override
    /*********************************************************************************************/
    @Override
    public void onDeviceDetected(BluetoothDevice device, int rssi) {
        String deviceName = DeviceUtils.getName(device);
        if (deviceName != null && deviceName.startsWith(namePrefix)) {
            synchronized (stateLock) {
                recordRssi(device, rssi);
                String targetName = DeviceUtils.getName(targetDevice);
                // The sample is recorded before the name check, so non-target readers still count
                // for the timeout fallback.
                if (isReadyToConnect() && targetName != null && targetName.equals(deviceName)) {
                    Log.e(logTag, deviceName);
                    connectReader(device);
                }
            }
        }
    }


    @Override
    public void startScan() {
        resetScan();
        scheduleScanTick();
    }


    @Override
    public void stopScan() {
        // Removes the pending timeout; a timeout thread that has already started still runs.
        mainHandler.removeCallbacksAndMessages(null);
        scanner.stop();
    }
}
