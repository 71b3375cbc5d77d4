/*
 * Serializes a map of history operations to a JSON string and stores it in preferences under the
 * history key, replacing the whole stored history on each save.
 */
package com.ixvaza.payment.utils;

import android.content.Context;

import app.prefs.PreferencesFacade;

import com.ixvaza.model.HistoryOperation;
import com.ixvaza.model.HistoryOperationHelper;
import com.model.ixvaza.model.IxvazaConstants;

import java.util.LinkedHashMap;

class HistorySaver {
    public static void saveHistory(LinkedHashMap<String, HistoryOperation> operations, Context c) {
        String jsonHistory = HistoryOperationHelper.getStringJSONFrom(operations);
        PreferencesFacade.putString(IxvazaConstants.KEY_HISTORY, jsonHistory, c);
    }
}
