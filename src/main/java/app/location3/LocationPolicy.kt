/*
 * Serializable policy whose isLocationRequired always returns the flag given at construction.
 */
package app.location3

import java.io.Serializable

class LocationPolicy(private val alwaysRequired: Boolean) : Serializable {
    val isLocationRequired: Boolean
        get() = alwaysRequired
}
