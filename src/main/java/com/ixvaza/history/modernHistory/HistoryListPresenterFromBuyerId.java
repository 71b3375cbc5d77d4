/*
 * Presenter variant that lists operations filtered by a buyer id and requests each page from the
 * buyer-id history endpoint. Its three constructors mirror the base ones (default last-week range,
 * explicit range, search) and add only the buyer id. No summary is requested while a buyer id is
 * set.
 */
package com.ixvaza.history.modernHistory;

import android.content.Context;

import androidx.annotation.Nullable;

import com.telvavel.ixvaza.ApiClientModule;
import com.ixvaza.model.HistoryOperation;
import com.ixvaza.utils.httpClient.interfaces.HistoryApi;
import com.model.ixvaza.model.MaterialLoginData;

import java.util.Date;
import java.util.LinkedHashMap;

public class HistoryListPresenterFromBuyerId extends HistoryListPresenter{
    /**
     * When null, only the base rule decides whether a summary is requested, and null is passed as
     * the buyer filter.
     */
    private Integer buyerId;
    public HistoryListPresenterFromBuyerId(MaterialLoginData loginData, Context applicationContext, Integer buyerId, HistoryListInterface.HistoryListView view) {
        super(loginData, applicationContext, view);
        this.buyerId = buyerId;
    }

    public HistoryListPresenterFromBuyerId(MaterialLoginData loginData, Context applicationContext, Integer buyerId, HistoryListInterface.HistoryListView view, Date dateFrom, Date dateTo) {
        super(loginData, applicationContext, view, dateFrom, dateTo);
        this.buyerId = buyerId;
    }

    public HistoryListPresenterFromBuyerId(MaterialLoginData loginData, Context applicationContext, Integer buyerId, @Nullable String searchQuery, HistoryListInterface.HistoryListView view) {
        super(loginData, applicationContext, searchQuery, view);
        this.buyerId = buyerId;
    }

    @Override
    public boolean mustRetrieveSummary() {
        // A buyerId of 42 gives false even with summaries enabled, so retrieveHistory sets the
        // summary to null and loads the page directly.
        return super.mustRetrieveSummary() && buyerId ==null;
    }

    @Override
    protected void fetchHistory(MaterialLoginData loginData, String dateFrom, String dateTo, @Nullable String busqueda, int pagina, HistoryListMvpApiCallback<LinkedHashMap<String, HistoryOperation>> apiCallback) {
        // A new service is created for each request. The user's id, page number and buyer id go
        // into the call, and the shared callback handles the response.
        ApiClientModule.getServiceGenerator()
                .createService(HistoryApi.class)
                .getOperationsFromBuyerId(loginData.getUser().getUserId(), dateFrom, dateTo, busqueda, pagina, buyerId)
                .enqueue(apiCallback);
    }
}
