/*
 * Presenter variant that lists operations filtered by a staff user id and requests each page from
 * the staff-user history endpoint. Its three constructors mirror the base ones (default last-week
 * range, explicit range, search) and add only the staff user id. No summary is requested while a
 * staff user id is set.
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

public class HistoryListPresenterFromStaffUserId extends HistoryListPresenter{
    /**
     * When null, only the base rule decides whether a summary is requested, and null is passed as
     * the staff filter.
     */
    private Integer staffUserId;
    public HistoryListPresenterFromStaffUserId(MaterialLoginData loginData, Context applicationContext, Integer staffUserId, HistoryListInterface.HistoryListView view) {
        super(loginData, applicationContext, view);
        this.staffUserId = staffUserId;
    }

    public HistoryListPresenterFromStaffUserId(MaterialLoginData loginData, Context applicationContext, Integer staffUserId, HistoryListInterface.HistoryListView view, Date dateFrom, Date dateTo) {
        super(loginData, applicationContext, view, dateFrom, dateTo);
        this.staffUserId = staffUserId;
    }

    public HistoryListPresenterFromStaffUserId(MaterialLoginData loginData, Context applicationContext, Integer staffUserId, @Nullable String searchQuery, HistoryListInterface.HistoryListView view) {
        super(loginData, applicationContext, searchQuery, view);
        this.staffUserId = staffUserId;
    }

    @Override
    public boolean mustRetrieveSummary() {
        // A staffUserId of 7 gives false even with summaries enabled, so retrieveHistory clears
        // the summary and loads the page directly.
        return super.mustRetrieveSummary() && staffUserId ==null;
    }

    @Override
    protected void fetchHistory(MaterialLoginData loginData, String dateFrom, String dateTo, @Nullable String busqueda, int pagina, HistoryListMvpApiCallback<LinkedHashMap<String, HistoryOperation>> apiCallback) {
        // A new service is created for each request. The user's id, page number and staff user
        // id go into the call, and the shared callback handles the response.
        ApiClientModule.getServiceGenerator()
                .createService(HistoryApi.class)
                .getOperationsFromStaffUserId(loginData.getUser().getUserId(), dateFrom, dateTo, busqueda, pagina, staffUserId)
                .enqueue(apiCallback);
    }
}
