/*
 * Serializable address; isEmpty is true only when all five fields are zero-length, with a null
 * city counting as empty.
 */
package address2

import java.io.Serializable

class Address(
    val address: String,
    val apartment: String,
    val zipCode: String,
    val state: String,
    val city: String?
) : Serializable {

    fun isEmpty(): Boolean {
        return address.isEmpty() && apartment.isEmpty() &&
                zipCode.isEmpty() && state.isEmpty() &&
                (city.isNullOrEmpty())

    }


}
