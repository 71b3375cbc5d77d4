/*
 * Contract for in-app review: setupInAppReview must complete before triggerInAppReview can show
 * anything.
 */
package com.ixvaza.appReviewPublic

import android.app.Activity
import android.content.Context

interface InAppReview {
    fun setupInAppReview(context: Context)
    fun triggerInAppReview(activity: Activity, onReviewFinished: Function0<Unit>)
}
