/*
 * The presenter fetches feedback by page and reports back through the view: a page of results, no
 * more pages, session expiry or an error.
 */
package com.ixvaza.feedback.view.materialFeedback

import android.content.Context
import com.ixvaza.feedback.view.materialFeedback.model.MaterialFeedback
import java.io.Serializable
import java.util.ArrayList

interface FeedbackListInterface {
    interface FeedbackViewInterface {
        fun onFeedbackPageRetrieved(materialFeedbacks: ArrayList<MaterialFeedback>?, page: Int)
        fun onNoMoreFeedbackPagesAvailable()
        fun onExpiredSession()
        fun showRequestError(error: String)
    }

    /**
     * Serializable, so implementations that get serialized need serializable fields.
     */
    interface FeedbackPresenterInterface : Serializable {

        fun retrieveFeedback(page: Int)
        fun setView(ordersListViewInterface: FeedbackViewInterface)
        fun setContext(context: Context?)
    }
}
