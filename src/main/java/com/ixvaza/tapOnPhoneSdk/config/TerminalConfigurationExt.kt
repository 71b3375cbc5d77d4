package com.ixvaza.tapOnPhoneSdk.config

import com.ixvaza.tapOnPhoneSdk.utils.asByteArray

import util.c_2

import xa.b_2
import xa.d_2

/**
 * Same conversion and tag, b_2.F0, as the MasterCard version below. Only the receiver's
 * countryCode differs.
 */
fun EmvBrandConfiguration.Visa.getCountryCodeAsByteArray(): ByteArray {
    return c_2.c(countryCode, 4, "0").asByteArray()
}

fun EmvBrandConfiguration.Visa.getCountryCodeAsTlv(): d_2 = d_2(b_2.F0, getCountryCodeAsByteArray())


fun EmvBrandConfiguration.MasterCard.getCountryCodeAsByteArray(): ByteArray {
    return c_2.c(countryCode, 4, "0").asByteArray()
}

fun EmvBrandConfiguration.MasterCard.getCountryCodeAsTlv(): d_2 = d_2(b_2.F0, getCountryCodeAsByteArray())
