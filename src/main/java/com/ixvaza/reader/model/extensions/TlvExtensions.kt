package com.ixvaza.reader.model.extensions

import com.ixvaza.cps.others.tlv.Tlv
import com.ixvaza.cps.others.tlv.TlvHelper.getTlvListAsString

/**
 * The elements' hex encodings (tag, BER length, value) joined in list order; an empty list gives
 * an empty string.
 */
fun List<Tlv>.toTlvString(): String = getTlvListAsString()
