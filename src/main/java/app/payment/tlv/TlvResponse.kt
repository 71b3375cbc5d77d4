/*
 * Parses the TLV string returned by the server into a response code (8A), an optional
 * authorization code (89) and all other tags. It then rebuilds them into one normalized string.
 * The status property classifies the transaction from the response code alone.
 */
package app.payment.tlv

import tlv.TlvParser
import tlv.TLV as TlvTag2

class TlvResponse(tlvFromServer: String, tlv8A: String) {

    private val tlvData: String
    private var extraTlvs: String = ""
    /**
     * Starts as the first TLV parsed from tlv8A and is replaced only if the server data has its
     * own 8A. If tlv8A parses to nothing, first() throws.
     */
    private var responseCodeTlv: TlvTag2 = TlvParser.builderTlvList(tlv8A).first()
    private var authorizationCodeTlv: TlvTag2? = null

    init {
        // When a tag appears more than once, the last 8A or 89 wins, while every other tag is
        // appended in server order.
        TlvParser.builderTlvList(tlvFromServer).forEach {
            when (it.tag()) {
                Tlv8ATag -> responseCodeTlv = it
                Tlv89Tag -> authorizationCodeTlv = it
                else -> extraTlvs += "${it.formatTlv()}"
            }
        }
        extraTlvs = extraTlvs.uppercase()
        // The result is always 8A first, then 89 when present, then the rest, for example
        // "8A023030" + "89..." + extras.
        tlvData = "${responseCodeTlv.formatTlv()}${authorizationCodeTlv?.formatTlv() ?: ""}$extraTlvs"
    }

    fun getTlvData() = tlvData

    companion object {
        private const val Tlv8ATag = "8A"
        private const val Tlv89Tag = "89"
        private const val Tlv8ASuccess = "8A023030" //00
        private const val Tlv8AOnlineDecline = "8A023035" //05
        private const val Tlv8AOfflineDecline = "8A025A31" //Z1
        private const val Tlv8AUnableToGoOnline = "8A025A33" //Z3
    }

    val status: TransactionStatus
        get() {
            // Matched against the response code (8A) tag only; the first check that matches decides.
            val responseCode = responseCodeTlv.formatTlv()
            // The constants are full tag+length+value strings, so a two-character code must be
            // formatted as "8A02..." to match.
            return when {
                responseCode.contains(Tlv8ASuccess) -> TransactionStatus.Success
                responseCode.contains(Tlv8AOnlineDecline) -> TransactionStatus.OnlineDeclined
                responseCode.contains(Tlv8AOfflineDecline) -> TransactionStatus.OfflineDeclined
                responseCode.contains(Tlv8AUnableToGoOnline) -> TransactionStatus.UnableToGoOnline
                else -> TransactionStatus.Other
            }
        }

    enum class TransactionStatus {
        Success,
        OnlineDeclined,
        OfflineDeclined,
        UnableToGoOnline,
        Other
    }
}
