/*
 * Parses a dotted firmware string into three parts and orders versions by them. Major and minor
 * compare as numbers, then the patch compares as text. Equality and hashing use the same three
 * fields.
 */
package app.diagnostics

// Input format: "[C]X.X.X[CXX]"
class FirmwareVersion(firmwareStr: String?) : Comparable<FirmwareVersion> {
    private val major: Int
    private val minor: Int
    private val patch: String

    init {
        if (firmwareStr == null) {
            throw IllegalArgumentException("FirmwareStr is null")
        }

        val formatErrorMsg = "Expected format is: [C]X.X.X[CXX]"

        val split = firmwareStr.split("\\.".toRegex()).toTypedArray()
        if (split.size != 3) {
            throw IllegalArgumentException("FirmwareStr has an invalid format. $formatErrorMsg")
        }

        // Letters are dropped here, so "V1" gives 1. A part with no digits leaves an empty string,
        // and toInt then throws NumberFormatException instead of IllegalArgumentException.
        val majorStr = split[0].filter { it.isDigit() }
        major = majorStr.toInt()
        try {
            // Leading zeros parse away, so "01" gives 1.
            minor = split[1].toInt()
        } catch (e: NumberFormatException) {
            throw IllegalArgumentException("Minor must be only a number. $formatErrorMsg")
        }
        patch = split[2]
    }

    override fun equals(other: Any?): Boolean {
        if (other !is FirmwareVersion) return false

        return (major == other.major
                && minor == other.minor
                && patch == other.patch)
    }

    override fun hashCode(): Int {
        var result = major
        result = 31 * result + minor
        result = 31 * result + patch.hashCode()
        return result
    }

    override fun compareTo(other: FirmwareVersion): Int {
        if (major > other.major) {
            return 1
        } else if (major < other.major) {
            return -1
        }

        if (minor > other.minor) {
            return 1
        } else if (minor < other.minor) {
            return -1
        }

        // Plain string order, so patch "3" is above "0" but "10" sorts below "9".
        return patch.compareTo(other.patch)
    }
}
