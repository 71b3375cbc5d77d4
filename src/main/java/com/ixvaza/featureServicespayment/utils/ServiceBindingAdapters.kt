/*
 * Data binding adapters that format payment-service text, images, category tabs and money amounts
 * for views declared in layouts. Each adapter is a standalone extension function. Null or blank
 * inputs fall back to string resources or an error drawable. Money is formatted through a
 * converter fetched from the injector on each call.
 */
package com.ixvaza.featureServicespayment.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter
import app.di.Injector
import com.ixvaza.featureServicespayment.R
import com.ixvaza.viewutils.extensions.setHtmlText
import com.google.android.material.tabs.TabLayout
import com.model.ixvaza.model.MaterialMoney
import com.squareup.picasso.Picasso
import money.MoneyConverter2
import java.util.Locale

@BindingAdapter("enterServiceIdentifierCode")
fun TextView.enterServiceIdentifierCode(string: String?) {
    val text = when {
        // A null or blank code falls back to the generic payment-code string as the format
        // argument.
        string.isNullOrBlank() -> resources.getString(R.string.pay_service_enter_electronic_code, resources.getString(R.string.pay_service_payment_code))
        else -> resources.getString(R.string.pay_service_enter_electronic_code, string.capitalize(Locale.ROOT))
    }
    setHtmlText(text)
}

/**
 * With requireAll, the adapter runs only when a layout sets both attributes.
 */
@BindingAdapter(value = ["serviceImgUrl", "serviceImgError"], requireAll = true)
fun ImageView.loadImageUrl(
        url: String?,
        imgError: Drawable
) {
    // A null or empty URL skips loading and shows the error drawable on a tinted circular
    // background.
    if (url == null || url.isEmpty()) {
        setImageDrawable(imgError)
        background = ResourcesCompat.getDrawable(resources, R.drawable.circle_alpha_light, null)
        imageTintList = ContextCompat.getColorStateList(context, R.color.colorAlpha)

    } else {
        // Picasso shows imgError if the load fails. The background and tint are cleared so a
        // reused view drops the styling set by the empty-URL branch.
        Picasso.get().load(url).error(imgError).into(this)

        background = null
        imageTintList = null
    }
}



@BindingAdapter("serviceIdentifier")
fun TextView.serviceIdentifier(string: String?) {

    val text = when {
        string.isNullOrBlank() -> resources.getString(R.string.pay_service_payment_code)
        else -> string.capitalize(Locale.ROOT)
    }
    this.text = text
}


@BindingAdapter("serviceSuccessTitle")
fun TextView.setServiceSuccessTitle(service: String) {
    text = context.getString(R.string.pay_service_you_paid, service)
}


@BindingAdapter("setServicesCategoriesTabs")
fun TabLayout.setServicesCategoriesTabs(list: List<String>) {
    // Tabs are rebuilt on each binding, so the fixed "all" tab sits at index 0 and list item i
    // lands at index i+1.
    removeAllTabs()
    addTab(newTab().setText(R.string.feature_services_payment_category_all))
    list.forEach { category ->
        addTab(newTab().setText(category))
    }
}


@BindingAdapter("textAmount", "needPrefix")
fun TextView.setText(amount: MaterialMoney?, needPrefix: Boolean) {
    (Injector.injectLazy<MoneyConverter2>(MoneyConverter2::class.java).value).let { moneyConverter ->
        val amountToView = if (amount != null) moneyConverter.convertToStringWithCurrency(amount) else ""

        if(needPrefix) {
            text = context.getString(com.ixvaza.viewutils.R.string.pay_services_available_money, amountToView)
        } else {
            text = amountToView
        }
    }
}
