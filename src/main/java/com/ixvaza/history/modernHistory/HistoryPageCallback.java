/*
 * Handles one page of operations returned through a presenter's fetchHistory. It appends the map's
 * values to the presenter's list, then either shows the whole list with the summary for page 0 or
 * reports the enlarged list as more loaded. Errors and expired sessions are handled by the base
 * callback.
 */
package com.ixvaza.history.modernHistory;

import com.ixvaza.model.HistoryOperation;

import java.util.LinkedHashMap;

class HistoryPageCallback extends HistoryListPresenter.HistoryListMvpApiCallback<LinkedHashMap<String, HistoryOperation>> {

    final HistoryListPresenter presenter;
    final int currentPage;

    HistoryPageCallback(HistoryListPresenter presenter, int currentPage) {
        // Binds this callback to the given presenter as the outer instance of the inner base
        // class; the base constructor reads that presenter's resources.
        presenter.super();
        this.presenter = presenter;
        this.currentPage = currentPage;
    }

    @Override
    public void onSuccess(LinkedHashMap<String, HistoryOperation> response) {
        // Notificar la vista
        presenter.getHistory().addAll(response.values());
        // Page 0 replaces the view's content; later pages pass the full accumulated list, and
        // canLoadMore is false only when the returned page is empty.
        if(currentPage==0) presenter.getView().setHistory(presenter.getHistory(), presenter.getSummary());
        else presenter.getView().moreHistoryLoaded(presenter.getHistory(), !response.isEmpty());
    }

}
