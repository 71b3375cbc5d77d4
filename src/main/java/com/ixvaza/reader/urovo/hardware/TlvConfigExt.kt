/*
 * Concatenates each tag's TLV encoding in list order; an empty list yields an empty string.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.reader.model.config.TLVUtils
import com.ixvaza.reader.model.config.TlvTag

fun List<TlvTag>.asUrovoTlv(): String {
    return fold("") { acc, tlvTag -> acc + TLVUtils.asTlv(tlvTag.tag, tlvTag.value) }
}
