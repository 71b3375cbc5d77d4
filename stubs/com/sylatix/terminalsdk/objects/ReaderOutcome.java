// Stand-in for the MasterCard contactless kernel library's ReaderOutcome (its API, not served by any registry).
package com.sylatix.terminalsdk.objects;

import com.sylatix.terminalsdk.iso8825.BerTlv;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * What the kernel hands the terminal at the end of a transaction: the outcome, the discretionary
 * data and the data record.
 */
public class ReaderOutcome {
    private OutcomeParameterSet outcomeParameterSet = new OutcomeParameterSet();
    private DiscretionaryData discretionaryData = new DiscretionaryData();
    private List<BerTlv> dataRecordContents = new ArrayList<>();

    public OutcomeParameterSet getOutcomeParameterSet() { return outcomeParameterSet; }
    public DiscretionaryData getDiscretionaryData() { return discretionaryData; }
    public List<BerTlv> getDataRecordContents() { return dataRecordContents; }

    /** The discretionary data's further TLVs. */
    public List<BerTlv> getAdditionalInformation() { return discretionaryData.getAdditionalInformation(); }

    /** The data record followed by the discretionary TLVs, encoded. */
    public byte[] toByteArray() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (BerTlv tlv : dataRecordContents) {
            out.write(tlv.toByteArray(), 0, tlv.toByteArray().length);
        }
        for (BerTlv tlv : discretionaryData.getAdditionalInformation()) {
            out.write(tlv.toByteArray(), 0, tlv.toByteArray().length);
        }
        return out.toByteArray();
    }
}
