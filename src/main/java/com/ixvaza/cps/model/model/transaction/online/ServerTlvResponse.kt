package com.ixvaza.cps.model.model.transaction.online

import tlv.TLV
import tlv.TlvParser

/**
 * Class that parses the TLV that is returned from server.
 *
 * @param tlvFromServer The field 55 that comes from server.
 * @param tlv8A The 8A TLV used when [tlvFromServer] has none.
 */
class ServerTlvResponse(tlvFromServer: String, tlv8A: String) {

    enum class ResponseType {
        Success, OnlineDeclined, OfflineDeclined, UnableToGoOnline, Other
    }

    private var mTlv89: TLV? = null
    private var mTlv8A: TLV
    var mField55: String
    val tlv: String

    val tlv89: TLV?
        get() = mTlv89

    val tlv8A: TLV
        get() = mTlv8A

    companion object {
        //region CONSTANTS
        const val tlv8ASuccess = "8A023030"
        const val tlv8A_OnlineDeclined = "8A023035"
        const val tlv8A_OfflineDeclined = "8A025A31"
        const val tlv8A_UnableToGoOnline = "8A025A33"
        const val tlv8ADenied = tlv8A_UnableToGoOnline
        //endregion
    }

    init {
        // The first TLV in tlv8A is the default 8A. An empty list makes first() throw.
        val tlvs = TlvParser.builderTlvList(tlv8A)
        mTlv8A = tlvs.first()
        var field55 = ""
        val tlvs2 = TlvParser.builderTlvList(tlvFromServer)
        // An 8A or 89 from the server replaces the one held before, so the last one wins. All
        // other tags are appended to field 55 in server order.
        for (tlv in tlvs2) {
            when (tlv.tag()) {
                "8A" -> mTlv8A = tlv
                "89" -> mTlv89 = tlv
                else -> field55 += tlv.asTlvString()
            }
        }
        mField55 = field55.uppercase()

        // The order is 8A, then 89 if present, then field 55.
        tlv = mTlv8A.asTlvString() + mTlv89?.asTlvString().orEmpty() + mField55
    }

    fun getField55(): String = mField55

    /**
     * The checks run against the response code (8A) only, in this order, and the first constant
     * found wins.
     */
    fun getResponseType(): ResponseType = mTlv8A.asTlvString().let { responseCode ->
        when {
            responseCode.contains(tlv8ASuccess) -> ResponseType.Success
            responseCode.contains(tlv8A_OnlineDeclined) -> ResponseType.OnlineDeclined
            responseCode.contains(tlv8A_OfflineDeclined) -> ResponseType.OfflineDeclined
            responseCode.contains(tlv8A_UnableToGoOnline) -> ResponseType.UnableToGoOnline
            else -> ResponseType.Other
        }
    }

    override fun toString(): String {
        return "${ServerTlvResponse::class.simpleName}(tlv89=$tlv89, tlv8A=$tlv8A, tlv=$tlv, mTlv89=$mTlv89, mTlv8A=$mTlv8A, field55=${getField55()}, mField55=$mField55)"
    }

}

/**
 * Transform a [TLV] into a [String] of hex, i.e. <br></br>
 * { t = "9F26", l = "08", v = "2E37CEAD0391F8E2" } <br></br>
 * will be "9F26082E37CEAD0391F8E2"
 *
 * @return The [TLV] [String] of hex.
 */
fun TLV.asTlvString(): String {
    // Lengths below 16 get a leading zero, so 8 becomes "08" and 20 becomes "14". Lengths of 256
    // or more give three digits.
    val length = length().toString(16).uppercase()
    return tag() + (if (length.length == 1) "0$length" else length) + value()
}
