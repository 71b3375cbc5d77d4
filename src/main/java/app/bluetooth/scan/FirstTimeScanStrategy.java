/*
 * Scans for readers whose names start with the prefix, in two stages timed on the main looper. For
 * the first five seconds after startScan, matching devices only collect RSSI samples. The tick
 * then runs on a new thread and connects to the strongest averaged device if the scan is ready, or
 * else waits five more seconds. After the tick, any matching device detected while ready is
 * connected straight away. If nothing is ready at ten seconds, a running scan is stopped and
 * listener.onScanStarted is called.
 */
package app.bluetooth.scan;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import bluetooth.BluetoothService2;

import app.bluetooth.device.DeviceUtils;

public class FirstTimeScanStrategy
        extends ScanStrategy
{
    private final String logTag = "FirstTimeScanStrategy";
    private final int scanTimeoutMs = 5000;
    private final int scanPeriodMs = 5000;
    /**
     * Set by the first tick and cleared by startScan; until it is true, detections only record
     * samples.
     */
    private boolean fullScanRequested;


    public FirstTimeScanStrategy(BluetoothService2.BluetoothListener listener, Context context, String namePrefix) {
        super(listener, context, namePrefix);
    }


    private void handleScanTick() {
        evaluateScanResult();
    }


    private void startScanTickThread() {
        new Thread(() -> handleScanTick()).start();
    }


    private void handleFullScanTimeout() {
        onFullScanTimeout();
    }


    private void startFullScanTimeoutThread() {
        new Thread(() -> handleFullScanTimeout()).start();
    }


    /*********************************************************************************************/
    //                          logic
    /*********************************************************************************************/
    private void evaluateScanResult() {
        // Held so the tick thread and detection callbacks do not read or change the samples and
        // flag at the same time.
        synchronized (stateLock) {
            fullScanRequested = true;
            if (isReadyToConnect()) {
                autoconnectBestReader();
            } else {
                scheduleFullScanTimeout();
            }
        }
    }


    private void onFullScanTimeout() {
        synchronized (stateLock) {
            if (isReadyToConnect()) {
                autoconnectBestReader();
            } else {
                if (scanner.isScanning()) {
                    scanner.stop();
                    Log.e("FirstTimeScanStrategy", "Full scan timeout: stop scan");
                    listener.onScanStarted();
                }
            }
        }
    }


    private void scheduleScanTick() {
        mainHandler.postDelayed(() -> startScanTickThread(), scanPeriodMs);
    }


    private void scheduleFullScanTimeout() {
        mainHandler.postDelayed(() -> startFullScanTimeoutThread(), scanTimeoutMs);
    }


    /*********************************************************************************************/
    //                          override
    /*********************************************************************************************/
    @Override
    public void onDeviceDetected(BluetoothDevice device, int rssi) {
        String name = DeviceUtils.getName(device);
        if (name != null && name.startsWith(namePrefix)) {
            synchronized (stateLock) {
                recordRssi(device, rssi);
                // Connects to the device just seen, not to the best average, once the tick has
                // passed.
                if (isReadyToConnect() && fullScanRequested) {
                    Log.e(logTag, name);
                    connectReader(device);
                }
            }
        }
    }


    @Override
    public void startScan() {
        resetScan();
        fullScanRequested = false;
        scheduleScanTick();
    }


    @Override
    public void stopScan() {
        // Drops this handler's pending tick and timeout posts; a tick thread that has already
        // started still runs.
        mainHandler.removeCallbacksAndMessages(null);
        scanner.stop();
    }

}
