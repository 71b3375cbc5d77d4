/*
 * Navigation direction carrying two availability flags and compared by value.
 */
package tormenex

import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

internal class TormeNexStatus(val isTormeNexAvailable: Boolean, val isReaderPurchased: Boolean) : NavigationDirection() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TormeNexStatus) return false

        if (isTormeNexAvailable != other.isTormeNexAvailable) return false
        if (isReaderPurchased != other.isReaderPurchased) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is 31 * first flag + second flag, so the four combinations give 0, 1, 31 and
        // 32. It uses the same two fields as equals.
        var result = if (isTormeNexAvailable) 1 else 0
        result = 31 * result + (if (isReaderPurchased) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "TormeNexStatus(isTormeNexAvailable=$isTormeNexAvailable, isReaderPurchased=$isReaderPurchased)"
    }

}
