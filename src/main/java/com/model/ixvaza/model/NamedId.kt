/*
 * Pairs an id with a name, where equality and hashing look only at id, so entries sharing an id
 * but differing in name count as equal.
 */
package com.model.ixvaza.model

class NamedId(val id: String, val name: String) : java.io.Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || NamedId::class.java != other.javaClass) return false
        val namedId = other as NamedId
        return id == namedId.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
