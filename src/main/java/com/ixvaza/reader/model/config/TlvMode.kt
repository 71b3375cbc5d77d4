/*
 * Lists the two TLV modes; getByValue maps their lowercase strings back and throws
 * RuntimeException for anything else.
 */
package com.ixvaza.reader.model.config

enum class TlvMode(val value: String) {
    CONTACT("contact"),
    CONTACTLESS("contactless");

    companion object {
        fun getByValue(value: String): TlvMode {
            return values().find { it.value == value } ?: throw RuntimeException("wrong TLV mode")
        }
    }
}
