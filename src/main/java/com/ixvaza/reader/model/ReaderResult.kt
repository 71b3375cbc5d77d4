/*
 * Models what the reader asks of the caller next: choose an EMV app, go online, or accept a final
 * approve or decline decision. The two interactive results each hold a callback that continues the
 * flow and can run only once. runWhenActive checks an active flag and passes the work through
 * doWithVersionCheck. The callback's wrapper clears the flag before continuing. A repeated call
 * gets a LiveData already holding an InvalidOperationForCurrentState error.
 */
package com.ixvaza.reader.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.model.checkout.model.bankCard.EncryptedData
import com.ixvaza.cps.model.model.transaction.card.EmvApp
import com.ixvaza.cps.model.model.transaction.online.ReaderResponse
import com.ixvaza.cps.utils.general.versionmanager.ActionWithVersionTrait
import com.ixvaza.cps.utils.general.versionmanager.Version
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.reader.model.card.TransactionCard
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.model.operation.ReaderErrorType

sealed class ReaderResult(override val version: Version) : ActionWithVersionTrait<ActionResultLive> {

    /**
     * Starts true and is changed only through setActive. The select and online actions set it to
     * false before running their callback.
     */
    private var active = true

    protected fun runWhenActive(func: () -> ActionResultLive): ActionResultLive {
        // A new error LiveData is built on every call, so each rejected caller gets its own
        // instance.
        val invalidState = MutableLiveData<Operation<ReaderError, ReaderResult>>(
            Operation.Error(ReaderError(ReaderErrorType.InvalidOperationForCurrentState))
        )
        return if (active) doWithVersionCheck(invalidState, func) else invalidState
    }

    protected fun setActive(value: Boolean) {
        active = value
    }

    class MustSelectEmvApp(
        version: Version,
        val availableEmvApp: List<EmvApp>,
        private val selectCallback: (EmvApp) -> ActionResultLive
    ) : ReaderResult(version) {

        fun selectEmvApp(emvApp: EmvApp): ActionResultLive =
            runWhenActive {
                // Clearing the flag before the callback means that any later selectEmvApp call,
                // even one made from inside the callback, receives the invalid-state error.
                setActive(false)
                selectCallback(emvApp)
            }
    }

    class MustGoOnline(
        version: Version,
        val card: TransactionCard,
        private val onlineResultCallback: (ReaderResponse) -> ActionResultLive
    ) : ReaderResult(version) {

        fun continueWithOnlineResult(readerResponse: ReaderResponse) =
            runWhenActive {
                setActive(false)
                onlineResultCallback(readerResponse)
            }

        /**
         * Prints only the class name, so the card details do not appear in logs.
         */
        override fun toString(): String {
            return MustGoOnline::class.simpleName.toString()
        }
    }

    sealed class CardDecision(version: Version) : ReaderResult(version) {

        class Approved(version: Version, val card: TransactionCard) :
            CardDecision(version)

        class Declined(version: Version, val encryptedData: EncryptedData?) :
            CardDecision(version)

        /**
         * Uses the runtime class, so Approved and Declined each print their own name.
         */
        override fun toString(): String {
            return this::class.simpleName.toString()
        }
    }

}
