/*
 * Wraps a possibly null version string with value equality; two null versions are equal and hash
 * to 0, and toString prints null as an empty string.
 */
package com.model.ixvaza.model.reader

import java.io.Serializable

class ReaderVersionNumber(val version: String?): Serializable {
    override fun toString(): String {
        return version ?: ""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReaderVersionNumber) return false
        if (version != other.version) return false
        return true
    }

    override fun hashCode(): Int {
        return version?.hashCode() ?: 0
    }
}
