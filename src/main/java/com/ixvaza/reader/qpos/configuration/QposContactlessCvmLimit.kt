/*
 * Maps each enum constant to a fixed hex string kept in the tlv property, and the values are used
 * exactly as written.
 */
package com.ixvaza.reader.qpos.configuration

enum class QposContactlessCvmLimit(val tlv: String) {
    VISA("9F0607A00000000310109F92810E06"),
    VISA_2("9F0607A00000000320109F92810E06"),
    VISA_3("9F0607A00000000330109F92810E06"),
    MASTERCARD("9F0607A0000000041010DF812606"),
    MASTERCARD_2("9F0607A0000000043060DF812606"),
    AMEX("9F0606A000000025019F820906")

}
