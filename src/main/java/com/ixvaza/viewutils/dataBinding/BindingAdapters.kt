/*
 * Data-binding adapters that turn layout attributes into view state: visibility, joined or colored
 * text, HTML, money amounts, dates, images and a web page. Most are stateless. The binding
 * framework calls them again whenever a bound value changes. Where an adapter skips null input,
 * such as an image URL or a text resource, the view keeps what it showed before. The cursor
 * adapter is the exception to statelessness: its TextWatcher records length and selection in
 * beforeTextChanged and uses them in afterTextChanged.
 */
package com.ixvaza.viewutils.dataBinding

import android.graphics.Typeface
import android.net.Uri
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewPropertyAnimator
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter
import app.ui.theme.TextBitmapBuilder
import com.ixvaza.network.host.Host
import com.ixvaza.viewutils.R
import com.ixvaza.viewutils.customviews.CenteredTextFakeToolbar
import com.ixvaza.viewutils.extensions.setHtmlText
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.UserSession
import com.squareup.picasso.Picasso
import identity.Gender
import app.di.Injector
import money.MoneyConverter2
import org.joda.time.DateTime
import androidx.core.text.HtmlCompat
import kotlin.math.min

@BindingAdapter("firstString", "secondString")
fun setText(textView: TextView, firstString: String?, secondString: String?) {
    val stringBuilder = StringBuilder()
    // Text is shown only when both parts are present, so "Ana" and "Lopez" give "Ana Lopez", while
    // a null in either one clears the view.
    if (firstString != null && secondString != null) {
        val mergedString = stringBuilder.append(firstString).append(" ").append(secondString).toString()
        textView.text = mergedString
    } else {
        textView.text = ""
    }
}

@BindingAdapter("isVisible")
fun View.setIsVisible(isVisible: Boolean?) {
    // Null counts as false, so an unset value leaves the view hidden (GONE).
    this.isVisible = isVisible == true
}

@BindingAdapter("isVisibleIfNotInvisible")
fun View.setIsVisibleIfNotInvisible(visible: Boolean) {
    // False uses INVISIBLE, which keeps the view's layout space; visibleOrGone below uses GONE
    // instead.
    if (visible) {
        this.isVisible = true
    } else {
        this.isInvisible = true
    }
}

@BindingAdapter("onCloseClick")
fun bindPaymentButtonTotal(paymentButton: CenteredTextFakeToolbar, listener: CenteredTextFakeToolbar.CloseClickListener?) {
    paymentButton.closeClickListener = listener
}

@BindingAdapter("app:webUrl")
fun WebView.setUpWebView(host: Host?) {
    host?.let {
        // The page loads only for a non-null host whose isNull check is false; otherwise the
        // WebView keeps its current page. The plain WebViewClient keeps link navigation inside
        // this view.
        if (!host.isNull()) {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = WebViewClient()
            loadUrl(it.host)
        }
    }
}

@BindingAdapter("app:fromHtml")
fun setText(textView: TextView, fromHtml: String) {
    textView.text = HtmlCompat.fromHtml(fromHtml, HtmlCompat.FROM_HTML_MODE_LEGACY)
}

@BindingAdapter("amountPrefix", "textAmountWithPrefix")
fun setText(textView: TextView, amountPrefix: String, maybeMoney: MaterialMoney?) {
    // The converter is looked up through the injector on every call, because a top-level function
    // has no constructor to receive it.
    val moneyConverter = Injector.injectLazy<MoneyConverter2>(MoneyConverter2::class.java).value
    // Null money gives an empty amount, so a prefix of "Total: " is then shown on its own.
    val amountText = maybeMoney?.run { moneyConverter.convertToStringWithCurrency(this) } ?: ""
    textView.text = amountPrefix.plus(amountText)
}

@BindingAdapter("textAmount")
fun setText(textView: TextView, maybeMoney: MaterialMoney?) {
    val moneyConverter = Injector.injectLazy<MoneyConverter2>(MoneyConverter2::class.java).value
    val amountText = maybeMoney?.run { moneyConverter.convertToStringWithCurrency(this) } ?: ""
    textView.text = amountText
}

@BindingAdapter("expirationDate")
fun setCardlessExpirationDateText(textView: TextView, time: DateTime?) {
    // The date pattern comes from a string resource, and a null date clears the text.
    textView.text = time?.toString(textView.context.getString(R.string.dd_MMM_yyyy)) ?: ""
}

@BindingAdapter("enumerationText", "enumerationColor", "enumerationBolded", "description", "descriptionColor", requireAll = true)
fun setText(textView: TextView, enumerationText: String, enumerationColor: Int = 0, enumerationBolded: Boolean = false, description: String, descriptionColor: Int = 0) {
    // Enumeration Text
    val enumerationSpannable = SpannableString("$enumerationText ")
    // The trailing space added to the enumeration separates it from the description, and both
    // spans cover that space too.
    enumerationSpannable.setSpan(ForegroundColorSpan(enumerationColor), 0, enumerationSpannable.length, SPAN_EXCLUSIVE_EXCLUSIVE)
    if (enumerationBolded) {
        enumerationSpannable.setSpan(StyleSpan(Typeface.BOLD), 0, enumerationSpannable.length, SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    // The text is replaced first and the description appended after it, so the view holds exactly
    // these two parts in this order.
    textView.text = enumerationSpannable

    // Description
    val descriptionSpannable = SpannableString(description)
    descriptionSpannable.setSpan(ForegroundColorSpan(descriptionColor), 0, descriptionSpannable.length, SPAN_EXCLUSIVE_EXCLUSIVE)
    textView.append(descriptionSpannable)
}

@BindingAdapter("firstText", "firstTextColor", "secondText", "secondTextColor", requireAll = true)
fun setText(textView: TextView, firstText: String, firstTextColor: Int = 0, secondText: String, secondTextColor: Int = 0) {
    // First text
    val enumerationSpannable = SpannableString("$firstText ")
    // Same layout as the enumeration adapter above, but without the bold option.
    enumerationSpannable.setSpan(ForegroundColorSpan(firstTextColor), 0, enumerationSpannable.length, SPAN_EXCLUSIVE_EXCLUSIVE)
    textView.text = enumerationSpannable

    // Second text
    val descriptionSpannable = SpannableString(secondText)
    descriptionSpannable.setSpan(ForegroundColorSpan(secondTextColor), 0, descriptionSpannable.length, SPAN_EXCLUSIVE_EXCLUSIVE)
    textView.append(descriptionSpannable)
}

@BindingAdapter("animateToAlpha")
fun animateToAlpha(view: View, alphaValue: Float): ViewPropertyAnimator{
    // A ViewPropertyAnimator starts on its own, so the returned animator needs no start call.
    return view.animate().alpha(alphaValue)
}

@BindingAdapter("cursorFixPosition")
fun EditText.handleCursorPosition(cursorPosition: CursorPosition) {
    addTextChangedListener(object : TextWatcher{

        // These two values carry state from beforeTextChanged into afterTextChanged for the KEEP
        // mode.
        private var previousLength: Int = 0
        private var selectionEnd = 0

        override fun afterTextChanged(editable: Editable?) {
            when(cursorPosition){
                CursorPosition.START -> setSelection(0)
                CursorPosition.END -> setSelection(text.toString().length)
                CursorPosition.KEEP -> {
                    // KEEP shifts the cursor by the change in length. With the cursor at 3,
                    // pasting 2 characters moves it to 5, and deleting makes addedChars negative.
                    // The min keeps the position within the text.
                    val addedChars = text.toString().length - previousLength
                    val newCursorPosition = selectionEnd + addedChars
                    setSelection(min(newCursorPosition, text.toString().length))
                }
            }
        }

        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            previousLength = length()
            // The receiver is qualified because the EditText's selectionEnd is needed here, not a
            // member of the watcher object.
            selectionEnd = this@handleCursorPosition.selectionEnd
        }

        override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

        }

    })
}

@BindingAdapter("errorResource")
fun EditText.setErrorResource(@StringRes resId: Int?) {
    // A null id clears both the error message and its icon.
    if (resId != null) {
        error = context.getString(resId)
    } else {
        error = null
    }
}

@BindingAdapter("textRes")
fun TextView?.setResText(textRes: Int?) {
    // Nothing happens for a null id or view, so the previous text stays.
    if (textRes != null && this != null) {
        setText(textRes)
    }
}

@BindingAdapter("imgRes")
fun ImageView?.setResImage(imgRes: Int?) {
    if (imgRes != null && this != null) {
        setImageResource(imgRes)
    }
}

@BindingAdapter("imgUrl")
fun ImageView.loadImageUrl(url: String?){
    // A null or empty URL skips the Picasso load and leaves the current image in place.
    if(url?.isNotEmpty() == true){
        Picasso.get().load(url).into(this)
    }
}

@BindingAdapter("imgLocalUri")
fun ImageView.loadImageUri(uri: Uri?){
    if(uri != null){
        Picasso.get().load(uri).into(this)
    }
}

@BindingAdapter("htmlText")
fun setHtmlText(textView: TextView, text: String?) {
    // Null handling is left to the setHtmlText extension.
    textView.setHtmlText(text)
}

@BindingAdapter("htmlTextRes")
fun TextView.setHtmlTextRes(@StringRes resId: Int?) {
    // A null resource clears the text instead of leaving old HTML in place.
    if(resId != null) {
        setHtmlText(this, context.getString(resId))
    } else {
        text = null
    }
}

// Labels whose deposit item is always hidden
private val retentionLabels = listOf("Retenciones")
@BindingAdapter("amountTax", "labelStr", requireAll = true)
fun View.hideDepositItem(money: MaterialMoney?, labelStr: String = "") {
    // The view is hidden when there is no amount or the label is in retentionLabels. With an
    // amount and the label "Retenciones" it is hidden, and with any other label it is shown.
    if (money == null) {
        isVisible = false
    } else {
        if (retentionLabels.contains(labelStr)) {
            isVisible = false
        } else {
            isVisible = true
        }
    }
}

@BindingAdapter("gender")
fun bindGender(textView: TextView, gender: Gender?) {
    // A null or unmatched gender clears the text.
    when(gender){
        Gender.Male -> textView.setText(R.string.gender_male)
        Gender.Female -> textView.setText(R.string.gender_female)
        else -> textView.text = ""
    }
}

@BindingAdapter("userFullName")
fun bindUserFullName(textView: TextView, userSession: UserSession?){
    userSession?.also {
        // Builds the first name followed by the middle name when present, so "Ana" and "Maria"
        // give "Ana Maria". No last name is added.
        val stringBuilder = StringBuilder().run {
            append(it.firstName)
            it.middleName?.also { this.append(" ").append(it) }
            this
        }
        textView.text = stringBuilder.toString()
    }?: run{
        textView.text = ""
    }
}

@BindingAdapter("app:visibleOrGone")
fun View.visibleOrGone(visible: Boolean) {
    /**
     * If visible, show the view, otherwise hide the view
     */
    this.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * With requireAll false, any subset of these attributes may be set. Missing color values arrive as
 * null and fall back to the white and gray700 resources below.
 */
@BindingAdapter(
    "app:ttbText",
    "app:ttbSize",
    "app:ttbTextSize",
    "app:ttbBackgroundColor",
    "app:ttbTextColor",
    requireAll = false
)
fun loadTextToBitmap(
    imageView: ImageView,
    textToBitmap: String,
    size: Int = 0,
    textSize: Int = 0,
    ttbBackgroundColor: Int? = null,
    ttbTextColor: Int? = null
) {
    imageView.setImageBitmap(
        TextBitmapBuilder(imageView.context)
            .setText(textToBitmap)
            .setIconSize(size)
            .setTextSizeSp(textSize)
            .setTextColor(
                ttbTextColor ?: ContextCompat.getColor(imageView.context, R.color.white_ixvaza)
            )
            .setBackgroundColor(
                ttbBackgroundColor ?: ContextCompat.getColor(imageView.context, R.color.gray700)
            )
            .build()
    )
}
