/*
 * Wraps the Play in-app review API. setupInAppReview creates a ReviewManager and asks for a
 * ReviewInfo in the background, and caches it in reviewInfo once that request succeeds.
 * triggerInAppReview launches the review flow only when that cached ReviewInfo is present. Setup
 * must therefore run and finish first; otherwise the trigger does nothing and onReviewFinished is
 * never called.
 */
package com.ixvaza.appReview

import android.app.Activity
import android.content.Context
import android.util.Log
import com.ixvaza.appReviewPublic.InAppReview
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.gms.tasks.Task

class InAppReviewGoogle : InAppReview{

    private val logTag = "GooglePlayInAppReview"
    /**
     * Stays null until the request started in setupInAppReview succeeds; a failed request leaves
     * it unchanged.
     */
    var reviewInfo: ReviewInfo? = null
    var reviewManager: ReviewManager? = null

    override fun setupInAppReview(context: Context) {
        reviewManager = ReviewManagerFactory.create(context)
        val request = reviewManager?.requestReviewFlow()
        request?.addOnCompleteListener { task -> handleReviewInfoResult(task) }
    }

    private fun handleReviewInfoResult(task: Task<*>) {
        if (task.isSuccessful()) {
            // We can get the ReviewInfo object
            reviewInfo = task.getResult() as ReviewInfo
        } else {
            // There was some problem, log it.
            val exception = task.getException()
            // The failure is only logged at info level, so a later triggerInAppReview stays a
            // no-op if no ReviewInfo was ever obtained.
            Log.i(
                logTag,
                "Fallo al inicializar el flujo" + exception!!.message
            )
        }
    }

    override fun triggerInAppReview(activity: Activity, onReviewFinished: Function0<Unit>) {
        // Copied to a local because a mutable property cannot be smart-cast after the null check.
        val reviewInfo = reviewInfo
        if (reviewInfo != null) {
            val flow = reviewManager?.launchReviewFlow(activity, reviewInfo)
            flow?.addOnCompleteListener { task -> handleReviewFinished(onReviewFinished, task) }
        }
    }

    /**
     * Runs on completion whether the flow succeeded or failed; the task is never inspected.
     */
    private fun handleReviewFinished(onReviewFinished: Function0<Unit>, task: Task<*>) {

        Log.i(logTag, "Review finalizado")
        // The flow has finished; no matter the result, we continue our app flow.
        onReviewFinished.invoke()
    }
}
