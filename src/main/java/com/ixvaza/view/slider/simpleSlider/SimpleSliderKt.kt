/*
 * Data-binding adapter for the setupLayouts attribute: reads layout ids from a TypedArray, drops
 * entries without a resource id (-1) and passes the rest to setupLayouts.
 */
@file:JvmName("SimpleSliderKt")

package com.ixvaza.view.slider.simpleSlider

import android.content.res.TypedArray

import androidx.databinding.BindingAdapter

@BindingAdapter("setupLayouts")
fun setPrepaidCardSrc(simpleSlider: SimpleSlider, layouts: TypedArray) {
    val layoutsList = arrayListOf<Int>()

    for (i in 0 until layouts.length()) {
        val id = layouts.getResourceId(i, -1)
        if (id != -1) {
            layoutsList.add(id)
        }
    }

    simpleSlider.setupLayouts(layoutsList.toTypedArray())
}
