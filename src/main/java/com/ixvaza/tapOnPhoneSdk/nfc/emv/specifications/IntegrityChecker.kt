/*
 * Checks that SELECT responses have the required TLV structure and stops at the first fault by
 * throwing an exception. Each check first requires the whole buffer to be valid TLV. It then uses
 * getSingleTag to demand exactly one copy of each required tag, going one level deeper each time
 * by re-encoding the found tag with toBytes and searching inside it. The DDF check also requires
 * the dedicated file name to read "2PAY.SYS.DDF01", and requires at least one application template
 * that holds exactly one AID. Neither check returns a value; returning normally means the data
 * passed.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.emv.specifications

import com.ixvaza.tapOnPhoneSdk.nfc.exception.integrity.EmptyCandidateListException
import com.ixvaza.tapOnPhoneSdk.nfc.exception.integrity.PpseParseException
import tlv.getListTLV
import tlv.isValidTlv
import emv.EmvTags
import emv.EmvTag
import emv.Tlv2

object IntegrityChecker {

    /**
     * Returns the only match for tag. Finding no match or more than one match throws
     * PpseParseException with errorMsg, so a duplicated tag counts as malformed.
     */
    fun ByteArray.getSingleTag(tag: EmvTag, errorMsg: String): Tlv2 {
        val tlvList = getListTLV(tag)
        if (tlvList.size != 1) {
            throw PpseParseException(errorMsg)
        }
        return tlvList.first()
    }

    fun checkSelectADFResponse(data: ByteArray) {
        // The lambda throws PpseParseException itself, so invalid TLV reaches the caller as that
        // exception rather than as require's IllegalArgumentException.
        require(data.isValidTlv()) {
            throw PpseParseException("TLV Is malformed or not valid")
        }

        data.getSingleTag(EmvTags.FCI_TEMPLATE, "FCI template size is not 1")
            .also {
                // The results of both inner lookups are thrown away; they are called only so that
                // a missing or repeated tag throws.
                it.toBytes().getSingleTag(
                    EmvTags.DEDICATED_FILE_NAME,
                    "FCI template size is not 1"
                )
                it.toBytes().getSingleTag(
                    EmvTags.FCI_PROPRIETARY_TEMPLATE,
                    "FCI proprietary template size is not 1"
                )
            }
    }

    fun checkSelectDDFResponse(data: ByteArray) {
        require(data.isValidTlv()) {
            throw PpseParseException("TLV Is malformed or not valid")
        }

        val fciTemplate = data.getSingleTag(EmvTags.FCI_TEMPLATE, "FCI template size is not 1")

        val dfTag = fciTemplate.toBytes()
            .getSingleTag(EmvTags.DEDICATED_FILE_NAME, "FCI template size is not 1")
        // The name bytes are decoded as UTF-8 text so they can be compared with the expected PPSE
        // name; any other name throws.
        val dfName = dfTag.valueBytes.toString(Charsets.UTF_8)
        if (dfName != "2PAY.SYS.DDF01") {
            throw PpseParseException("Malformed TAG84. Expected 2PAY.SYS.DDF01 but was $dfName")
        }

        // Each step from the FCI template to the proprietary template to the issuer discretionary
        // data must find exactly one tag. The last result is re-encoded so application templates
        // can be searched inside it.
        val fciProprietaryTemplate = fciTemplate.toBytes()
            .getSingleTag(EmvTags.FCI_PROPRIETARY_TEMPLATE, "FCI proprietary template size is not 1")
            .toBytes()
            .getSingleTag(EmvTags.FCI_ISSUER_DISCRETIONARY_DATA, "FCI discretionary data size is not 1")
            .toBytes()

        val candidateList = fciProprietaryTemplate.getListTLV(EmvTags.APPLICATION_TEMPLATE)

        if (candidateList.isEmpty()) {
            throw EmptyCandidateListException("no candidate")
        }

        // At least one application template must carry exactly one AID
        if (candidateList.all { it.toBytes().getListTLV(EmvTags.AID_CARD).size != 1 })
            throw EmptyCandidateListException("all candidates malformed")
    }
}
