/*
 * Keeps history operations in an insertion-ordered map keyed by each operation's id as decimal
 * text, and mirrors it to the JSON stored under KEY_HISTORY through HistoryOperationHelper. The
 * merging methods and setHistoryOperations save at once, while addHistoryOperation changes memory
 * only until saveHistoryToPhone runs.
 */
package com.ixvaza.model;

import android.content.Context;

import com.model.ixvaza.model.IxvazaConstants;

import app.prefs.PreferencesFacade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

public class History {
	private LinkedHashMap<String, HistoryOperation> historyOperations;
	private Context context;

	/**
	 * An operation whose id is already present replaces the old one in its original position.
	 */
	public void addHistoryOperation(HistoryOperation historyOperation) {
		historyOperations.put(Integer.toString(historyOperation.getId()),
				historyOperation);
	}

	public void addSaveAndSetHistory(LinkedHashMap<String, HistoryOperation> historyOperations) {
		if (historyOperations != null) {
			for (HistoryOperation operation : historyOperations.values()) {
				this.historyOperations.put(Integer.toString(operation.getId()),
						operation);
			}
			saveHistoryToPhone();
		}
	}

	public void addSaveAndSetHistory(String operationsString) {
		LinkedHashMap<String, HistoryOperation> operations = HistoryOperationHelper
				.obtainOperationsFrom(operationsString);
		if (operations != null) {
			for (HistoryOperation operation : operations.values()) {
				this.historyOperations.put(Integer.toString(operation.getId()),
						operation);
			}
			saveHistoryToPhone();
		}
	}

	public LinkedHashMap<String, HistoryOperation> getHistoryOperations() {
		return historyOperations;
	}

	public List<HistoryOperation> getOperationsList() {
		List<HistoryOperation> operationsList = new ArrayList<HistoryOperation>();
		for (HistoryOperation historyOperation : getHistoryOperations().values()) {
			operationsList.add(historyOperation);
		}

		// Sorts in reverse order of the dateTime strings, compared ignoring case. Equal strings
		// fall back to ids with the smaller first, so ids 7 and 3 give 3 then 7.
		if (operationsList.size() > 1) {
			Collections.sort(operationsList,
					new Comparator<HistoryOperation>() {
						public int compare(HistoryOperation op1,
								HistoryOperation op2) {
							int result = op1.getDateTime().compareToIgnoreCase(
									op2.getDateTime());
							if (result != 0) {
								result = result * (-1);
							} else {
								if (op1.getId() >= op2.getId()) {
									result = 1;
								} else {
									result = -1;
								}
							}

							return result;
						}
					});
		}
		return operationsList;
	}

	public History(Context context) {
		// The context must be set before retrieveHistoryFromPhone, which reads the preferences
		// through it.
		this.context = context;
		historyOperations = new LinkedHashMap<String, HistoryOperation>();
		retrieveHistoryFromPhone();
	}

	public void retrieveHistoryFromPhone() {
		String historysString = PreferencesFacade.getString(
				IxvazaConstants.KEY_HISTORY, context);
		LinkedHashMap<String, HistoryOperation> _operations = HistoryOperationHelper
				.obtainOperationsFrom(historysString);
		// Replaces the whole map rather than merging, so unsaved additions are lost.
		historyOperations = _operations;
	}

	public void saveHistoryToPhone() {
		String historyAsString = HistoryOperationHelper
				.getStringJSONFrom(historyOperations);
		PreferencesFacade.putString(IxvazaConstants.KEY_HISTORY,
				historyAsString, context);
	}

	public void setHistoryOperations(LinkedHashMap<String, HistoryOperation> historyOperations) {
		// Keeps the caller's map by reference, so later changes to it show up here.
		this.historyOperations = historyOperations;
		saveHistoryToPhone();
	}

}
