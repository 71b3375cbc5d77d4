/*
 * Caches one LocationManager, one listener and the most recent fix in static fields shared by
 * every caller. The manager is created on the first call that passes a Context. That call also
 * seeds the cached fix from GPS, then network, and builds the listener. updateLocation registers
 * that listener on both providers, and each delivered fix overwrites the cache.
 * getLastKnownLocation drops a cached fix once it is more than ten minutes old. removeUpdates
 * takes no Context, so it does nothing until some other method has created the manager.
 */
package com.ixvaza.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

@Deprecated
public class LocationUtils {

	private static LocationListener locationListener;
	private static LocationManager locationManager;
	private static Location lastLocation;

	private static LocationListener getLocationListener() {
		// Null until getLocationManager has run once, because the listener is built there.
		return locationListener;
	}

	private static LocationManager getLocationManager(Context context) {
		if (locationManager == null) {
			locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

			if (locationManager.getAllProviders().contains(android.location.LocationManager.GPS_PROVIDER)) {
				lastLocation = locationManager.getLastKnownLocation(android.location.LocationManager.GPS_PROVIDER);

			}
			// The network provider is only consulted when GPS is absent or returned no fix.
			if (lastLocation == null && locationManager.getAllProviders().contains(android.location.LocationManager.NETWORK_PROVIDER)) {
				lastLocation = locationManager.getLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER);
			}

			locationListener = new LocationListener() {

				public void onLocationChanged(Location location) {
					setLastKnownLocation(location);
					Log.d("lastKnownLocation", "ubicacion recibida");
				}

				public void onProviderDisabled(String provider) {
					Log.d("lastKnownLocation", "gps apagado");
				}

				public void onProviderEnabled(String provider) {
					Log.d("lastKnownLocation", "gps encendido");
				}

				public void onStatusChanged(String provider, int status, Bundle extras) {
				}
			};
		}
		
		return locationManager;
	}

	public static Location getLastKnownLocation() {
		
		if(lastLocation != null) {
			// Location.getTime is epoch milliseconds, so this is whole seconds of age: a fix 601 s
			// old is cleared and null is returned, while one exactly 600 s old is still returned.
			long timeElapsedSeconds = (System.currentTimeMillis() - lastLocation.getTime()) / 1000;
			
			if(timeElapsedSeconds > 600L) {
				lastLocation = null;
			}
		}
		
		return lastLocation;

	}

	public static boolean isGpsEnabled(Context context) {
		// Either provider counts, so a device with only network location enabled returns true.
		return getLocationManager(context).isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
				|| getLocationManager(context).isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
	}

	public static void removeUpdates() {
		if (locationManager != null && getLocationListener() != null) {
			locationManager.removeUpdates(getLocationListener());
		}
	}

	public static void updateLocation(Context context, long minTime, float minDistance) {
		if (getLocationManager(context).getAllProviders().contains(android.location.LocationManager.NETWORK_PROVIDER)) {
			// getLocationManager(context) is evaluated before getLocationListener, so the listener
			// already exists when it is passed. Both providers share that one listener, so
			// whichever provider reports last sets the cached fix.
			getLocationManager(context).requestLocationUpdates(android.location.LocationManager.NETWORK_PROVIDER, minTime, minDistance, getLocationListener());
		}
		if (getLocationManager(context).getAllProviders().contains(android.location.LocationManager.GPS_PROVIDER)) {
			getLocationManager(context).requestLocationUpdates(android.location.LocationManager.GPS_PROVIDER, minTime, minDistance, getLocationListener());
		}
	}

	/**
	 * Package-private; the listener calls it for every fix without checking its age or accuracy.
	 */
	static void setLastKnownLocation(Location location) {
		lastLocation = location;
	}
}
