/*
 * Data binding adapters that forward each prepaidCard attribute to the matching PrepaidCardData
 * setter. prepaidCardDate has two adapters, one for String and one for DateTime, and binding picks
 * one by the expression's type.
 */
@file:JvmName("PrepaidCardDataKt")

package com.ixvaza.viewutils.customviews

import android.graphics.drawable.Drawable
import androidx.databinding.BindingAdapter
import org.joda.time.DateTime

@BindingAdapter("prepaidCardDate")
fun setPrepaidCardDate(prepaidCardDataBinding: PrepaidCardData, date: String?) {
    prepaidCardDataBinding.setDate(date)
}

@BindingAdapter("prepaidCardName")
fun setPrepaidCardName(prepaidCardDataBinding: PrepaidCardData, name: String?) {
    prepaidCardDataBinding.setName(name)
}

@BindingAdapter("prepaidCardNumber")
fun setPrepaidCardNumber(prepaidCardDataBinding: PrepaidCardData, number: String?) {
    prepaidCardDataBinding.setNumber(number)
}

@BindingAdapter("prepaidCardSrc")
fun setPrepaidCardSrc(prepaidCardDataBinding: PrepaidCardData, drawable: Drawable) {
    prepaidCardDataBinding.setPrepaidCardSrc(drawable)
}

@BindingAdapter("prepaidCardDate")
fun setPrepaidCardDate(prepaidCardDataBinding: PrepaidCardData, dateTime: DateTime) {
    prepaidCardDataBinding.setDate(dateTime)
}
