/*
 * Data-binding adapters: one formats a count of seconds as a minutes and seconds label, and the
 * other shows a view only when the error state holds an IO failure.
 */
package com.ixvaza.onboarding.otp.utils

import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import app.state.ViewModelError
import java.util.concurrent.TimeUnit
import results.ApiFailure

@BindingAdapter("android:timer")
fun TextView.setTimer(duration: Long) {
    // With a duration of 125, this gives 2 minutes and 5 seconds, shown as 2:05.
    val minutes = TimeUnit.SECONDS.toMinutes(duration)
    val seconds = duration - TimeUnit.MINUTES.toSeconds(minutes)
    text = String.format("%d:%02d", minutes, seconds)
}

@BindingAdapter("android:visibility")
fun View.visibility(errorState: ViewModelError<ApiFailure>?) {
    visibility = when (errorState?.type) {
        is ApiFailure.IOFailure -> View.VISIBLE
        else -> View.GONE
    }
}
