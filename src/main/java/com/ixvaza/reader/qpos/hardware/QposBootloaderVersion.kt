/*
 * Parses a dotted bootloader version string into a numeric major, a numeric minor and a textual
 * patch, and orders versions by major, then minor, then patch. A null version becomes 0, 0 and
 * "0", and a minor that is not a number raises IllegalArgumentException.
 */
package com.ixvaza.reader.qpos.hardware

class QposBootloaderVersion(version: String?) : Comparable<QposBootloaderVersion> {
    val major: Int
    val minor: Int
    val patch: String

    init {
        if (version == null) {
            major = 0
            minor = 0
            patch = "0"
        } else {
            val versionNumbers = version.split("\\.".toRegex()).toTypedArray()

            if (versionNumbers.isNotEmpty()) {
                val majorString = versionNumbers[0]
                // Non-digit characters are removed first, so "C1" gives major 1; a first part with
                // no digits at all makes toInt throw NumberFormatException.
                major = majorString.filter { it.isDigit() }.toInt()

                try {
                    minor = if (versionNumbers.size >= 2) versionNumbers[1].toInt() else 0
                } catch (numberFormatException: NumberFormatException) {

                    throw IllegalArgumentException(
                        "Minor must be only a number. Expected format is: [C]X.X.X[CXX]. Received $version"
                    )
                }

                // The patch keeps any letters after its digits, so "1.2.3C05" gives patch "3C05",
                // and any parts after the third are ignored.
                patch = if (versionNumbers.size >= 3) versionNumbers[2] else "0"

            } else {

                throw IllegalArgumentException(
                    "Minor must be only a number. Expected format is: [C]X.X.X[CXX]. Received $version"
                )
            }
        }
    }

    override operator fun compareTo(other: QposBootloaderVersion): Int {

        val patchWithoutZeros: String = patch.replace("\\0", "")
        val patchToCompareWithoutZeros: String = other.patch.replace("\\0", "")

        return when {
            major > other.major -> 1
            major < other.major -> -1
            minor > other.minor -> 1
            minor < other.minor -> -1
            else -> comparePatches(patchWithoutZeros, patchToCompareWithoutZeros)
        }
    }

    /**
     * When both patches start with digits and those numbers differ, they are compared as numbers,
     * so "10" sorts after "9". Otherwise the whole strings are compared, so "3A" against "3B" is
     * negative.
     */
    private fun comparePatches(first: String, second: String): Int {
        val firstNumber = first.takeWhile { it.isDigit() }.toLongOrNull()
        val secondNumber = second.takeWhile { it.isDigit() }.toLongOrNull()
        if (firstNumber != null && secondNumber != null && firstNumber != secondNumber) {
            return firstNumber.compareTo(secondNumber)
        }
        return first.compareTo(second)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is QposBootloaderVersion) return false
        return major == other.major && minor == other.minor && patch == other.patch
    }

    /**
     * Uses the same three fields as equals, so equal versions get equal hashes.
     */
    override fun hashCode(): Int = (major * 31 + minor) * 31 + patch.hashCode()
}
