/*
 * Base for discounts used as material items: subclasses override isSameDiscount to decide
 * matching, equals also requires the same id, and hashCode uses the id alone.
 */
package com.model.ixvaza.model

import java.io.Serializable

abstract class MaterialDiscount(override var id: Int, override val name: String) : Serializable,
    MaterialItem {

    open fun isSameDiscount(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        other as MaterialDiscount
        return id == other.id && name == other.name
    }

    override fun equals(other: Any?): Boolean {
        // isSameDiscount returns false for null or a different class first, so the cast is reached
        // only for an object of the same class.
        return isSameDiscount(other) && id == (other as MaterialDiscount).id
    }

    override fun hashCode(): Int {
        return id
    }

    override fun compareByName(otherItem: MaterialItem): Int {
        return if (otherItem !is MaterialDiscount || name == null || otherItem.name == null) {
            1
        } else name.uppercase().compareTo(otherItem.name.uppercase())
    }
}
