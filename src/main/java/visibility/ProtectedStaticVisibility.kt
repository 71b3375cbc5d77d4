/*
 * Defines a protected-static visibility that shows as protected, normalizes to protected and
 * inherits the base comparison.
 */
package visibility

import descriptors.Visibilities
import descriptors.Visibility

object ProtectedStaticVisibility : Visibility("protected_static", true) {
    override fun getDisplayName() = "protected/*protected static*/"

    override fun normalize(): Visibility? {
        return Visibilities.Protected
    }
}
