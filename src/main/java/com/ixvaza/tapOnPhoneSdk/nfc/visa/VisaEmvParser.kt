/*
 * Runs the Visa contactless steps of a card read that come after the payment environment is
 * selected, and turns the card's answers into an online-request outcome. doEMVTransaction starts
 * from the identification step's last response and may first read a directory record. It then
 * builds an AID candidate list and, for each allowed candidate, selects it, fills the card's PDOL
 * with values from getTerminalValue, sends GET PROCESSING OPTIONS and reads the records listed in
 * the AFL. The collected tags go through checkGpoTags, a PAN check against Track 2, and a choice
 * of cryptogram type and verification method. They are then trimmed by removeIgnoredTags, topped
 * up by addRequiredTags and serialised into one hex TLV string. The only state changed across
 * candidates is terminalTransactionQualifiers: pre-processing may replace it, and getTerminalValue
 * reads it for the PDOL.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.visa

import android.util.Log

import apdu.ApduCommunication

import tlv.BytesUtils
import tlv.TlvUtil
import tlv.ApduCommand
import tlv.ApduResponse
import tlv.getListTLV

import com.ixvaza.tapOnPhoneSdk.card.CardInfo
import com.ixvaza.tapOnPhoneSdk.card.CardVerificationMethod
import com.ixvaza.tapOnPhoneSdk.card.CryptogramType
import com.ixvaza.tapOnPhoneSdk.card.EmvApplication
import com.ixvaza.tapOnPhoneSdk.card.RawEmvCard
import com.ixvaza.tapOnPhoneSdk.config.EmvBrandConfiguration
import com.ixvaza.tapOnPhoneSdk.config.TerminalConfiguration
import com.ixvaza.tapOnPhoneSdk.config.VisaApplicationProgramID
import com.ixvaza.tapOnPhoneSdk.config.getAdditionalTerminalCapabilitiesAsByteArray
import com.ixvaza.tapOnPhoneSdk.config.getCountryCodeAsByteArray
import com.ixvaza.tapOnPhoneSdk.config.getTerminalCapabilitiesAsByteArray
import com.ixvaza.tapOnPhoneSdk.config.getTerminalTypeAsByteArray
import com.ixvaza.tapOnPhoneSdk.nfc.emv.EmvParser
import com.ixvaza.tapOnPhoneSdk.nfc.emv.IntermediateEmvTransactionOutcome
import com.ixvaza.tapOnPhoneSdk.nfc.emv.TerminalTransactionQualifiers
import com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.IntegrityChecker
import com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.model.AidSelectionMode
import com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications.select.AidCandidateListBuilder
import com.ixvaza.tapOnPhoneSdk.nfc.exception.NfcInvalidTerminalTagRequestedException
import com.ixvaza.tapOnPhoneSdk.nfc.exception.NfcPreProcessingFailedException
import com.ixvaza.tapOnPhoneSdk.nfc.exception.NfcReaderMustRetryException
import com.ixvaza.tapOnPhoneSdk.nfc.exception.NfcTransactionOfflineDeclinedException
import com.ixvaza.tapOnPhoneSdk.nfc.exception.NfcTransactionTerminatedException
import com.ixvaza.tapOnPhoneSdk.nfc.exception.integrity.ResponseIntegrityException
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.Brand
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.CardIdentification
import com.ixvaza.tapOnPhoneSdk.nfc.log.Logger
import com.ixvaza.tapOnPhoneSdk.nfc.random.UnpredictableBytesGenerator
import com.ixvaza.tapOnPhoneSdk.nfc.transaction.TransactionConfiguration
import com.ixvaza.tapOnPhoneSdk.nfc.transaction.getAmountAsByteArray
import com.ixvaza.tapOnPhoneSdk.nfc.transaction.getCurrencyCodeAsByteArray
import com.ixvaza.tapOnPhoneSdk.nfc.transaction.getTransactionTypeAsByteArray
import com.ixvaza.tapOnPhoneSdk.utils.tlv.Track2Data
import com.github.devnied.emvnfccard.exception.CommunicationException

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.IOException
import java.security.InvalidParameterException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.HashSet
import java.util.Locale

import apdu.ApduInstruction
import apdu.StatusWord
import enums.TagDataFormat

import emv.EmvTags
import emv.EmvTag
import emv.Tlv2

import stream.TlvInputStream
import stream.TlvLengthEncoder

import io.IoUtils

import afl.AflRecord

/**
 * Visa implementation of EmvParser whose dependencies are all injected: the card link, brand and
 * transaction settings, the random source and the date written as the transaction date.
 * terminalTransactionQualifiers is a var because brand pre-processing can replace it partway
 * through a read.
 */
@Suppress("TooManyFunctions", "LongParameterList")
class VisaEmvParser(
    private val apduCommunication: ApduCommunication,
    terminalConfiguration: TerminalConfiguration,
    private val emvBrandConfiguration: EmvBrandConfiguration.Visa,
    private val transactionConfiguration: TransactionConfiguration,
    private val unpredictableBytesGenerator: UnpredictableBytesGenerator,
    private val date: Date,
    private val cardIdentification: CardIdentification,
    private var terminalTransactionQualifiers: TerminalTransactionQualifiers,
    private val logger: Logger
) : EmvParser {
    companion object {
        /**
         * Log tag used by debug and by most direct logger.log calls in this class.
         */
        const val TAG = "EMV_PARSER"
    }
    /**
     * Splits a flat run of TLV bytes into a list in card order by calling readTlv until no bytes
     * remain or readTlv returns null. An IOException such as a declared length longer than the
     * remaining bytes propagates: callers skip the candidate for the FCI proprietary template and
     * end the transaction for GPO and record data.
     */
    @Throws(IOException::class)
    fun parseTlvs(pData: ByteArray?): MutableList<Tlv2> {
        val ret: MutableList<Tlv2> = ArrayList()
        val tin = TlvInputStream(ByteArrayInputStream(pData))
        try {
            while (tin.available() > 0) {
                // A null from readTlv means no further tag could be read, so parsing stops with
                // what was collected so far.
                val tlv = readTlv(tin) ?: break
                ret.add(tlv)
            }
        } finally {
            IoUtils.close(tin)
        }
        return ret
    }

    // Removes the tags that the brand configuration marks as ignored
    private fun removeIgnoredTags(tags: MutableList<Tlv2>) {
        // Each ignored tag removes every matching entry, including duplicates, so the list can
        // shrink by more than one per configured tag.
        for (ignoredTag in emvBrandConfiguration.responseIgnoredTags) {
            tags.removeAll { tlv: Tlv2 ->
                ignoredTag == tlv.tag
            }
        }
    }

    /**
     * Builds the application description from the final tag list. The AID becomes a hex string
     * with one pair per byte, so bytes A0 00 01 give A00001. Label and preferred name are decoded
     * from raw bytes as UTF-8 and stay null when absent, but a missing AID_CARD tag makes the
     * aid!! below throw a NullPointerException.
     */
    private fun getEmvApplication(tags: List<Tlv2>): EmvApplication {
        val aidTLV = findTag(tags, EmvTags.AID_CARD)
        debug("getEmvApplication aidTlv: $aidTLV")
        var aid: String? = null
        if (aidTLV != null) {
            aid = BytesUtils.bytesToStringNoSpace(aidTLV.valueBytes)
        }

        debug("getEmvApplication aid: $aid")

        val appLabelTLV = findTag(tags, EmvTags.APPLICATION_LABEL)
        debug("getEmvApplication labelTlv: $appLabelTLV")
        var label: String? = null
        if (appLabelTLV != null) {
            label = String(appLabelTLV.valueBytes)
        }
        debug("getEmvApplication label: $label")
        var preferredName: String? = null
        val preferredNameTLV = findTag(tags, EmvTags.APPLICATION_PREFERRED_NAME)
        debug("getEmvApplication preferredNameTlv: $preferredNameTLV")
        if (preferredNameTLV != null) {
            preferredName = String(preferredNameTLV.valueBytes)
        }
        debug("getEmvApplication preferredName: $preferredName")
        return EmvApplication(
            aid = aid!!, label = label, preferredName = preferredName
        )
    }

    /**
     * @param tags Incoming <code>List</code> of tags
     * @throws NfcTransactionTerminatedException When a tag is repeated or a mandatory tag is missing for a VISA Transaction
     */
    @Throws(NfcTransactionTerminatedException::class)
    private fun checkGpoTags(tags: List<Tlv2>) {
        // Tags that must be present in the GPO and record responses of a Visa card
        val mandatoryTags = listOf(
            EmvTags.APPLICATION_INTERCHANGE_PROFILE,
            EmvTags.APPLICATION_CRYPTOGRAM,
            EmvTags.ISSUER_APPLICATION_DATA,
            EmvTags.TRACK_2_EQV_DATA,
            EmvTags.APPLICATION_FILE_LOCATOR_PLACEHOLDER
        )
        // Holds each tag once; meeting a tag that is already in the set means the card sent it
        // twice across the GPO response and its records, which ends the transaction.
        val set: MutableSet<EmvTag> = HashSet()

        for (tlv in tags) {
            if (!set.contains(tlv.tag)) set.add(tlv.tag)
            else {
                debug("Redundant data in GPO response: ${tlv.tag.name}")
                throw NfcTransactionTerminatedException("Redundant data in GPO response: ${tlv.tag.name}")
            }
        }

        // Presence is checked by tag only, so a mandatory tag with an empty value still passes
        // here.
        if (!set.containsAll(mandatoryTags)) {
            logger.log(TAG, "Missing mandatory data in GPO response")
            throw NfcTransactionTerminatedException("Missing mandatory data in GPO response")
        }
    }


    /**
     * Drives one read from the already received selection response to an online-request outcome,
     * returning only from inside the candidate loop after a successful GPO. A candidate that is
     * not configured, fails SELECT, lacks FCI or PDOL parts, fails pre-processing or gets 6985 is
     * skipped. Most other card problems throw at once instead of trying the next candidate.
     */
    @Throws(
        CommunicationException::class,
        NfcReaderMustRetryException::class,
        NfcTransactionOfflineDeclinedException::class,
        NfcTransactionTerminatedException::class,
        NfcInvalidTerminalTagRequestedException::class
    )
    override fun doEMVTransaction(options: EmvParser.Options): IntermediateEmvTransactionOutcome {
        // Tags of the candidate being processed: its directory entry tags, the terminal values
        // sent in the PDOL, the GPO and record tags, and later the synthesised ones. It is reset
        // when a new allowed candidate is taken.
        val tags = mutableListOf<Tlv2>()
        // Starts from the response kept by card identification and is reassigned after each
        // command, so every status check below looks at the latest answer.
        var response: ApduResponse = cardIdentification.lastResponseApdu

        logger.log(TAG, "Starting doEMVTransaction")

        // No command is sent unless the previous selection succeeded; otherwise control drops
        // straight to the CommunicationException at the end.
        if (response.isSucceed) {
            logger.log(TAG, "selectNFCPaymentEnvironment Response isSucceed: ${response.statusBytes.contentToString()}")
            // Read the record pointed to by the SFI, if the response carries one
            val sfiData = TlvUtil.findTagValue(response.data, EmvTags.SFI)
            // Without an SFI entry the selection response itself serves as the directory data for
            // candidate building.
            if (sfiData != null) {
                // Three bytes are read below (SFI byte, record number, offset), so a shorter value
                // ends the transaction instead of indexing past the array.
                if (sfiData.size < 3) {
                    debug("Invalid SFI data length: ${sfiData.size}")
                    throw NfcTransactionTerminatedException("Invalid SFI data")
                }
                // The first byte is passed through the BytesUtils shift helpers to derive the
                // value sent as P2 of the READ RECORD; the record number goes in P1.
                val sfi = BytesUtils.shiftLeft(sfiData[0], 3)
                    .let { apdu -> BytesUtils.shiftRight(apdu, 3) }
                    .let { apdu -> BytesUtils.shiftRightToInt(apdu, 4) }
                val recordNumber = sfiData[1]
                val recordOffset = sfiData[2]
                debug("SFI found:$sfi")
                // An expected length of 0 lets the card choose the record size; a 6C answer below
                // names the length to use instead.
                response = apduCommunication.transceive(
                    ApduCommand(
                        ApduInstruction.READ_RECORD,
                        recordNumber.toInt(),
                        sfi,
                        0
                    )
                )
                // Status 6C carries the correct expected length in SW2, so the same READ RECORD is
                // repeated once with that length; a second failure falls through to the success
                // check below.
                if (response.statusWord == StatusWord.SW_6C) {
                    val correctLength = response.sw2
                    response = apduCommunication.transceive(
                        ApduCommand(
                            ApduInstruction.READ_RECORD,
                            recordNumber.toInt(),
                            sfi,
                            correctLength.toInt()
                        )
                    )
                }
            } else {
                debug("(FCI) Issuer Discretionary Data is already present")
            }

            // Only a successful directory answer leads to candidate selection; otherwise the
            // method ends with CommunicationException.
            if (response.isSucceed) {
                logger.log(TAG, "parseFCIProprietaryTemplate Response isSucceed: ${response.statusBytes.contentToString()}")
                var visaApplicationProgramID: VisaApplicationProgramID? = null
                // Only the first program identifier is used; its hex string picks the configured
                // program entry, which later decides whether brand pre-processing runs for each
                // candidate.
                val programIDTLVs =
                    response.data.getListTLV(EmvTags.APPLICATION_PROGRAM_IDENTIFIER)
                if (programIDTLVs.isNotEmpty()) {
                    val programIDString = BytesUtils.bytesToStringNoSpace(programIDTLVs[0].valueBytes)
                    debug("programIDTLVs: $programIDTLVs")
                    visaApplicationProgramID = emvBrandConfiguration.getApplicationProgramId(
                        programIDString
                    )
                } else {
                    logger.log(TAG, "programIDTLVs not present")
                }
                // Integrity problems in the directory data end the transaction, keeping the
                // checker's message.
                try {
                    IntegrityChecker.checkSelectDDFResponse(response.data)
                } catch (e: ResponseIntegrityException) {
                    throw NfcTransactionTerminatedException(e.message)
                }
                // Candidates are built in DDF mode from the same directory data; next() hands them
                // out one at a time until the list is empty.
                val aidCandidateList =
                    AidCandidateListBuilder.build(response.data, AidSelectionMode.DDF)

                if (aidCandidateList.isEmpty) {
                    logger.log(TAG, "No aids found")
                    throw NfcTransactionTerminatedException("No AIDs")
                }

                while (!aidCandidateList.isEmpty) {
                    val aidOption = aidCandidateList.next()
                    val aidName = aidOption.dedicatedFilenameString
                    debug("aidOption Name: $aidName")
                    // Only AIDs the Visa brand configuration returns an application for are tried;
                    // others are skipped without sending any command.
                    val app = emvBrandConfiguration.getApplication(aidName)
                    if (app == null) {
                        debug("$aidName not allowed")
                        continue
                    } else {
                        // Clearing here drops tags gathered for an earlier candidate that was
                        // abandoned, so the output only carries data from the candidate that
                        // completes.
                        tags.clear()
                        tags.addAll(aidOption.tags)
                    }

                    val aid = aidOption.dedicateFilenameData

                    // Select AID
                    debug("Select AID: ${BytesUtils.bytesToString(aid)}")
                    // SELECT by the candidate's dedicated file name bytes, again with expected
                    // length 0.
                    response = apduCommunication.transceive(
                        ApduCommand(
                            ApduInstruction.SELECT,
                            aid,
                            0
                        )
                    )
                    debug("selectAID response: ${response.statusBytes.contentToString()}")
                    if (response.isSucceed) {
                        logger.log(TAG, "selectAID response isSucceed")
                        // Check template
                        var templateTLV = TlvUtil.findTlvValue(
                            response.data,
                            false,
                            EmvTags.FCI_TEMPLATE
                        )
                        // Each structural gap below skips to the next candidate rather than ending
                        // the transaction: the FCI template must exist and contain a dedicated
                        // file name, and it must hold a proprietary template that parses as TLV.
                        if (templateTLV == null) {
                            debug("Missing FCI template for $aidName. Skipping it")
                            continue
                        }

                        if (TlvUtil.findTlvValue(
                                templateTLV,
                                false,
                                EmvTags.DEDICATED_FILE_NAME
                            ) == null
                        ) {
                            debug("Missing Dedicated file name for $aidName. Skipping it")
                            continue
                        }

                        // Check FCI proprietary template
                        templateTLV = TlvUtil.findTlvValue(
                            templateTLV,
                            false,
                            EmvTags.FCI_PROPRIETARY_TEMPLATE
                        )
                        if (templateTLV == null) {
                            debug("Missing FCI Proprietary template for $aidName. Skipping it")
                            continue
                        }

                        val proprietaryTLVs: MutableList<Tlv2>
                        try {
                            // An IOException while parsing the proprietary template also only
                            // skips the candidate.
                            proprietaryTLVs = parseTlvs(templateTLV)
                        } catch (e: IOException) {
                            debug("Invalid FCI Proprietary Template for $aidName. Skipping it")
                            continue
                        }

                        val pdolTLV = TlvUtil.findTlv(proprietaryTLVs, EmvTags.PDOL)
                        debug("pdolTLV: $pdolTLV")
                        if (pdolTLV == null) {
                            debug("Missing PDOL on $aidName. Skipping it")
                            continue
                        }

                        // Turns the PDOL into an ordered list of tag and length pairs, so 9F66 04
                        // 9F02 06 asks for four bytes of TTQ then six of amount; the GPO data
                        // below follows exactly this order and these lengths.
                        val dol = TlvUtil.getTagAndLengthList(pdolTLV.valueBytes)

                        // dol does not contain TTQ tag
                        if (!dol.any { it.tag == EmvTags.TERMINAL_TRANSACTION_QUALIFIERS }){
                            debug("invalid PDOL, TTQ not present on $aidName. Skipping it")
                            continue
                        }
                        logger.log(TAG, "visaApplicationProgramID: $visaApplicationProgramID")
                        // Pre-processing runs only when the directory carried a known program
                        // identifier and dynamic reader limits are enabled. Its result replaces
                        // terminalTransactionQualifiers for this and every later candidate, so the
                        // TTQ sent in the PDOL reflects it. The !! throws a NullPointerException
                        // if it returns null.
                        if(visaApplicationProgramID!=null && emvBrandConfiguration.dynamicReaderLimitsEnabled) {
                            try {
                                val readerLimitSet = visaApplicationProgramID.readerLimitSet
                                terminalTransactionQualifiers = emvBrandConfiguration.doPreProcessing(transactionConfiguration)!!
                            }catch (e: NfcPreProcessingFailedException){
                                // A pre-processing failure means contactless is not allowed for
                                // this candidate, so it is skipped.
                                debug("Contactless Application Not Allowed = 1 for $aidName. Skipping it")
                                continue
                            }
                        }
                        // Build GPO command
                        val gpoCmd = ByteArrayOutputStream()
                        // The GPO data field is the command template tag, a length field, then
                        // each PDOL entry's value concatenated without tags or lengths.
                        try {
                            gpoCmd.write(EmvTags.COMMAND_TEMPLATE.tagBytes)
                            // The length field is derived from the DOL entries through
                            // buildDolData and encoded with TlvLengthEncoder before any value is
                            // written.
                            gpoCmd.write(TlvLengthEncoder.encode(TlvUtil.buildDolData(dol)))
                            for (entry in dol) {
                                val tag = entry.tag
                                val length = entry.length
                                // Starts as zeros, so a tag the terminal has no value for is sent
                                // as that many zero bytes.
                                var termValue = ByteArray(length)

                                val value = getTerminalValue(tag)
                                if (value != null) {
                                    // Values are fitted to the length the card asked for. Numeric
                                    // data is right-aligned: a 6-byte amount requested as 4 bytes
                                    // keeps its last 4 bytes, and a 2-byte code requested as 3
                                    // bytes gets one leading zero byte. Other formats are
                                    // left-aligned and either cut at the end or padded with
                                    // trailing zeros.
                                    if (length == value.size) {
                                        termValue = value
                                    } else if (tag.tagDataFormat === TagDataFormat.NUMERIC) {
                                        if (length < value.size) {
                                            System.arraycopy(value, value.size - length, termValue, 0, length)
                                        } else {
                                            System.arraycopy(value, 0, termValue, length - value.size, value.size)
                                        }
                                    } else {
                                        System.arraycopy(
                                            value,
                                            0,
                                            termValue,
                                            0,
                                            Math.min(value.size, length)
                                        )
                                    }
                                }
                                gpoCmd.write(termValue)

                                // Every entry except the PAN is also kept in tags, so the output
                                // repeats what was sent; addRequiredTags later adds only terminal
                                // tags still missing.
                                if (entry.tag !== EmvTags.PAN) {
                                    tags.add(Tlv2(entry.tag, termValue))
                                }

                            }
                        } catch (e: IOException) {
                            // A write failure is only logged; whatever bytes were written are
                            // still sent as the GPO data.
                            debug("Construct GPO Command:" + e.message)
                        }

                        response = apduCommunication.transceive(
                            ApduCommand(
                                ApduInstruction.GPO,
                                gpoCmd.toByteArray(),
                                0
                            )
                        )
                        debug("sendGPO response: ${response.statusBytes.contentToString()}")

                        // Success builds the outcome below; 6985 skips to the next candidate, 6986
                        // ends with a retry request, and any other status ends the transaction.
                        if (response.isSucceed) {
                            logger.log(TAG, "sendGPO response isSucceed")
                            val data = response.data
                            // Only response format 2 is accepted; a success without it ends the
                            // transaction rather than trying another candidate.
                            val templateFormat2 = data.getListTLV(
                                EmvTags.RESPONSE_MESSAGE_TEMPLATE_2
                            )
                            if (templateFormat2.isEmpty()) {
                                debug("Template format 2 is empty on aid $aidName")
                                throw NfcTransactionTerminatedException("Template format 2 is empty")
                            }

                            debug("templateList length: " + templateFormat2.size)

                            // Only the first format-2 template is parsed; any further ones are
                            // ignored.
                            val templateFormat2Tlv = templateFormat2[0]

                            // Read response
                            val responseTLVs: MutableList<Tlv2>
                            try {
                                responseTLVs = parseTlvs(templateFormat2Tlv.valueBytes)
                            } catch (e: IOException) {
                                debug("invalid template format 2 on aid $aidName")
                                throw NfcTransactionTerminatedException("Invalid Template format 2")
                            }

                            debug("responseMessage: read")

                            // Read records if AFL present
                            var aflTLV = findTag(responseTLVs, EmvTags.APPLICATION_FILE_LOCATOR)

                            logger.log(TAG, "aflTLV: $aflTLV")

                            // Without an AFL no records are read, and only the GPO data goes on to
                            // the checks.
                            if (aflTLV != null) {
                                val aflValue = aflTLV.valueBytes
                                val aflList: MutableList<AflRecord> = ArrayList()
                                val aflInput = ByteArrayInputStream(aflValue)
                                // Each AFL entry is four bytes, and trailing bytes that do not
                                // fill an entry are ignored. The SFI is the top five bits of the
                                // first byte, so entry 10 01 02 00 gives SFI 2 and records 1 to 2.
                                while (aflInput.available() >= 4) {
                                    val afl = AflRecord()
                                    try {
                                        afl.setSfi(BytesUtils.shiftRightInt(aflInput.read(), 3))
                                        afl.setFirstRecord(aflInput.read())
                                        afl.setLastRecord(aflInput.read())
                                        afl.setOfflineRecordCount(aflInput.read())
                                    } catch (e: InvalidParameterException) {
                                        // An InvalidParameterException from the AflRecord setters
                                        // ends the transaction.
                                        debug("extractAFL failed : " + e.message)
                                        throw NfcTransactionTerminatedException(e.message)
                                    }
                                    aflList.add(afl)
                                }

                                // Read Records
                                for (afl in aflList) {
                                    var firstRecord = afl.getFirstRecord()
                                    val lastRecord = afl.getLastRecord()
                                    // An entry whose first record is beyond its last sends no
                                    // command.
                                    if (firstRecord <= lastRecord) {
                                        do {
                                            // P1 is the record number and P2 is the SFI shifted
                                            // left by three with 0x04 set, the ISO 7816 form for
                                            // reading record P1 of that file; for SFI 2 that is P2
                                            // 0x14.
                                            val rrc = apduCommunication.transceive(
                                                ApduCommand(
                                                    ApduInstruction.READ_RECORD,
                                                    firstRecord,
                                                    afl.getSfi() shl 3 or 0x04,
                                                    0
                                                )
                                            )
                                            if (rrc.isSucceed) {
                                                val recordValue = rrc.data

                                                // Extract records
                                                val readRecordTLV =
                                                    recordValue.getListTLV(
                                                        EmvTags.RECORD_TEMPLATE
                                                    )

                                                // Each record must carry a record template; its
                                                // first one is parsed and its tags are appended to
                                                // responseTLVs, so record data follows the GPO data
                                                // in the order read.
                                                if (readRecordTLV.isEmpty()) {
                                                    debug("Could not read record template on $aidName")
                                                    throw NfcTransactionTerminatedException("Could not read record")
                                                }

                                                val templateTLV = readRecordTLV[0]

                                                val readRecordTLVs: MutableList<Tlv2>
                                                try {
                                                    readRecordTLVs =
                                                        parseTlvs(templateTLV.valueBytes)
                                                } catch (e: IOException) {
                                                    debug("Invalid record TLV on aid $aidName")
                                                    throw NfcTransactionTerminatedException("Invalid record TLV")
                                                }

                                                responseTLVs.addAll(readRecordTLVs)
                                            } else {
                                                // Any failed READ RECORD ends the whole transaction;
                                                // records are never skipped.
                                                debug("READ RECORD failed: ${rrc.statusDetail} on aid $aidName")
                                                throw NfcTransactionTerminatedException("READ RECORD failed: ${rrc.statusDetail}")
                                            }
                                            firstRecord++
                                        } while (firstRecord <= lastRecord)
                                    }
                                }
                            }
                            // Check Integrity
                            checkGpoTags(responseTLVs)
                            // Appended after the PDOL values already in tags; checkGpoTags only
                            // looked at card data, so a tag both sent by the terminal and returned
                            // by the card keeps both copies.
                            tags.addAll(responseTLVs)


                            // Extract cardHolder and Track2
                            val cardHolderTag = findTag(tags, EmvTags.CARDHOLDER_NAME)
                            val track2TlvTag = findTag(tags, EmvTags.TRACK_2_EQV_DATA)
                            debug("cardHolderTlv: read")
                            debug("track2Tlv: read")

                            // Stays empty when the card sends no name.
                            var cardHolder = ""
                            if (cardHolderTag != null) {
                                // The name bytes go to hex and back through hexToString, giving
                                // one character per byte, so 0x41 0x4E become "AN".
                                cardHolder = BytesUtils.bytesToStringNoSpace(cardHolderTag.valueBytes)
                                cardHolder = hexToString(cardHolder)
                            }

                            // checkGpoTags already required the Track 2 tag and those tags are now
                            // in the list, so the !! does not throw here; Track2Data supplies the
                            // card number and service code for the result.
                            val track2Data: Track2Data = Track2Data.fromTrackTlv(track2TlvTag!!)

                            val cardNumber = track2Data.cardNumber
                            val serviceCode = track2Data.serviceCode

                            debug("cardholder: read")
                            debug("track2: read")
                            debug("cardNumber: read")
                            debug("serviceCode: read")

                            // Check PAN
                            val panTlv = findTag(tags, EmvTags.PAN)
                            debug("panTlv: read")
                            // When the card also sends a PAN, its hex form with every non-digit
                            // removed must equal the Track 2 card number. Removing non-digits
                            // drops the F padding nibble, so 12 34 5F becomes 12345.
                            if (panTlv != null) {
                                val panHex = BytesUtils.bytesToStringNoSpace(panTlv.valueBytes)
                                val regex = "[^0-9]".toRegex()
                                val pan = regex.replace(panHex, "")
                                if (pan != cardNumber) {
                                    debug("PAN does not match track on $aidName")
                                    throw NfcTransactionTerminatedException("PAN does not match TRACK")
                                }
                            }

                            // Retrieve the cryptogram type
                            val issuerApplicationDataTLV = findTag(responseTLVs, EmvTags.ISSUER_APPLICATION_DATA)
                            // Card-sent cryptogram information data is used when present.
                            // Otherwise two bits of the fifth Issuer Application Data byte are
                            // copied into bits 6 and 7 of a synthesised value, which is also added
                            // to tags so the output carries one.
                            logger.log(TAG, "issuerApplicationData: $issuerApplicationDataTLV")

                            val cryptogramInfoDataTLV = findTag(responseTLVs, EmvTags.CRYPTOGRAM_INFORMATION_DATA)

                            debug("cidTLV: $cryptogramInfoDataTLV")
                            var cid: Byte = 0
                            if (cryptogramInfoDataTLV != null) {
                                val cidBytes = cryptogramInfoDataTLV.valueBytes
                                // An empty value cannot supply the first byte read below, so it
                                // ends the transaction.
                                if (cidBytes.isEmpty()) {
                                    debug("Empty Cryptogram Information Data on aid $aidName")
                                    throw NfcTransactionTerminatedException("Invalid Cryptogram Information Data")
                                }
                                cid = cidBytes[0]
                            } else {
                                // checkGpoTags required Issuer Application Data, so the !! holds,
                                // but it still needs at least five bytes because index 4 is read.
                                val iadBytes = issuerApplicationDataTLV!!.valueBytes
                                if (iadBytes.size < 5) {
                                    debug("Issuer Application Data too short on aid $aidName")
                                    throw NfcTransactionTerminatedException("Invalid Issuer Application Data")
                                }
                                cid = BytesUtils.setBit(
                                    cid,
                                    6,
                                    BytesUtils.getBit(iadBytes[4], 4)
                                )
                                cid = BytesUtils.setBit(cid, 7, BytesUtils.getBit(iadBytes[4], 5))
                                val cidValue = byteArrayOf(cid)
                                tags.add(Tlv2(EmvTags.CRYPTOGRAM_INFORMATION_DATA, cidValue))
                            }

                            // Only the top two bits decide the type. Byte values are signed, so
                            // 0x80 appears as -0x80 in the when: CID 0x80 gives ARQC and 0x41
                            // masks to 0x40, giving TC. A masked 0xC0 matches no branch and leaves
                            // cryptogramType null.
                            val maskedCID = BytesUtils.and(cid, 0xC0.toByte())
                            var cryptogramType: CryptogramType? = null

                            debug("maskedCID: $maskedCID")

                            when (maskedCID.toInt()) {
                                0x00 -> {
                                    // An AAC is accepted only for refunds; for any other
                                    // transaction type it is an offline decline.
                                    if (transactionConfiguration.type === TransactionConfiguration.Type.REFUND) {
                                        cryptogramType = CryptogramType.AAC
                                    } else {
                                        debug("AAC returned on aid $aidName")
                                        throw NfcTransactionOfflineDeclinedException("AAC returned")
                                    }
                                }

                                0x40 -> cryptogramType = CryptogramType.TC
                                -0x80 -> cryptogramType = CryptogramType.ARQC
                            }

                            debug("cryptogramType: $cryptogramType")

                            // CVM treatment
                            val ctq = findTag(responseTLVs, EmvTags.CARD_TRANSACTION_QUALIFIERS)
                            // Chooses the verification method from the CTQ and the terminal
                            // qualifiers; only NO_CVM and OBTAIN_SIGNATURE come out of this block,
                            // and every other path throws.
                            var cvm: CardVerificationMethod
                            debug("ctq: $ctq")
                            // Without a CTQ the terminal's own CVM-required flag decides: no
                            // requirement means no CVM, and a requirement is met only by signature
                            // when the terminal supports it.
                            if (ctq == null) {
                                if (terminalTransactionQualifiers.cvmRequired()) {
                                    debug("CVM required on aid $aidName")
                                    if (!terminalTransactionQualifiers.signatureSupported()) {
                                        debug("CTQ not returned and terminal requires cvm but signature not supported on aid $aidName")
                                        throw NfcTransactionOfflineDeclinedException("CTQ not returned")
                                    }
                                    cvm = CardVerificationMethod.OBTAIN_SIGNATURE
                                } else {
                                    cvm = CardVerificationMethod.NO_CVM
                                }
                            } else {
                                val ctqValue = ctq.valueBytes
                                // Two CTQ bytes are read below, so a shorter value ends the
                                // transaction.
                                if (ctqValue.size < 2) {
                                    debug("Card Transaction Qualifiers too short on aid $aidName")
                                    throw NfcTransactionTerminatedException("Invalid Card Transaction Qualifiers")
                                }
                                // With bit 7 of the second CTQ byte set, card authentication
                                // related data, if present, must repeat both CTQ bytes at indices
                                // 5 and 6, so it needs at least seven bytes. Without that data the
                                // card must have returned an ARQC.
                                if (BytesUtils.getBit(ctqValue[1], 7)) {
                                    // Consumer Device CVM performed by the card
                                    val cdCVMTLV =
                                        findTag(responseTLVs, EmvTags.CARD_AUTHENTICATION_RELATED_DATA)
                                    logger.log(TAG, "cardAuthenticationRelatedData = $cdCVMTLV")
                                    if (cdCVMTLV != null) {
                                        val value = cdCVMTLV.valueBytes
                                        logger.log(TAG, "cardAuthenticationRelatedDataBytes = $value")
                                        if (value.size > 6 && value[5] == ctqValue[0] && value[6] == ctqValue[1]) {
                                            cvm = CardVerificationMethod.NO_CVM
                                        } else {
                                            debug("Card Authentication Related Data does not match CTQ on aid $aidName")
                                            throw NfcTransactionOfflineDeclinedException("Card Authentication Related Data does not match CTQ")
                                        }
                                    } else {
                                        if (cryptogramType !== CryptogramType.ARQC) {
                                            debug("Consumer Device CVM Performed by card. No ARQC. on aid $aidName")
                                            throw NfcTransactionOfflineDeclinedException("Consumer Device CVM Performed by card. No ARQC")
                                        }
                                        cvm = CardVerificationMethod.NO_CVM
                                    }
                                } else {
                                    // Signature is chosen only when bit 6 of the first CTQ byte is
                                    // set, bit 7 is clear and the terminal supports signature; in
                                    // every other case a terminal that requires CVM declines
                                    // offline.
                                    val contactlessOfflinePINVerification =
                                        BytesUtils.getBit(ctqValue[0], 7)
                                    val contactlessOfflinePINAndSignatureVerification =
                                        BytesUtils.getBit(ctqValue[0], 6)
                                    if (!contactlessOfflinePINVerification
                                        && contactlessOfflinePINAndSignatureVerification
                                        && terminalTransactionQualifiers.signatureSupported()
                                    ) {
                                        cvm = CardVerificationMethod.OBTAIN_SIGNATURE
                                    } else {
                                        if (terminalTransactionQualifiers.cvmRequired()) {
                                            debug("CVM process failed on aid $aidName")
                                            throw NfcTransactionOfflineDeclinedException("CVM failed")
                                        }
                                        cvm = CardVerificationMethod.NO_CVM
                                    }
                                }
                            }

                            // Ignored tags are removed before addRequiredTags, so a required
                            // terminal tag configured as ignored is added back with the terminal
                            // value.
                            removeIgnoredTags(tags)

                            // The form factor indicator is found by comparing each tag's encoded
                            // bytes with 9F6E rather than through findTag.
                            val formFactorIndicatorTag = BytesUtils.fromString("9f6e")
                            var formFactorIndicator: Tlv2? = null
                            for (tlv in tags) {
                                if (tlv.tag.tagBytes.contentEquals(formFactorIndicatorTag)) {
                                    formFactorIndicator = tlv
                                    break
                                }
                            }

                            logger.log(TAG, "formFactorIndicator: $formFactorIndicator")

                            if (formFactorIndicator != null) {
                                val ffi = formFactorIndicator.valueBytes
                                debug("ffi: ${Arrays.toString(ffi)}")
                                // With at least four bytes, bits 0 to 3 of the fourth byte are
                                // cleared and the changed array is stored back on the same Tlv2,
                                // so the serialised output carries the edited value; shorter
                                // values are left unchanged.
                                if (ffi.size >= 4) {
                                    logger.log(TAG, "ffi.length >= 4 ")

                                    ffi[3] = BytesUtils.setBit(ffi[3], 0, false)
                                    ffi[3] = BytesUtils.setBit(ffi[3], 1, false)
                                    ffi[3] = BytesUtils.setBit(ffi[3], 2, false)
                                    ffi[3] = BytesUtils.setBit(ffi[3], 3, false)

                                    logger.log(TAG, "formFactorIndicator.setValueBytes(ffi)")
                                    formFactorIndicator.setValueBytes(ffi)
                                }
                            }

                            debug("will addRequiredTags to Tags:\n$tags")
                            // Fills in the listed terminal tags the card did not request,
                            // appending them after the card data.
                            addRequiredTags(tags)
                            debug("required tags added. Tags:\n$tags")

                            val outcomeTag: Tlv2

                            // The outcome parameter set is a fixed three-byte value chosen by the
                            // verification method; any other method ends the transaction.
                            when (cvm) {
                                CardVerificationMethod.NO_CVM -> {
                                    outcomeTag = Tlv2(
                                        EmvTags.OUTCOME_PARAMETER_SET,
                                        BytesUtils.fromString("1F0002")
                                    )
                                }

                                CardVerificationMethod.OBTAIN_SIGNATURE -> {
                                    outcomeTag = Tlv2(
                                        EmvTags.OUTCOME_PARAMETER_SET,
                                        BytesUtils.fromString("1E0300")
                                    )
                                    }

                                else -> {
                                    throw NfcTransactionTerminatedException("cvm not supported $cvm")
                                }
                            }
                            // Added last, after every other tag.
                            tags.add(outcomeTag)

                            // Serialises tags in list order as tag, length and value bytes; the
                            // string returned is the hex of these bytes with no separators.
                            val tlvs = ByteArrayOutputStream()
                            try {
                                debug("tags size: ${tags.size}")
                                for (r2 in tags) {
                                    tlvs.write(r2.tagBytes)
                                    tlvs.write(r2.lengthBytes)
                                    tlvs.write(r2.valueBytes)
                                }
                            } catch (e: IOException) {
                                debug("Error iterating tags: " + e.message)
                                throw NfcTransactionTerminatedException(e.message)
                            }

                            // The application description reads AID, label and preferred name from
                            // the full list, including the candidate's directory tags added at the
                            // start.
                            val application = getEmvApplication(tags)
                            val tlvString = BytesUtils.bytesToStringNoSpace(tlvs.toByteArray())
                            debug("outputTlvString: $tlvString")
                            // The only successful return, always an online request carrying card
                            // data, the serialised tags, the chosen method and the application.
                            return IntermediateEmvTransactionOutcome.OnlineRequest(
                                RawEmvCard(
                                    CardInfo(
                                        cardHolderName = cardHolder,
                                        cardNumber = cardNumber,
                                        serviceCode = serviceCode
                                    ),
                                    tlvData = tlvString,
                                    requiredCVM = cvm,
                                    emvApplication = application,
                                    brand = Brand.Visa
                                )
                            )
                        } else if (response.statusWord === StatusWord.SW_6985) {
                            // 6985 means conditions of use are not satisfied for this candidate,
                            // so the next one is tried.
                            debug("GPO response status is SW1 SW2 = '6985' for $aidName. skipping it")
                            continue
                        } else if (response.statusWord === StatusWord.SW_6986) {
                            logger.log(TAG, "sendGPO status =  SwEnum.SW_6986 for $aidName. Throwing NfcReaderMustRetryException")
                            // 6986 ends this read with a retry request instead of trying further
                            // candidates.
                            throw NfcReaderMustRetryException(1100)
                        } else {
                            logger.log(TAG, "sendGPO status = response.getStatusDetail() for $aidName. Throwing NfcTransactionTerminatedException")
                            throw NfcTransactionTerminatedException("GPO response: " + response.statusDetail)
                        }
                    }else {
                        // A failed SELECT only logs and moves on to the next candidate.
                        logger.log(TAG, "PDOL failed")
                    }
                }
                logger.log(TAG, "AID selection failed")
                // Reached when every candidate was skipped or the list ran out.
                throw NfcTransactionTerminatedException("AID selection failed for all aids")
            }
        }
        logger.log(TAG, "Transaction not completed")
        // Reached when the starting response or the directory READ RECORD did not succeed.
        throw CommunicationException("Transaction not completed", CommunicationException.ErrorType.TransmissionError)
    }

    /**
     * Shorthand for logging under TAG through the injected logger.
     */
    private fun debug(message: String){
        logger.log(TAG, message)
    }

    /**
     * Reads a single TLV from the stream and closes the stream afterwards.
     *
     * @param tlvStream to parse
     * @return the TLV read, or null when the stream has no more tags
     * @throws IOException
     */
    @Throws(IOException::class)
    fun readTlv(tlvStream: TlvInputStream): Tlv2? {
        try {
            val tag: EmvTag
            // An EOFException while reading the tag means the input is exhausted, so null is
            // returned instead of an error.
            try {
                tag = TlvUtil.searchTagById(tlvStream.readTag())
            } catch (e: EOFException) {
                return null
            }
            val length = tlvStream.readLength()
            // A declared length longer than the remaining bytes becomes an EOFException which,
            // unlike the one above, propagates as an IOException.
            if (tlvStream.available() < length) {
                throw EOFException()
            }
            // The length bytes are re-encoded from the parsed length with TlvLengthEncoder rather
            // than copied from the input.
            return Tlv2(
                tag, length, TlvLengthEncoder.encode(length),
                tlvStream.readValue()
            )
        } finally {
            IoUtils.close(tlvStream)
        }
    }

    /**
     * Returns the first entry with the tag, so when a tag appears more than once the earliest
     * wins; returns null when absent.
     */
    private fun findTag(tags: List<Tlv2>, tag: EmvTag)
        = tags.firstOrNull { tlv ->
            tlv.tag == tag
        }

    /**
     * Supplies the terminal's own value for a tag, used to fill PDOL entries and by
     * addRequiredTags. A tag it does not know gives null, which the PDOL builder sends as zeros
     * and addRequiredTags treats as an error. Each call builds a fresh array.
     */
    private fun getTerminalValue(tag: EmvTag): ByteArray?{
        val terminalValue: ByteArray? =
            when{
                tag == EmvTags.TERMINAL_TRANSACTION_QUALIFIERS -> terminalTransactionQualifiers.getBytes()
                tag == EmvTags.TERMINAL_COUNTRY_CODE -> emvBrandConfiguration.getCountryCodeAsByteArray()
                tag == EmvTags.TRANSACTION_CURRENCY_CODE -> transactionConfiguration.getCurrencyCodeAsByteArray()
                // yyMMdd with Locale.US gives six ASCII digits, read as hex into three bytes with
                // two digits per byte; the default time zone applies.
                tag == EmvTags.TRANSACTION_DATE -> SimpleDateFormat("yyMMdd", Locale.US).format(date).let { date -> BytesUtils.fromString(date) }
                tag == EmvTags.TRANSACTION_TYPE -> transactionConfiguration.getTransactionTypeAsByteArray()
                tag == EmvTags.AMOUNT_AUTHORIZED -> transactionConfiguration.getAmountAsByteArray()
                // Fixed zero values: six bytes for the other amount and five for the verification
                // results.
                tag == EmvTags.AMOUNT_OTHER -> ByteArray(6){i -> 0x00}
                tag == EmvTags.TERMINAL_VERIFICATION_RESULTS -> ByteArray(5){i -> 0x00}
                tag == EmvTags.TERMINAL_TYPE -> emvBrandConfiguration.getTerminalTypeAsByteArray()
                tag == EmvTags.TERMINAL_CAPABILITIES -> emvBrandConfiguration.getTerminalCapabilitiesAsByteArray()
                tag == EmvTags.ADDITIONAL_TERMINAL_CAPABILITIES -> emvBrandConfiguration.getAdditionalTerminalCapabilitiesAsByteArray()
                tag == EmvTags.UNPREDICTABLE_NUMBER -> {
                    // Each call draws four fresh bytes from the injected generator, so a value
                    // added by addRequiredTags differs from any earlier draw; the value is also
                    // written to the Android debug log.
                    ByteArray(4).apply {
                        unpredictableBytesGenerator.nextBytes(this)
                        Log.d("Unpredictable Number", BytesUtils.bytesToStringNoSpace(this))
                    }
                }
                else -> null
            }
        return terminalValue
    }

    /**
     * Ensures the output carries ten terminal tags. Tags already present, such as those sent in
     * the PDOL, keep their value, and missing ones are appended with getTerminalValue. TTQ and
     * additional capabilities are not in the list, so they appear only when the PDOL asked for
     * them. A null value ends with NfcInvalidTerminalTagRequestedException.
     */
    @Throws(NfcInvalidTerminalTagRequestedException::class)
    private fun addRequiredTags(tlvList: MutableList<Tlv2>) {
        val tags = arrayOf(
            EmvTags.AMOUNT_AUTHORIZED,
            EmvTags.AMOUNT_OTHER,
            EmvTags.TERMINAL_COUNTRY_CODE,
            EmvTags.TERMINAL_VERIFICATION_RESULTS,
            EmvTags.TRANSACTION_CURRENCY_CODE,
            EmvTags.TRANSACTION_DATE,
            EmvTags.TRANSACTION_TYPE,
            EmvTags.UNPREDICTABLE_NUMBER,
            EmvTags.TERMINAL_TYPE,
            EmvTags.TERMINAL_CAPABILITIES,
        )
        for (tag in tags) {
            val tlv = findTag(tlvList, tag)
            if (tlv == null) {
                logger.log("EMV_PARSER - addRequiredTags", "Constructing TLV: ${tag.name}")
                val value = getTerminalValue(tag)
                if (value != null) {
                    tlvList += Tlv2(tag, value)
                }else{
                    debug("Construct invalid tag: ${tag.name}")
                    throw NfcInvalidTerminalTagRequestedException("Invalid tag: ${tag.name}")
                }
            }
        }
    }

    /**
     * Has no effect; nothing started by doEMVTransaction is cancelled or released here.
     */
    override fun abortTransaction() {
    }

    // Decodes a hex string into text, one character per byte
    fun hexToString(hexStr: String): String {
        // Reads two hex characters at a time as one character code from 0 to 255, so "4A4F"
        // becomes "JO". An odd-length input makes substring throw StringIndexOutOfBoundsException,
        // and a non-hex pair throws NumberFormatException.
        val sb = StringBuilder("")
        val arrLen = hexStr.length
        var i = 0
        while (i < arrLen) {
            sb.append(Integer.valueOf(hexStr.substring(i, i + 2), 16).toChar())
            i += 2
        }
        return sb.toString()
    }
}
