package com.ixvaza.reader.urovo.hardware

import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.reader.model.card.ReadCardResult
import com.ixvaza.reader.model.card.TransactionCard
import com.ixvaza.reader.model.operation.ReaderError
import kotlin.jvm.internal.Ref

/**
 * [PinPadListener] del PIN DUKPT: guarda el PIN cifrado en la tarjeta y completa la lectura con
 * `MustGoOnline`. Ante un error del PIN pad detiene el EMV.
 */
internal class DukptPinListener(
    operation: MutableLiveData<Operation<ReaderError, ReadCardResult>>,
    private val handler: SmartPosHardwareReader.EmvProcessHandler,
    private val cardRef: Ref.ObjectRef<TransactionCard.Emv>,
    private val resultOperation: MutableLiveData<Operation<ReaderError, ReadCardResult>>
) : PinPadListener(operation) {

    /**
     * Keep this order: the PIN data is stored on the handler before `encryptedPinBlock` is read
     * from it.
     */
    override fun onConfirmDukpt(ksn: ByteArray?, pinBlock: ByteArray?) {
        handler.storePinData(ksn, pinBlock)
        // The card is replaced, not mutated, so later reads of `cardRef` see the card with the
        // PIN.
        cardRef.element = with(handler) { cardRef.element.withEncryptedPin(encryptedPinBlock) }
        handler.pendingEmvCard = cardRef.element

        val online = ReadCardResult.Emv.Nfc.MustGoOnline(cardRef.element)
        handler.completeWithResult(cardRef.element, online, resultOperation)
    }

    /**
     * `errorCode` is ignored; every PIN pad error stops EMV the same way.
     */
    override fun onError(errorCode: Int) {
        handler.stopEmvWithService(resultOperation)
    }
}
