/*
 * Base for help options: subclasses supply a type and resource ids, and equality and hashing
 * depend only on that type.
 */
package com.ixvaza.help.hub.model.helpOption

abstract class HelpOption {
    abstract val type: HelpType
    abstract val textId: Int
    abstract val iconId: Int
    abstract val webUrlId: Int

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HelpOption) return false

        return type == other.type
    }

    override fun hashCode(): Int = type.hashCode()
}
