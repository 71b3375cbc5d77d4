/*
 * Defines a package visibility that displays as public with a package marker and normalizes to
 * protected. Its comparison gives 0 against itself, 1 against private visibilities and -1 against
 * every other visibility.
 */
package visibility

import descriptors.Visibilities
import descriptors.Visibility

object PackageVisibility : Visibility("package", false) {
    override fun getDisplayName() = "public/*package*/"

    override fun compareTo(visibility: Visibility): Int? {
        return if (this === visibility) {
            0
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
