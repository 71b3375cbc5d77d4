/*
 * One tracking timeline step read by Gson, with label mapped from a ShippingType string and all
 * setters private. Every property has an initializer, so the class has a no-argument constructor,
 * and a JSON object without isComplete leaves it false.
 */
package app.tracking.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TrackingStep : Serializable {
    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("description")
    var description: String? = null
        private set

    @SerializedName("label")
    var label: ShippingType? = null
        private set

    @SerializedName("isComplete")
    var isComplete = false
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackingStep) return false

        if (name != other.name) return false
        if (description != other.description) return false
        if (label != other.label) return false
        return isComplete == other.isComplete
    }

    override fun hashCode(): Int {
        // A null name, description or label adds 0 through Kotlin's nullable hashCode. isComplete
        // adds 1 when true and 0 otherwise.
        var result = name.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + if (isComplete) 1 else 0
        return result
    }

    override fun toString(): String {
        return "TrackingStep(name=$name, description=$description, label=$label, isComplete=$isComplete)"
    }

}
