/*
 * Declares the contract between a history screen and the object that loads its operations. The
 * presenter takes page requests, a chosen date range and optional search state, and answers
 * through the view's callbacks: loading, a full list with its summary, appended pages, errors and
 * an expired session. The presenter is Serializable, while its view and Android context are set
 * through setters, so a restored presenter can be given a new view and context.
 */
package com.ixvaza.history.modernHistory;

import android.content.Context;

import com.ixvaza.model.HistoryOperation;
import com.ixvaza.model.User;
import com.ixvaza.view.HistorySummary;
import com.model.ixvaza.model.MerchantSettings;

import history.MaterialHistorySelectPeriodActivity.Period;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public interface HistoryListInterface {

    interface HistoryListPresenter extends Serializable {
        /**
         * Page 0 starts a fresh list and higher pages append to it; forceLoadFromServer true
         * reloads even when operations are already held.
         */
        void retrieveHistory(int page, boolean forceLoadFromServer);
        boolean mustRetrieveSummary();

        void selectedPeriodIs(Period selectedPeriod, Date dateFrom, Date dateTo);
        boolean isShowingSearchResults();

        User getUser();
        MerchantSettings getSubsidiary();
        Date getDateFrom();
        Date getDateTo();
        Period getSelectedPeriod();
        String getUserCountryCode();
        String getUserLanguage();
        void setHistoryListView(HistoryListView historyListView);
        void setContext(Context context);
    }

    interface HistoryListView {
        // Pantalla de carga.
        void showLoadingHistory(int offset);
        // Muestra el historial.
        void setHistory(ArrayList<HistoryOperation> history, HistorySummary summary);
        // Notifica el resultado de un request para más historial.
        void moreHistoryLoaded(ArrayList<HistoryOperation> history, boolean canLoadMore);
        // Muestra un error.
        void showRequestError(String message);
        void onExpiredSession();
    }
}
