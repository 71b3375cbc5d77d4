// Stand-in for joda-time-android's JodaTimeAndroid (net.danlew:android.joda, not served by any
// registry): the time zone data comes from the joda-time jar itself, so init only keeps Joda's
// default zone in step with the device's when the user changes it.
package net.danlew.android.joda;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.TimeZone;

import org.joda.time.DateTimeZone;

public final class JodaTimeAndroid {

    private static boolean hasInitialized = false;

    private JodaTimeAndroid() {
    }

    public static void init(Context context) {
        if (hasInitialized) return;
        hasInitialized = true;
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                String id = intent.getStringExtra("time-zone");
                TimeZone zone = id != null ? TimeZone.getTimeZone(id) : TimeZone.getDefault();
                DateTimeZone.setDefault(DateTimeZone.forTimeZone(zone));
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED);
        // From Android 13 a receiver registered at run time says whether other apps may reach it.
        if (Build.VERSION.SDK_INT >= 33) {
            context.getApplicationContext().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.getApplicationContext().registerReceiver(receiver, filter);
        }
    }
}
