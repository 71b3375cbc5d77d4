/*
 * Exposes scanning through BluetoothService2 by delegating start and stop to one current strategy.
 * That strategy scans first-time when no device is known and targets a device otherwise.
 */
package app.bluetooth.scan;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import bluetooth.BluetoothService2;

public class QposBluetoothScanner
        implements BluetoothService2
{

    private final String logTag = "QposBluetoothScanner";
    private BluetoothListener listener;
    private Context context;
    private String namePrefix;
    private ScanStrategy strategy;


    public QposBluetoothScanner(BluetoothListener listener, Context context, String namePrefix) {
        this.listener = listener;
        this.context = context;
        this.namePrefix = namePrefix;
        this.strategy = new FirstTimeScanStrategy(listener, context, namePrefix);
    }


    public QposBluetoothScanner(BluetoothListener listener, Context context, String namePrefix, BluetoothDevice lastConnectedDevice) {
        this.listener = listener;
        this.context = context;
        this.namePrefix = namePrefix;
        this.strategy = new NormalScanStrategy(lastConnectedDevice, listener, context, namePrefix);
    }


    @Override
    public void connect(BluetoothDevice device) {
        // The old strategy is stopped before being replaced, and the new one is not started;
        // scanning resumes only on the next start call.
        strategy.stopScan();
        strategy = new NormalScanStrategy(device, listener, context, namePrefix);
    }


    @Override
    public void disconnect() {
        strategy.stopScan();
        // Switches back to first-time scanning; each new strategy makes its own BluetoothScanner2.
        strategy = new FirstTimeScanStrategy(listener, context, namePrefix);
    }


    @Override
    public void start() {
        strategy.startScan();
    }


    @Override
    public void stop() {
        strategy.stopScan();
    }
}
