/*
 * Turns an intermediate outcome holding raw card data into the final EmvTransactionOutcome inside
 * a coroutine launched on the given scope, with results reported only through Callback. The
 * processing masks the card number, encrypts the raw TLV data with the cipher, builds an EmvCard,
 * then reports Approved or OnlineRequest. Any exception along the way is reported as an
 * EncryptData error instead.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.emv

import com.ixvaza.tapOnPhoneSdk.card.CardInfo
import com.ixvaza.tapOnPhoneSdk.card.EmvCard
import com.ixvaza.tapOnPhoneSdk.card.RawEmvCard
import com.ixvaza.tapOnPhoneSdk.cipher.Cipher
import com.ixvaza.tapOnPhoneSdk.nfc.TapOnPhoneCallback
import com.ixvaza.tapOnPhoneSdk.nfc.log.Logger
import com.ixvaza.tapOnPhoneSdk.nfc.log.LoggerStub
import com.ixvaza.tapOnPhoneSdk.nfc.transaction.TransactionError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EmvTransactionOutcomeProcessor(
    private val mCipher: Cipher,
    private val scope: CoroutineScope,
    private val mLogger: Logger = LoggerStub(),
) {

    /**
     * emvCardProcessed receives the finished outcome; error receives a failure raised anywhere
     * inside the launched block.
     */
    interface Callback {
        fun emvCardProcessed(emvTransactionOutcome: EmvTransactionOutcome)
        fun error(error: TransactionError)
    }

    // Masks every card number digit except the first six and the last four.
    private fun prepareCardInfo(rawEmvCard: RawEmvCard): CardInfo {
        val cardNumber: String = rawEmvCard.cardInfo.cardNumber
        val maskedCardNumber = StringBuilder()
        for (i in 0 until cardNumber.length) {
            // Indices 0–5 and the last four are kept. For example, a 16-digit number gives six
            // digits, six stars and four digits. A number of ten or fewer characters has no index
            // in range and stays fully visible, and an empty number yields an empty string.
            maskedCardNumber.append(if (i > 5 && i < cardNumber.length - 4) "*" else cardNumber[i])
        }
        return CardInfo(
            rawEmvCard.cardInfo.cardHolder,
            maskedCardNumber.toString(),
            rawEmvCard.cardInfo.serviceCode,
        )
    }

    /**
     * tapOnPhoneCallback and the four functions are only stored in an OnlineRequest outcome; for
     * Approved they are ignored.
     */
    fun processEmvTransactionOutcome(
        intermediateEmvTransactionOutcome: IntermediateEmvTransactionOutcome,
        tapOnPhoneCallback: TapOnPhoneCallback,
        txApprovedFn: (TapOnPhoneCallback) -> Unit,
        reprocessFn: (TapOnPhoneCallback) -> Unit,
        txDeniedFn: (TapOnPhoneCallback) -> Unit,
        unableToGoOnlineFn: (TapOnPhoneCallback) -> Unit,
        callback: Callback,
    ) {
        scope.launch {
            // The catch covers masking, encryption, logging and the callbacks themselves, so an
            // exception thrown by emvCardProcessed is also reported through error.
            try {
                val rawEmvCard = intermediateEmvTransactionOutcome.rawEmvCard

                val cardInfo = prepareCardInfo(rawEmvCard)

                // Only the TLV data is encrypted; the card holder and the masked number stay in
                // clear and are logged below.
                val encryptTlvData = mCipher.encryptData(rawEmvCard.tlvData)
                mLogger.log(
                    "NFC-TERMINAL",
                    "getRequiredCVM " + rawEmvCard.requiredCVM.name,
                )
                mLogger.log(
                    "NFC-TERMINAL",
                    "getCardInfo " + cardInfo.cardHolder + " - " + cardInfo.cardNumber,
                )

                val card = EmvCard(
                    cardInfo,
                    encryptTlvData,
                    rawEmvCard.requiredCVM,
                    rawEmvCard.emvApplication,
                    rawEmvCard.brand,
                )

                // Both subtypes are covered; Unit.also in the Approved branch just runs its block
                // and adds no behaviour.
                when (intermediateEmvTransactionOutcome) {
                    is IntermediateEmvTransactionOutcome.Approved -> Unit.also {
                        callback.emvCardProcessed(
                            EmvTransactionOutcome.Approved(
                                card,
                            ),
                        )
                    }
                    is IntermediateEmvTransactionOutcome.OnlineRequest -> callback.emvCardProcessed(
                        EmvTransactionOutcome.OnlineRequest(
                            card,
                            tapOnPhoneCallback,
                            txApprovedFn,
                            reprocessFn,
                            txDeniedFn,
                            unableToGoOnlineFn,
                        ),
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                mLogger.log("NFC-TERMINAL", "Encript data error: " + e.message)
                // The exception message may be null and is passed on as is.
                callback.error(TransactionError.EncryptData(e.message))
            }
        }
    }
}
