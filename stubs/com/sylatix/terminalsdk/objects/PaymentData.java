// Stand-in for the MasterCard contactless kernel library's PaymentData (its API, not served by any registry).
package com.sylatix.terminalsdk.objects;

import java.util.LinkedHashMap;
import java.util.Map;

/** The transaction data the terminal hands the kernel: tag number to hex value, in order. */
public class PaymentData {
    public final Map<Integer, String> paymentData = new LinkedHashMap<>();

    public Map<Integer, String> getPaymentData() {
        return paymentData;
    }

    @Override
    public String toString() {
        return paymentData.toString();
    }
}
