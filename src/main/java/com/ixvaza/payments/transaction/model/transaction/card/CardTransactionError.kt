package com.ixvaza.payments.transaction.model.transaction.card

/**
 * Sealed, so a `when` over these errors must cover every subclass below, and adding one breaks any
 * exhaustive match.
 */
sealed class CardTransactionError {

    object ReadModesNotSupported : CardTransactionError() {
        /**
         * Objects otherwise print their class name plus a hash; this gives a stable name for logs.
         */
        override fun toString(): String {
            return "ReadModesNotSupported"
        }
    }

    object ReadError : CardTransactionError() {
        override fun toString(): String {
            return "ReadError"
        }
    }

//  ╔══════════════╗
//  ║  Card State  ║
//  ╚══════════════╝
    sealed class CardInsertion : CardTransactionError() {

        object CardMustBeInserted : CardInsertion() {
            override fun toString(): String {
                return "CardMustBeInserted"
            }
        }

        object MustRemoveCard : CardInsertion() {
            override fun toString(): String {
                return "MustRemoveCard"
            }
        }

    }
//  ╔═════════════════════════╗
//  ║  Transaction Rejected   ║
//  ╚═════════════════════════╝
    object TransactionRejected : CardTransactionError() {
        override fun toString(): String {
            return "TransactionRejected"
        }
    }


//  ╔════════════════════════╗
//  ║  Transaction Terminated║
//  ╚════════════════════════╝
    object Aborted : CardTransactionError() {
        override fun toString(): String {
            return "Aborted"
        }
    }

    /**
     * Groups Terminated and the Declined subtypes so one branch can match all of them.
     */
    sealed class TransactionResult : CardTransactionError() {

        object Terminated : TransactionResult() {
            override fun toString(): String {
                return "Terminated"
            }
        }

//     ╔════════════╗
//     ║  Declined  ║
//     ╚════════════╝
        sealed class Declined(val message: String? = null) : TransactionResult() {


            /**
             * Online has no equals override, so two instances with the same codes and message are
             * unequal; only the same reference matches.
             */
            class Online(
                val code: String?,
                val processorCode: String?,
                message: String?
            ) : Declined(message) {

                override fun toString(): String {
                    return "Declined.Online -> code: $code, processorCode: $processorCode - $message"
                }
            }

            class Other(val reason: Reason, message: String?) :
                Declined(message) {

                override fun toString(): String {
                    return "Declined.Other -> $reason - $message"
                }

                /**
                 * Equal when reason and message both match, e.g. serverError() equals
                 * Other(Reason.ServerError, null).
                 */
                override fun equals(other: Any?): Boolean {
                    if (other is Other) {
                        return reason == other.reason && message == other.message
                    }
                    return false
                }

                /**
                 * True only for Reason.OfflineDeclined; every other reason gives false.
                 */
                fun isOfflineDeclined(): Boolean {
                    return reason == Reason.OfflineDeclined
                }

                enum class Reason {
                    OfflineDeclined,
                    InvalidData,
                    ServerError,
                    Unauthorized,
                    DoFallback,
                    NfcTryAgain,
                    UnableToGoOnline,
                    EmvCardBlocked,
                }

                /**
                 * Each factory fixes the reason, and message defaults to null so callers may omit
                 * it.
                 */
                companion object {
                    fun offlineDeclined(message: String? = null) =
                        Other(Reason.OfflineDeclined, message)

                    fun invalidData(message: String? = null) = Other(Reason.InvalidData, message)

                    fun serverError(message: String? = null) = Other(Reason.ServerError, message)

                    fun unauthorized(message: String? = null) = Other(Reason.Unauthorized, message)

                    fun doFallback(message: String? = null) = Other(Reason.DoFallback, message)

                    fun nfcTryAgain(message: String? = null) = Other(Reason.NfcTryAgain, message)

                    fun emvCardBlocked(message: String? = null) =
                        Other(Reason.EmvCardBlocked, message)
                }
            }
        }
    }

//  ╔════════════════════╗
//  ║  Transaction error ║
//  ╚════════════════════╝

    object TransactionTimeout : CardTransactionError() {
        override fun toString(): String {
            return "TransactionTimeout"
        }
    }

    object CurrencyExponentNotSupported : CardTransactionError() {
        override fun toString(): String {
            return "CurrencyExponentNotSupported"
        }
    }

//  ╔═════════╗
//  ║  Errors ║
//  ╚═════════╝
    object InvalidDevice : CardTransactionError() {
        override fun toString(): String {
            return "InvalidDevice"
        }
    }

    /**
     * Unlike the other top-level errors this one carries data: message is required and is appended
     * to toString.
     */
    class InvalidParameter(val message: String) : CardTransactionError() {
        override fun toString(): String {
            return "InvalidParameter: $message "
        }
    }

    object ConfigurationError : CardTransactionError() {
        override fun toString(): String {
            return "ConfigurationError"
        }
    }


    object ConnectionFailed : CardTransactionError() {
        override fun toString(): String {
            return "ConnectionFailed"
        }

    }

    object InternalError : CardTransactionError() {
        override fun toString(): String {
            return "InternalError"
        }

    }

}
