/*
 * Builds the terminal country code for Visa and MasterCard, both as bytes and as an
 * EmvTags.TERMINAL_COUNTRY_CODE TLV. It left-pads countryCode with zeros to four characters and
 * then converts it with asByteArray.
 */
package com.ixvaza.tapOnPhoneSdk.config

import com.ixvaza.tapOnPhoneSdk.utils.asByteArray

import org.apache.commons.lang3.StringUtils

import emv.EmvTags
import emv.Tlv2

/**
 * Same conversion and tag, EmvTags.TERMINAL_COUNTRY_CODE, as the MasterCard version below. Only the receiver's
 * countryCode differs.
 */
fun EmvBrandConfiguration.Visa.getCountryCodeAsByteArray(): ByteArray {
    // For example, "840" becomes "0840". A code that already has four or more characters is passed
    // on unchanged.
    return StringUtils.leftPad(countryCode, 4, "0").asByteArray()
}

fun EmvBrandConfiguration.Visa.getCountryCodeAsTlv(): Tlv2 = Tlv2(EmvTags.TERMINAL_COUNTRY_CODE, getCountryCodeAsByteArray())


fun EmvBrandConfiguration.MasterCard.getCountryCodeAsByteArray(): ByteArray {
    return StringUtils.leftPad(countryCode, 4, "0").asByteArray()
}

fun EmvBrandConfiguration.MasterCard.getCountryCodeAsTlv(): Tlv2 = Tlv2(EmvTags.TERMINAL_COUNTRY_CODE, getCountryCodeAsByteArray())
