/*
 * Contract for lowering an unread feedback counter by a given amount.
 */
package com.ixvaza.feedback.view.materialFeedback

interface FeedbackMessageCounterUpdater {
    fun decreaseFeedbackUnreadCounterBy(decrement: Int)
}
