/*
 * Collects TlvTag entries through a Builder. addConfig appends every entry, including duplicates,
 * and build then appends each default whose tag and mode are not already present.
 */
package com.ixvaza.reader.model.config

class TlvConfig private constructor(val tlvList: List<TlvTag>) {

    class Builder {
        private val tlvList = mutableListOf<TlvTag>()

        private fun addIfAbsent(tag: TlvTag) {
            tlvList.find { it == tag } ?: this.tlvList.add(tag)
        }

        private fun addAllIfAbsent(list: List<TlvTag>) {
            list.forEach { addIfAbsent(it) }
        }

        fun addConfig(tlvTag: TlvTag): Builder {
            tlvList.add(tlvTag)
            return this
        }

        /**
         * Explicit entries take precedence over defaults because TlvTag equality ignores value.
         */
        fun build(default: List<TlvTag> = emptyList()): TlvConfig {
            addAllIfAbsent(default)
            return TlvConfig(
                tlvList = this.tlvList
            )
        }

    }
}
