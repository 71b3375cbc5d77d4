/*
 * Data-binding adapters that turn payment models into text, background colors and icons on views.
 * The three status-color adapters share the private statusColor lookup, which maps each status to
 * a theme color and returns null otherwise so those adapters leave the view untouched. The text
 * adapters format money values through MaterialMoneyHelper before placing them into string
 * resources.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.util

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.ixvaza.digitalAccount.payments.withQRCodeImpl.R
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentData
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentResponse
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentResponse.STATUS.COMPLETED
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentResponse.STATUS.ERROR
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentResponse.STATUS.PENDING
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.amount.InputAmountState
import com.ixvaza.viewutils.customviews.backgroundColorFilter
import com.model.ixvaza.model.MaterialMoney

import model.MaterialMoneyHelper

/**
 * With requireAll set to false, the layout may set availableFunds alone, and defaultValue then
 * falls back to the parameter default; both values are handed to MaterialMoneyHelper.asString and
 * the result is inserted into the composed string.
 */
@BindingAdapter(requireAll = false, value = ["availableFunds", "defaultValue"])
fun TextView.bindAvailableFunds(funds: MaterialMoney?, defaultValue: String? = "") {
    text = context.getString(
        R.string.feature_payment_with_qr_available_funds_composed,
        MaterialMoneyHelper.asString(funds, defaultValue)
    )
}

/**
 * Both attributes must be present in the layout, because requireAll keeps its default of true
 * here.
 */
@BindingAdapter("inputAmountState", "qrPaymentAmount")
fun TextView.bindInputAmountState(
    state: InputAmountState?,
    amount: QRPaymentData.QRPaymentAmount?
) {

    // Only the three listed states produce a message; any other state, including null, clears the
    // text to an empty string.
    text = when (state) {
        InputAmountState.NO_FUNDS_AVAILABLE -> context.getString(R.string.feature_payment_with_qr_insufficient_amount)
        // The amount may be null, so the safe call passes a null money value on to
        // MaterialMoneyHelper.asString.
        InputAmountState.INVALID_REQUIRED_MIN -> {
             context.getString(
                R.string.feature_payment_with_qr_invalid_min_amount_composed,
                MaterialMoneyHelper.asString(amount?.minAmount)
            )
        }
        InputAmountState.INVALID_REQUIRED_MAX -> {
            context.getString(
               R.string.feature_payment_with_qr_invalid_max_amount_composed,
               MaterialMoneyHelper.asString(amount?.maxAmount)
           )
        }
        else ->  ""
    }
}

/**
 * A null status yields no color, and the current background is then kept rather than cleared.
 */
@BindingAdapter("qrPaymentStatusBackgroundColor")
fun View.bindQrPaymentStatusBackgroundColor(status: QRPaymentResponse.STATUS?) {
    statusColor(context, status)?.let {
        setBackgroundColor(it)
    }
}

/**
 * Uses the same color lookup as the adapter above but hands the color to backgroundColorFilter
 * instead of replacing the background.
 */
@BindingAdapter("qrPaymentStatusBackgroundColorFilter")
fun View.bindQrPaymentStatusBackgroundColorFilter(status: QRPaymentResponse.STATUS?) {
    statusColor(context, status)?.let {
        backgroundColorFilter(this, it)
    }
}

/**
 * Unlike the other text adapters, a null status does not touch the text here, so whatever was
 * shown before stays.
 */
@BindingAdapter("qrPaymentStatusTitle")
fun TextView.bindQrPaymentStatusTitle(it: QRPaymentResponse.STATUS?) = when (it) {
    COMPLETED -> setText(R.string.feature_payment_with_qr_payment_success)
    PENDING -> setText(R.string.feature_payment_with_qr_payment_pending)
    ERROR -> setText(R.string.feature_payment_with_qr_payment_failed)
    else -> ""
}

@BindingAdapter("qrPaymentStatusDescription")
fun TextView.bindQrPaymentStatusDescription(it: QRPaymentResponse?) {
    // Inside the COMPLETED branch the response cannot be null, since a non-null status implies it,
    // so idDebin is read directly.
    text = when (it?.status) {
        COMPLETED -> context.getString(
            R.string.feature_payment_with_qr_payment_success_ticket_description_number,
            it.idDebin.toString()
        )
        PENDING -> context.getString(
            R.string.feature_payment_with_qr_payment_pending_ticket_description
        )
        ERROR -> context.getString(
            R.string.feature_payment_with_qr_payment_failed_ticket_description
        )
        else -> ""
    }
}

/**
 * The icon is applied as the view's background drawable, not its image source; a null status
 * leaves the current background as it is.
 */
@BindingAdapter("qrPaymentStatusIcon")
fun AppCompatImageView.bindQrPaymentStatusIcon(it: QRPaymentResponse.STATUS?) {
    when (it) {
        COMPLETED -> {
            setBackgroundDrawable(ContextCompat.getDrawable(
                context,
                R.drawable.check_112
            ))
        }
        PENDING -> {
            setBackgroundDrawable(ContextCompat.getDrawable(
                context,
                R.drawable.ic_pending
            ))
        }
        ERROR -> {
            setBackgroundDrawable(ContextCompat.getDrawable(
                context,
                R.drawable.ic_error
            ))
        }
        null -> {}
    }
}

/**
 * Resolves the color resource to a color int for the view's context, or returns null when there is
 * no status to show.
 */
private fun statusColor(context: Context, status: QRPaymentResponse.STATUS?): Int? {
    return when (status) {
        COMPLETED -> {
            ContextCompat.getColor(
                context,
                R.color.success_color
            )
        }
        PENDING -> {
            ContextCompat.getColor(
                context,
                R.color.colorWarning
            )
        }
        ERROR -> {
            ContextCompat.getColor(
                context,
                R.color.error_color
            )
        }
        else -> null
    }
}
