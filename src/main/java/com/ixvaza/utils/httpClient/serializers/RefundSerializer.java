/*
 * Both request-map builders throw IllegalArgumentException on every call without reading their
 * arguments, so any code path that reaches them fails at that point.
 */
package com.ixvaza.utils.httpClient.serializers;

import com.ixvaza.model.Annulation;
import com.ixvaza.model.Refund;

import java.util.Map;

public class RefundSerializer {

    public static Map<String, String> obtainRequestMap(Refund refund, String historyOperationId) {
        throw new IllegalArgumentException("Todo: borrar correctamente");
    }

    public static Map<String, String> obtainAnnulationRequestMap(Annulation annulation) {
        throw new IllegalArgumentException("Todo: borrar correctamente");
    }
}
