/*
 * Builds a chip-read TransactionCard.Emv from the reader's EMV result data and hands it to the
 * chip handler. Fields are first normalised through the handler's helpers, then checked in a fixed
 * order. The first missing required value is sent to handler.failEmv and the method stops.
 * Otherwise the card is stored on the handler, logged through the reader's log context and emitted
 * as a MustGoOnline chip result, in that order.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.model.checkout.model.bankCard.EncryptedData
import com.ixvaza.cps.model.model.transaction.CardReadMode
import com.ixvaza.cps.model.model.transaction.card.CvmResult
import com.ixvaza.cps.model.model.transaction.card.EmvAppData
import com.ixvaza.reader.gardazo.model.GardazoEmvResultData
import com.ixvaza.reader.model.card.EmvAppSelected
import com.ixvaza.reader.model.card.ReadCardResult
import com.ixvaza.reader.model.card.SupportedCardBrand
import com.ixvaza.reader.model.card.TransactionCard
import com.ixvaza.reader.model.extensions.asCvmResult
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.model.operation.ReaderErrorType

/**
 * Implements () -> Unit so it can be passed wherever a plain callback is expected; each call
 * reruns the whole read on the same data.
 */
internal class ChipCardProcessor(
    private val data: GardazoEmvResultData,
    private val handler: GardazoHardwareReader.GardazoChipHandler,
    private val reader: GardazoHardwareReader
) : () -> Unit {

    override fun invoke() = processChipCard()

    private fun processChipCard() {
        val cardName = data.cardHolderName
        val maskedPan = handler.maskCardNumber(data.cardNumber)
        val encryptedTrack = data.track
        val encryptedTrackKsn = data.trackKsn
        val serviceCode = handler.stripServiceCodePrefix(data.serviceCode)
        val expireDate = handler.truncateExpireDate(data.expireDate)
        val encryptedPin = data.qposPinData?.pinBlock
        // Null when there is no PIN data at all; the handler helper may also turn a returned KSN
        // into null.
        val pinBlockKsn = handler.nullIfDefaultKsn(data.qposPinData?.pinBlockKsn)
        val appLabel = data.appLabel
        val appNamePreferred = data.appPreferredName
        val aid = data.aid
        // Falls back to signature when the CVM result is missing; a malformed one ends the read
        val cvmResult = try {
            data.cvmResult?.asCvmResult() ?: CvmResult.SIGNATURE
        } catch (_: IllegalStateException) {
            // A malformed value is reported here and the read stops, so no card is built.
            handler.failEmv(
                ReaderError(
                    type = ReaderErrorType.EmvError,
                    message = "CVM result is Malformed"
                )
            )
            return
        }
        // Only the first failing check is reported, so the order matters: with both maskedPan and
        // aid null, the error message is "maskedPan is null".
        val error = when {
            maskedPan == null ->
                ReaderError(
                    type = ReaderErrorType.EmvError,
                    message = "maskedPan is null"
                )
            expireDate == null ->
                ReaderError(
                    type = ReaderErrorType.EmvError,
                    message = "expireDate is null"
                )
            encryptedTrack == null ->
                ReaderError(
                    type = ReaderErrorType.EmvError,
                    message = "track is null"
                )
            encryptedTrackKsn == null ->
                ReaderError(
                    type = ReaderErrorType.EmvError,
                    message = "tracksn is null"
                )
            aid == null ->
                ReaderError(
                    type = ReaderErrorType.EmvError,
                    message = "aid is null"
                )
            // Fails only when both names are null; either one alone is enough to continue.
            appLabel == null && appNamePreferred == null ->
                ReaderError(
                    type = ReaderErrorType.EmvError,
                    message = "AppLabel and AppPreferred name are null"
                )
            cvmResult == null ->
                ReaderError(
                    type = ReaderErrorType.EmvError,
                    message = "cvmResult is null"
                )
            else -> null
        }

        if (error != null) {
            handler.failEmv(error)
            return
        }

        // The !! assertions rely on the early return above for each null checked. pinData is null
        // when the PIN block is null or empty; with a PIN block but a null or empty KSN, it
        // carries the block alone. The app name takes the preferred name unless it is null or
        // empty, e.g. preferred "" and label "CARD" gives "CARD". The brand is always left UNKNOWN
        // here.
        val emv = TransactionCard.Emv(
            mode = CardReadMode.Chip,
            maskedPan = maskedPan!!,
            expireDate = expireDate!!,
            cardHolderName = cardName,
            serviceCode = serviceCode,
            cardBrand = SupportedCardBrand.UNKNOWN,
            trackData = EncryptedData(encryptedTrack!!, encryptedTrackKsn!!),
            pinData =
            encryptedPin
                .takeIf { !it.isNullOrEmpty() }
                ?.let { pin ->
                    pinBlockKsn
                        .takeIf { !it.isNullOrEmpty() }
                        ?.let { ksn ->
                            EncryptedData(pin, ksn)
                        } ?: EncryptedData(pin)
                },
            emvAppData = EmvAppData(
                app = EmvAppSelected(aid!!, appNamePreferred.takeIf { it.isNullOrEmpty().not() } ?: appLabel),
                tlvTags = data.tlvList
            ),
            cvmResult = cvmResult!!
        )

        // Stored before logging and emitting, so emvResult already holds this card when
        // emitChipResult runs.
        handler.emvResult = emv

        reader.logContext.withChild(ChipSuccessLogAction(emv))

        // A successful chip read always ends as MustGoOnline in this method.
        val result = ReadCardResult.Emv.Chip.MustGoOnline(emv)

        handler.emitChipResult(result)
    }
}
