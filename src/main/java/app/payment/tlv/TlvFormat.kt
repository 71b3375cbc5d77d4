/*
 * Writes a TLV as its tag, its hex length padded to two digits, then its value; length 10 gives
 * "0A".
 */
package app.payment.tlv

import tlv.TLV as TlvTag2

fun TlvTag2.formatTlv(): String {
    var length = this.length().toString(16).uppercase()
    var tlv = ""
    if (length.length == 1) length = "0${length}"
    tlv += "${this.tag()}${length}${this.value()}"
    return tlv
}
