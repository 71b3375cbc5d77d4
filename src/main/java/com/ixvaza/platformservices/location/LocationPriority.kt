/*
 * Closed set of three request priorities, each a singleton object.
 */
package com.ixvaza.platformservices.location

sealed class LocationPriority {

    object HighAccuracy : LocationPriority()
    object Normal : LocationPriority()
    object BatterySaver : LocationPriority()
}
