/*
 * Receives the summary requested in retrieveHistory and stores it on the presenter, then loads the
 * requested page of operations, so the page-0 callback can show the list and the summary together.
 */
package com.ixvaza.history.modernHistory;

import com.ixvaza.view.HistorySummary;

class HistorySummaryCallback extends HistoryListPresenter.HistoryListMvpApiCallback<HistorySummary> {

    HistorySummaryCallback(HistoryListPresenter presenter, int currentPage) {
        presenter.super();
        this.presenter = presenter;
        this.currentPage = currentPage;
    }

    final HistoryListPresenter presenter;
    final int currentPage;

    @Override
    public void onSuccess(HistorySummary summary) {
        // Set summary
        presenter.setSummary(summary);
        // Cargar historial.
        presenter.loadHistoryFor(currentPage);
    }
}
