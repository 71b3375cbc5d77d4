package com.ixvaza.tapOnPhoneSdk.config

import java.util.TreeSet

/**
 * Ordered by NameLengthComparator, longest name first; names of equal length are ordered by name,
 * and only identical names count as duplicates, so only the first one added is kept.
 */
class VisaApplicationProgramIDSet : TreeSet<VisaApplicationProgramID>(NameLengthComparator) {

    companion object {
        fun of(vararg elements: VisaApplicationProgramID) =
            VisaApplicationProgramIDSet().apply {
                if (elements.isNotEmpty()) {
                    addAll(elements)
                }
            }
    }
}

private object NameLengthComparator : Comparator<VisaApplicationProgramID> {

    override fun compare(lhs: VisaApplicationProgramID, rhs: VisaApplicationProgramID) =
        rhs.name.length.compareTo(lhs.name.length).takeIf { it != 0 } ?: lhs.name.compareTo(rhs.name)
}
