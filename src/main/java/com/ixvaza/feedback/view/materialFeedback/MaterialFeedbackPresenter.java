/*
 * Fetches feedback pages from the remote feedback service and collects them into one growing list
 * that is handed to the view. A request for page 0 while the list already holds items is answered
 * from memory without a network call. Any other request enqueues a call for that page and routes
 * success, error and expired-session replies to the view. Callbacks look up the view only when a
 * reply arrives, so a view set through setView after the request still receives that reply.
 */
package com.ixvaza.feedback.view.materialFeedback;

import android.content.Context;
import android.util.Log;

import com.telvavel.ixvaza.ApiClientModule;
import com.ixvaza.api.LegacyApiCallback;
import com.ixvaza.feedback.view.materialFeedback.model.MaterialFeedback;
import com.ixvaza.utils.httpClient.interfaces.FeedbackInterface;

import java.util.ArrayList;

public class MaterialFeedbackPresenter implements FeedbackListInterface.FeedbackPresenterInterface {

    private transient FeedbackListInterface.FeedbackViewInterface view;
    /**
     * Holds every item received so far across all pages, in arrival order.
     */
    private ArrayList<MaterialFeedback> feedbacks= new ArrayList<>();
    private transient Context context;

    public MaterialFeedbackPresenter(Context context, FeedbackListInterface.FeedbackViewInterface view) {
        this.context = context;
        this.setView(view);
    }

    private ArrayList<MaterialFeedback> getFeedbacks() {
        return feedbacks;
    }

    private FeedbackListInterface.FeedbackViewInterface getView() {
        return view;
    }

    @Override
    public void retrieveFeedback(final int page) {
        Log.e("FeedbackPresenter","retrieve page " +String.valueOf(page));
        if (page == 0 && !getFeedbacks().isEmpty()) {
            // Inicial refresco de lista.
            getView().onFeedbackPageRetrieved(getFeedbacks(),page);
        } else {
            ApiClientModule.getServiceGenerator().createService(FeedbackInterface.class).getFeedbacks(page).enqueue(new LegacyApiCallback<ArrayList<MaterialFeedback>>(context.getResources()) {
                @Override
                public void onSuccess(final ArrayList<MaterialFeedback> materialFeedbackList) {

                    // The page is appended before the empty check, so the view always gets the
                    // whole accumulated list, not just the new page; for example, two pages of 10
                    // items give a list of 20 on the second reply. An empty page adds nothing and
                    // signals that the end has been reached.
                    getFeedbacks().addAll(materialFeedbackList);

                    if (materialFeedbackList.isEmpty()) {
                        getView().onNoMoreFeedbackPagesAvailable();
                    } else {
                        getView().onFeedbackPageRetrieved(getFeedbacks(),page);
                    }
                }

                @Override
                public void onError(final String requestError) {
                    getView().showRequestError(requestError);
                }

                @Override
                public void onExpiredSession(String message) {
                    getView().onExpiredSession();
                }
            });
        }

    }

    @Override
    public void setContext(Context context) {
        this.context= context;
    }


    @Override
    public void setView(FeedbackListInterface.FeedbackViewInterface view) {
        this.view = view;
    }
}
