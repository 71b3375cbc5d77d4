/*
 * A closed hierarchy of card-read outcomes. Swipe carries a finished magnetic card. Emv splits
 * into Chip and Nfc steps, which move from app selection and online authorisation to an approved
 * or declined result. Pin defers the next step to a supplied function. Each branch fixes its
 * CardReadMode through the constructor chain, so callers can switch on mode or on the concrete
 * type.
 */
package com.ixvaza.reader.model.card

import androidx.lifecycle.LiveData
import com.ixvaza.cps.model.checkout.model.bankCard.EncryptedData
import com.ixvaza.cps.model.model.transaction.CardReadMode
import com.ixvaza.cps.model.model.transaction.card.EmvApp
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.reader.model.operation.ReaderError

/**
 * mode is set only by the direct subclasses: Swipe passes Swipe, Chip passes Chip, Nfc passes Nfc,
 * and Pin takes whatever mode the caller supplies.
 */
sealed class ReadCardResult(val mode: CardReadMode) {
    class Swipe(val card: TransactionCard.Magnetic) : ReadCardResult(CardReadMode.Swipe) {
        /**
         * Recomputed on every read from the wrapped card, so it reflects whatever pinData that
         * card was built with.
         */
        val hasPinData: Boolean
            get() {
                return card.pinData != null
            }

        override fun equals(other: Any?): Boolean {
            if (other !is Swipe) {
                return false
            }
            return mode == other.mode && card == other.card
        }

        override fun toString(): String {
            return Swipe::class.simpleName + "(card=" + card
        }

        /**
         * Builds a new Magnetic card that copies every field of the current one except pinData,
         * which is replaced. The brand and TLV list do not need copying because Magnetic always
         * supplies UNKNOWN and an empty list itself.
         */
        fun withPinData(pinData: EncryptedData): Swipe {
            return Swipe(
                TransactionCard.Magnetic(
                card.maskedPan,
                card.expireDate,
                card.cardHolderName,
                card.serviceCode,
                card.trackData,
                    pinData,
                card.isFallback)
            )
        }
    }

    sealed class Emv(mode: CardReadMode) : ReadCardResult(mode) {
        sealed class Chip : Emv(CardReadMode.Chip) {
            /**
             * A singleton with no data, so equality is by identity.
             */
            object Inserted : Chip()

            /**
             * Equality compares the app lists element by element, so their order matters.
             */
            class MustSelectEmvApp(val apps: List<EmvApp>) : Chip() {
                override fun equals(other: Any?): Boolean {
                    if (other !is MustSelectEmvApp) {
                        return false
                    }
                    return mode == other.mode && apps == other.apps
                }
            }

            class MustGoOnline(val card: TransactionCard.Emv) : Chip() {
                override fun equals(other: Any?): Boolean {
                    if (other !is MustGoOnline) {
                        return false
                    }
                    return mode == other.mode && card == other.card
                }
            }

            sealed class OnlineResult : Chip() {
                class Approved(val card: TransactionCard.Emv) : OnlineResult() {
                    override fun equals(other: Any?): Boolean {
                        if (other !is Approved) {
                            return false
                        }
                        return mode == other.mode && card == other.card
                    }
                }

                /**
                 * Has no equals override, so two Declined results with the same reversal data are
                 * still unequal. The no-argument overload passes null.
                 */
                class Declined @JvmOverloads constructor(val encryptedReversalData: EncryptedData? = null) :
                    OnlineResult()
            }
        }

        sealed class Nfc : Emv(CardReadMode.Nfc) {
            /**
             * Unlike the chip variant, this class keeps the default identity equality.
             */
            class MustGoOnline(val card: TransactionCard.Emv) : Nfc()

            sealed class OnlineResult : Nfc() {
                /**
                 * Nfc outcomes carry no card data, unlike Chip.OnlineResult.Approved.
                 */
                object Approved : OnlineResult()

                object Declined : OnlineResult()
            }
        }

        class Pin(
            cardReadMode: CardReadMode,
            private val proceedFn: Function0<LiveData<Operation<ReaderError, ReadCardResult>>>
        ) : Emv(cardReadMode) {
            /**
             * Calls the stored function again each time, and nothing is cached here.
             */
            fun proceed(): LiveData<Operation<ReaderError, ReadCardResult>> {
                return proceedFn.invoke()
            }
        }
    }
}
