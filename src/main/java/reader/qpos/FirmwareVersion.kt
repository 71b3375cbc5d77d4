/*
 * Parses a firmware string into numeric major and minor parts plus a text suffix, then orders
 * versions by them. The constructor splits on dots. Equals and hashCode use all three fields.
 * CompareTo orders by major, then minor, then suffix, and isNewerThanBaseline compares against
 * FirmwareConstants.baseVersion.
 */
package reader.qpos

class FirmwareVersion(firmwareStr: String?) : Comparable<FirmwareVersion> {
    private val major: Int
    private val minor: Int
    private val suffix: String

    init {
        if (firmwareStr == null) {
            throw IllegalArgumentException("FirmwareStr is null")
        }
        val parts = firmwareStr.split("\\.".toRegex()).toTypedArray()
        if (parts.isEmpty()) {
            throw IllegalArgumentException("Minor must be only a number. Expected format is: [C]X.X.X[CXX]. Received $firmwareStr")
        }
        // Only the digits of the first part are kept, so "C4" gives 4; a first part with no digits
        // makes toInt throw NumberFormatException.
        major = parts[0].filter { it.isDigit() }.toInt()
        minor = try {
            if (parts.size >= 2) parts[1].toInt() else 0
        } catch (e: NumberFormatException) {
            throw IllegalArgumentException("Minor must be only a number. Expected format is: [C]X.X.X[CXX]. Received $firmwareStr")
        }
        suffix = if (parts.size >= 3) parts[2] else "0"
    }

    override fun equals(other: Any?): Boolean {
        return if (other is FirmwareVersion) {
            major == other.major && minor == other.minor && suffix == other.suffix
        } else {
            false
        }
    }

    override fun hashCode(): Int = (major * 31 + minor) * 31 + suffix.hashCode()

    override fun compareTo(other: FirmwareVersion): Int {
        val thisSuffix = this.suffix.replace("\\0", "")
        val otherSuffix = other.suffix.replace("\\0", "")

        // Major and minor compare as numbers; on a tie the suffixes compare as text, so suffix
        // "10" orders before "9".
        return when {
            major > other.major -> 1
            major < other.major -> -1
            minor > other.minor -> 1
            minor < other.minor -> -1
            else -> thisSuffix.compareTo(otherSuffix)
        }
    }

    /**
     * True only when strictly above 4.0.0: "4.0" parses equal to it and returns false, while
     * "4.0.1" returns true.
     */
    fun isNewerThanBaseline(): Boolean {
        return this.compareTo(FirmwareConstants.baseVersion) > 0
    }
}
