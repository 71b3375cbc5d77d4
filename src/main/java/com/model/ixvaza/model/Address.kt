/*
 * Holds a postal address as plain strings plus three id-and-name location elements for city,
 * province and country; both types are Serializable, and as data classes both compare by every
 * field.
 */
package com.model.ixvaza.model

import java.io.Serializable

/**
 * Address Model
 */
data class Address(
    val street: String,
    val number: String,
    val apartment: String,
    val floor: String,
    val postalCode: String,
    val city: LocationElement,
    val province: LocationElement,
    val country: LocationElement
) : Serializable {

    /**
     * Pairs a numeric id with a name; two elements are equal only when both match.
     */
    data class LocationElement(
        val id: Int,
        val name: String
    ) : Serializable
}
