/*
 * One TLV setting whose equality and hash use only tag and mode, so entries that differ only in
 * value count as duplicates.
 */
package com.ixvaza.reader.model.config

data class TlvTag(val tag: String, val mode: TlvMode, val value: String) {

    override fun equals(other: Any?): Boolean {
        if (other !is TlvTag) return false
        return this.tag == other.tag && this.mode == other.mode
    }

    override fun hashCode(): Int = 31 * tag.hashCode() + mode.hashCode()
}
