/*
 * Builds a SmartPosMagneticStripe from a bundle, and every one of its five fields must be present
 * as a string.
 */
package com.ixvaza.reader.urovo.hardware

object MagneticStripeParser {

    fun parse(bundle: Map<String, Any?>): SmartPosMagneticStripe {

        // These casts are non-null, so a missing key, a null value or a non-String value throws
        // before the object is built.
        val pan = bundle[SmartPosConstants.EmvData.PAN] as String
        val track1 = bundle["TRACK1"] as String
        val track2 = bundle["TRACK2"] as String
        val expireDate = bundle["EXPIRED_DATE"] as String
        val serviceCode = bundle["SERVICE_CODE"] as String
        return SmartPosMagneticStripe(pan, track1, track2, expireDate, serviceCode)
    }
}
