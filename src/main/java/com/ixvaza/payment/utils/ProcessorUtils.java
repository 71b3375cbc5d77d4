/*
 * Rebuilds a TLV response string for card operations: parses the given TLV data, removes any 8A
 * tag and puts a chosen 8A entry at the front.
 */
package com.ixvaza.payment.utils;

import tlv.TlvParser;
import tlv.TLV;

import java.util.List;

public class ProcessorUtils {

    /**
     * Example: initKey "8A023030" and tags 8A (length 2) and 91 (length 1, value AA) give
     * "8A023030" + "9101AA". A length of 1 becomes hex "1", padded to "01".
     */
    public static String getCorrectTlvFrom(String initKey, String initValue) {
        List<TLV> tlvTags = TlvParser.builderTlvList(initValue);
        // A null parse result throws instead of returning a partial string.
        if (tlvTags == null) throw new IllegalArgumentException("tlvResponse invalido");
        String validatedTlvResp = "";

        // Rebuild the TLV without the 8A tag, padding the hex length to two digits
        for (TLV tlv : tlvTags) {
            String len = Integer.toString(tlv.getLength(), 16).toUpperCase();
            if (!tlv.getTag().equals("8A")) validatedTlvResp += tlv.getTag() + (len.length() == 1 ? 0 + len : len) + tlv.getValue();
        }
        validatedTlvResp = initKey + validatedTlvResp.toUpperCase();
        return validatedTlvResp;
    }

    /**
     * The card refund and annulation callbacks use this constant as the prefix for their TLV
     * response.
     */
    public static final String tlv8ASuccess = "8A023030";
    public static final String tlv8ADenied = "8A023035";
}
