/*
 * Holds card data produced by a read, in two shapes. Magnetic always has Swipe mode, UNKNOWN brand
 * and an empty TLV list. Emv takes its TLV list from emvAppData. Base equality compares the shared
 * fields except cardBrand, and each subclass adds its own field. toString leaves out track, PIN
 * and TLV data.
 */
package com.ixvaza.reader.model.card

import com.ixvaza.cps.model.checkout.model.bankCard.EncryptedData
import com.ixvaza.cps.model.model.transaction.CardReadMode
import com.ixvaza.cps.model.model.transaction.card.CvmResult
import com.ixvaza.cps.model.model.transaction.card.EmvAppData
import com.ixvaza.cps.others.tlv.Tlv

/**
 * plainTlvData is null only for an Emv card whose emvAppData is null.
 */
sealed class TransactionCard(
    val mode: CardReadMode,
    val maskedPan: String?,
    val expireDate: String?,
    val cardHolderName: String?,
    val serviceCode: String?,
    val cardBrand: SupportedCardBrand,
    val trackData: EncryptedData,
    val pinData: EncryptedData?,
    val plainTlvData: List<Tlv>?
) {
    class Magnetic(
        maskedPan: String?,
        expireDate: String?,
        cardHolderName: String?,
        serviceCode: String?,
        trackData: EncryptedData,
        pinData: EncryptedData?,
        private val fallback: Boolean
    ) : TransactionCard(
        CardReadMode.Swipe,
        maskedPan,
        expireDate,
        cardHolderName,
        serviceCode,
        SupportedCardBrand.UNKNOWN,
        trackData,
        pinData,
        emptyList<Tlv>()
    ) {

        // Service codes starting with 2 or 6 denote a chip card
        private val chipCard: Boolean =
            serviceCode != null && (serviceCode.startsWith("2") || serviceCode.startsWith("6"))
        /**
         * For example, service code "201" gives true, "101" gives false, and a null code gives
         * false.
         */
        val isChipCard: Boolean
            get() {
                return chipCard
            }
        val isFallback: Boolean
            get() {
                return fallback
            }

        override fun equals(other: Any?): Boolean {
            if (other !is Magnetic) {
                return false
            }
            // Adds fallback to the base comparison and ignores chipCard, since chipCard is derived
            // from serviceCode, which is already compared.
            return fallback == other.fallback && super.equals(other)
        }
    }

    class Emv(
        mode: CardReadMode,
        maskedPan: String?,
        expireDate: String?,
        cardHolderName: String?,
        serviceCode: String?,
        cardBrand: SupportedCardBrand,
        trackData: EncryptedData,
        pinData: EncryptedData?,
        val emvAppData: EmvAppData?,
        val cvmResult: CvmResult
    ) :
        TransactionCard(
            mode,
            maskedPan,
            expireDate,
            cardHolderName,
            serviceCode,
            cardBrand,
            trackData,
            pinData,
            emvAppData?.tlvTags
        ) {

        /**
         * Adds emvAppData to the base comparison. cvmResult and cardBrand are never compared, so
         * cards that differ only in those fields count as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (other !is Emv) {
                return false
            }
            return emvAppData == other.emvAppData && super.equals(other)
        }

        /**
         * Returns a new card and leaves this one unchanged. If emvAppData is null the new tags are
         * dropped and plainTlvData stays null.
         */
        fun withAddedTags(newTlvTags: List<Tlv>): Emv {
            return Emv(
                mode,
                maskedPan,
                expireDate,
                cardHolderName,
                serviceCode,
                cardBrand,
                trackData,
                pinData,
                emvAppData?.withAddedTags(newTlvTags),
                cvmResult
            )
        }
    }

    /**
     * Requires matching mode, PAN, expiry, holder name, service code, track data, PIN data and TLV
     * list. cardBrand is not checked, and a Magnetic can never equal an Emv because each subclass
     * checks its own type first.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is TransactionCard) {
            return false
        }
        return mode == other.mode && (maskedPan == other.maskedPan) && expireDate == other.expireDate && cardHolderName == other.cardHolderName && serviceCode == other.serviceCode && trackData == other.trackData && pinData == other.pinData && plainTlvData == other.plainTlvData
    }

    /**
     * Uses the runtime class name, so output starts with Magnetic or Emv.
     */
    override fun toString(): String {
        return this::class.simpleName + "(" + "mode=" + mode + ", maskedPan=" + maskedPan + ", expireDate=" + expireDate + ", cardHolderName=" + cardHolderName + ", serviceCode=" + serviceCode + ")"
    }
}
