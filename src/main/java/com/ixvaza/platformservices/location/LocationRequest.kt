/*
 * Wraps the LiveData through which one location request delivers LocationResult values.
 */
package com.ixvaza.platformservices.location

import androidx.lifecycle.LiveData

class LocationRequest(val result: LiveData<LocationResult>) {

    fun cancel() {
    }
}
