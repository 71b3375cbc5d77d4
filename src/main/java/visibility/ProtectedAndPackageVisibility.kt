/*
 * Defines a protected-and-package visibility, flagged true in the constructor, that normalizes to
 * protected.
 */
package visibility

import descriptors.Visibilities
import descriptors.Visibility

object ProtectedAndPackageVisibility :
    Visibility("protected_and_package", true) {
    override fun getDisplayName() = "protected/*protected and package*/"

    override fun compareTo(visibility: Visibility): Int? {
        // Returns 0 for itself, 1 for private visibilities and -1 otherwise. Internal is checked
        // before the private test, so it yields null rather than -1.
        return if (this == visibility) {
            0
        } else if (visibility === Visibilities.Internal) {
            // Not comparable with this visibility
            null
        } else if (Visibilities.isPrivate(visibility)) {
            1
        } else {
            -1
        }
    }

    override fun normalize(): Visibility? {
        return Visibilities.Protected
    }
}
