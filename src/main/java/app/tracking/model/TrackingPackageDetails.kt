/*
 * Pairs a tracking package with its steps and compares both by value. List equality checks element
 * by element in order, so the same steps in a different order make two details unequal. hashCode
 * uses the same two fields.
 */
package app.tracking.model

import java.io.Serializable

class TrackingPackageDetails(
    val trackingPackage: TrackingPackage,
    val steps: List<TrackingStep>
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackingPackageDetails) return false

        if (trackingPackage != other.trackingPackage) return false
        if (steps != other.steps) return false

        return true
    }

    override fun hashCode(): Int {
        var result = trackingPackage.hashCode()
        result = 31 * result + steps.hashCode()
        return result
    }

    override fun toString(): String {
        return "TrackingPackageDetails(trackingPackage=$trackingPackage, steps=$steps)"
    }
}
