/*
 * Builds a SmartPosEmvData from a key/value bundle by copying sixteen string entries, each under a
 * fixed upper-case key.
 */
package com.ixvaza.reader.urovo.hardware

object EmvDataParser {

    fun parse(bundle: Map<String, Any?>): SmartPosEmvData {
        // Every cast targets String?, so a missing key or null value becomes null, but a present
        // value of another type throws ClassCastException; note that the key EXPIRED_DATE fills
        // expireDate.
        return SmartPosEmvData(
            pan = bundle["PAN"] as String?,
            arqcData = bundle["ARQC_DATA"] as String?,
            track1 = bundle["TRACK1"] as String?,
            track2 = bundle["TRACK2"] as String?,
            serviceCode = bundle["SERVICE_CODE"] as String?,
            expireDate = bundle["EXPIRED_DATE"] as String?,
            apn = bundle["APN"] as String?,
            tsi = bundle["TSI"] as String?,
            date = bundle["DATE"] as String?,
            time = bundle["TIME"] as String?,
            cardHolderName = bundle["CARD_HOLDER_NAME"] as String?,
            cardOrg = bundle["CARD_ORG"] as String?,
            cardSn = bundle["CARD_SN"] as String?,
            currency = bundle["CURRENCY"] as String?,
            applab = bundle["APPLAB"] as String?,
            reversalData = bundle["REVERSAL_DATA"] as String?,
        )
    }
}
