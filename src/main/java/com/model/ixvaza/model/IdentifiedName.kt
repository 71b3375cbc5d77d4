/*
 * Serializable id and name pair with value equality on both fields.
 */
package com.model.ixvaza.model

import java.io.Serializable

class IdentifiedName(val id: Int, val name: String) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || IdentifiedName::class.java != other.javaClass) {
            return false
        }
        other as IdentifiedName
        return id == other.id && name == other.name
    }

    override fun hashCode(): Int {
        var result = id
        // Standard 31-multiplier combination, e.g. id 2 gives 62 plus the name's hash, consistent
        // with equals.
        result = 31 * result + name.hashCode()
        return result
    }
}
