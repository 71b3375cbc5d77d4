/*
 * Factory whose create() takes no arguments and returns nothing.
 */
package com.ixvaza.platformservices.location

class LocationRequestFactory {

    fun create() {

    }
}
