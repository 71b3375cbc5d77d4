// Stand-in for the MasterCard contactless kernel library's DiscretionaryData (its API, not served by any registry).
package com.sylatix.terminalsdk.objects;

import com.sylatix.terminalsdk.iso8825.BerTlv;

import java.util.ArrayList;
import java.util.List;

/** The Discretionary Data of an outcome: the error indication and any further TLVs. */
public class DiscretionaryData {
    private ErrorIndication errorIndication = new ErrorIndication();
    private List<BerTlv> additionalInformation = new ArrayList<>();

    public ErrorIndication getErrorIndication() { return errorIndication; }
    public List<BerTlv> getAdditionalInformation() { return additionalInformation; }
}
