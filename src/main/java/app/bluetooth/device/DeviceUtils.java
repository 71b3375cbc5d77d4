/*
 * Every name read goes through getName, which returns null for a null device or when reading the
 * name throws SecurityException. getDeviceName first checks the connect permission and returns
 * null without it. canScan asks for BLUETOOTH_SCAN on Android 12 and later, and for fine location
 * before that.
 */
package app.bluetooth.device;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Name and permission checks for Bluetooth readers. Reading a name needs the connect permission
 * from Android 12 on; without it the name is null.
 */
public class DeviceUtils {

    public static String getName(BluetoothDevice device) {
        if (device == null) {
            return null;
        }
        try {
            return device.getName();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static String getDeviceName(Context context, BluetoothDevice device) {
        if (!canConnect(context)) {
            return null;
        }
        return getName(device);
    }

    public static boolean canScan(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return granted(context, Manifest.permission.BLUETOOTH_SCAN);
        }
        return granted(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean canConnect(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return granted(context, Manifest.permission.BLUETOOTH_CONNECT);
        }
        // Before Android 12, connecting needs no runtime permission, so this check always passes.
        return true;
    }

    private static boolean granted(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
