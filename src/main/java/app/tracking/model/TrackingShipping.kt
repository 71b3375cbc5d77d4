/*
 * Shipping address record read by Gson, with seven nullable string fields. Only address is
 * readable outside the class, and no field has a public setter, so values come from Gson's
 * reflective field writes or stay null. equals and hashCode cover all seven fields.
 */
package app.tracking.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TrackingShipping : Serializable {

    @SerializedName("type")
    private var type: String? = null

    @SerializedName("state")
    private var state: String? = null

    @SerializedName("neighborhood")
    private var neighborhood: String? = null

    @SerializedName("city")
    private var city: String? = null

    @SerializedName("zipCode")
    private var zipCode: String? = null

    @SerializedName("address")
    var address: String? = null
        private set

    @SerializedName("name")
    private var name: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackingShipping) return false

        if (type != other.type) return false
        if (state != other.state) return false
        if (neighborhood != other.neighborhood) return false
        if (city != other.city) return false
        if (zipCode != other.zipCode) return false
        if (address != other.address) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value gives 0 for null, so a missing field adds nothing.
        // When every field is null, each step computes 31 * 0 + 0 and the result is 0.
        var result = type.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + neighborhood.hashCode()
        result = 31 * result + city.hashCode()
        result = 31 * result + zipCode.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "TrackingShipping(type=$type, state=$state, neighborhood=$neighborhood, city=$city, zipCode=$zipCode, address=$address, name=$name)"
    }

}
