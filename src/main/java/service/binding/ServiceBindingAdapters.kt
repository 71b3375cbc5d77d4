/*
 * Data binding adapters that choose each view's image, text, visibility or input settings by
 * matching the subtype of a ServiceSelection's company. Each adapter stands alone and is invoked
 * by the binding layer with the bound value. In most adapters that take a nullable selection, a
 * null or unmatched company falls to an else branch that leaves the view untouched; a few instead
 * hide the view or set a default. JvmName fixes the generated Java class name to
 * ServiceBindingAdapters, so Java code refers to these functions under that name.
 */
@file:JvmName("ServiceBindingAdapters")

package service.binding

import android.graphics.PorterDuff
import android.graphics.Typeface
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.ixvaza.mpossdk.R
import com.ixvaza.viewutils.extensions.spannableText
import com.ixvaza.viewutils.extensions.spannableUrl
import com.model.ixvaza.digitalWallet.selreRen.Company
import com.model.ixvaza.digitalWallet.selreRen.Company.NoServiceCompany
import com.model.ixvaza.digitalWallet.selreRen.Company.ServiceCompany
import walletpay.ServiceSelection

/**
 * A null selection makes service?.company null, which no is-check matches, so it reaches the else
 * branch and the image stays as it was. The same holds for a ServiceCompany subtype without a
 * branch here, such as SecondaryServiceSeven.
 */
@BindingAdapter("serviceLogo")
fun setServiceLogo(imageView: ImageView, service: ServiceSelection?) = when (service?.company) {
    is ServiceCompany.ServiceEight ->
        imageView.setImageResource(R.drawable.logo_saeta)
    is ServiceCompany.PrimaryServiceSeven ->
        imageView.setImageResource(R.drawable.logo_sube1)
    is NoServiceCompany.DirectCompany ->
        imageView.setImageResource(R.drawable.logo_tuenti)
    is NoServiceCompany.IndirectCompany ->
        imageView.setImageResource(R.drawable.logo_movistar)
    is NoServiceCompany.ThirdPartyCompany ->
        imageView.setImageResource(R.drawable.logo_claro)
    is NoServiceCompany.ExternalCompany ->
        imageView.setImageResource(R.drawable.logo_personal)
    else -> {}
}

/**
 * The view is made visible first, so a view hidden by an earlier binding reappears when the
 * selection changes to one of the two ServiceCompany branches. Every other company, and null,
 * hides it.
 */
@BindingAdapter("extraInfoLogo")
fun setExtraInfoLogo(imageView: ImageView, service: ServiceSelection?) {
    imageView.visibility = View.VISIBLE
    when (service?.company) {
        is ServiceCompany.ServiceEight -> {
            imageView.setImageResource(R.drawable.acreditar_sube_32)
            // SRC_ATOP draws the primary color only over the drawable's opaque pixels, so the
            // shared icon is tinted while keeping its shape.
            imageView.setColorFilter(ContextCompat.getColor(imageView.context, R.color.primary), PorterDuff.Mode.SRC_ATOP)
            imageView.visibility = View.VISIBLE
        }
        is ServiceCompany.PrimaryServiceSeven -> {
            imageView.setImageResource(R.drawable.acreditar_sube_32)
            imageView.setColorFilter(ContextCompat.getColor(imageView.context, R.color.primary), PorterDuff.Mode.SRC_ATOP)
        }
        else -> imageView.visibility = View.GONE
    }
}

/**
 * Same mapping as setServiceLogo except for the two ServiceCompany branches, which use different
 * drawables. Null and unmatched companies leave the image unchanged.
 */
@BindingAdapter("serviceLogoForPaySucces")
fun setServiceLogoForPaySuccess(imageView: ImageView, service: ServiceSelection?) = when (service?.company) {
    is ServiceCompany.ServiceEight ->
        imageView.setImageResource(R.drawable.logo_saeta_rec)
    is ServiceCompany.PrimaryServiceSeven ->
        imageView.setImageResource(R.drawable.logo_sube)
    is NoServiceCompany.DirectCompany ->
        imageView.setImageResource(R.drawable.logo_tuenti)
    is NoServiceCompany.IndirectCompany ->
        imageView.setImageResource(R.drawable.logo_movistar)
    is NoServiceCompany.ThirdPartyCompany ->
        imageView.setImageResource(R.drawable.logo_claro)
    is NoServiceCompany.ExternalCompany ->
        imageView.setImageResource(R.drawable.logo_personal)
    else -> {}
}

/**
 * Takes a non-null Company directly rather than a selection. Only the two listed ServiceCompany
 * subtypes set an image; any other company keeps the current one.
 */
@BindingAdapter("companyLogo")
fun setCompanyLogo(imageView: ImageView, company: Company) = when (company) {
    is ServiceCompany.ServiceEight ->
        imageView.setImageResource(R.drawable.logo_saeta_rec)
    is ServiceCompany.PrimaryServiceSeven ->
        imageView.setImageResource(R.drawable.logo_sube_rec)
    else -> {}
}

/**
 * The when is used as an expression with no else, so it compiles only while its branches cover
 * every subtype of the company's type. Adding a Company subtype stops this and
 * setServiceCompanyName from compiling until a branch is added. SecondaryServiceSeven shares the
 * sube string.
 */
@BindingAdapter("serviceSuccessTitle")
fun setServiceSuccessTitle(textView: TextView, service: ServiceSelection) {
    val companyName = when (service.company) {
        is ServiceCompany.ServiceEight -> textView.context.getString(R.string.saeta)
        is ServiceCompany.PrimaryServiceSeven -> textView.context.getString(R.string.sube)
        is NoServiceCompany.DirectCompany -> textView.context.getString(R.string.tuenti)
        is NoServiceCompany.IndirectCompany -> textView.context.getString(R.string.movistar)
        is NoServiceCompany.ThirdPartyCompany -> textView.context.getString(R.string.claro)
        is NoServiceCompany.ExternalCompany -> textView.context.getString(R.string.personal)
        is ServiceCompany.SecondaryServiceSeven -> textView.context.getString(R.string.sube)
    }
    // The company name is passed as the single format argument of recharge_success_title.
    textView.text = textView.context.getString(R.string.recharge_success_title, companyName)
}

@BindingAdapter("serviceCardAsset")
fun setServiceCardAsset(imageView: ImageView, service: ServiceSelection?) = when (service?.company) {
    is ServiceCompany.ServiceEight -> imageView.setImageResource(R.drawable.card_saeta)
    is ServiceCompany.PrimaryServiceSeven -> imageView.setImageResource(R.drawable.card_sube)
    is NoServiceCompany.DirectCompany -> imageView.setImageResource(R.drawable.card_tuenti)
    is NoServiceCompany.IndirectCompany -> imageView.setImageResource(R.drawable.card_movistar)
    is NoServiceCompany.ThirdPartyCompany -> imageView.setImageResource(R.drawable.card_claro)
    is NoServiceCompany.ExternalCompany -> imageView.setImageResource(R.drawable.card_personal)
    else -> {}
}

/**
 * Mirrors setServiceCardAsset with the small drawable variants, so the two mappings need the same
 * branches when a company is added.
 */
@BindingAdapter("serviceCardAssetSmall")
fun setServiceCardAssetSmall(imageView: ImageView, service: ServiceSelection?) = when (service?.company) {
    is ServiceCompany.ServiceEight -> imageView.setImageResource(R.drawable.card_saeta_small)
    is ServiceCompany.PrimaryServiceSeven -> imageView.setImageResource(R.drawable.card_sube_small)
    is NoServiceCompany.DirectCompany -> imageView.setImageResource(R.drawable.card_tuenti_small)
    is NoServiceCompany.IndirectCompany -> imageView.setImageResource(R.drawable.card_movistar_small)
    is NoServiceCompany.ThirdPartyCompany -> imageView.setImageResource(R.drawable.card_claro_small)
    is NoServiceCompany.ExternalCompany -> imageView.setImageResource(R.drawable.card_personal_small)
    else -> {}
}

/**
 * ServiceEight, null and unmatched companies leave visibility as it is, so the view keeps whatever
 * state the layout or an earlier binding gave it.
 */
@BindingAdapter("serviceCardHint")
fun setServiceCardHintVisibility(textView: TextView, service: ServiceSelection?) {
    when (service?.company) {
        is ServiceCompany.ServiceEight -> {}
        is ServiceCompany.PrimaryServiceSeven -> textView.visibility = View.GONE
        is NoServiceCompany -> {
            textView.visibility = View.VISIBLE
            textView.context.getString(R.string.recharge_phone_card_hint)
        }
        else -> {}
    }
}

/**
 * Exhaustive in the same way as setServiceSuccessTitle, so the selection must be non-null and
 * every company subtype needs a branch.
 */
@BindingAdapter("serviceCompanyName")
fun setServiceCompanyName(textView: TextView, service: ServiceSelection) {
    textView.text = when (service.company) {
        is ServiceCompany.ServiceEight -> textView.context.getString(R.string.saeta)
        is ServiceCompany.PrimaryServiceSeven -> textView.context.getString(R.string.sube)
        is NoServiceCompany.DirectCompany -> textView.context.getString(R.string.tuenti)
        is NoServiceCompany.IndirectCompany -> textView.context.getString(R.string.movistar)
        is NoServiceCompany.ThirdPartyCompany -> textView.context.getString(R.string.claro)
        is NoServiceCompany.ExternalCompany -> textView.context.getString(R.string.personal)
        is ServiceCompany.SecondaryServiceSeven -> textView.context.getString(R.string.sube)
    }
}

/**
 * Every NoServiceCompany subtype shares one phone description, matched through the parent type.
 */
@BindingAdapter("serviceDescriptionText")
fun setServiceDescriptionText(textView: TextView, service: ServiceSelection?) {
    when (service?.company) {
        is ServiceCompany.ServiceEight -> textView.text = textView.context.getString(R.string.cargar_saeta_descripcion)
        is ServiceCompany.PrimaryServiceSeven -> textView.text = textView.context.getString(R.string.cargar_sube_descripcion)
        is NoServiceCompany -> textView.text = textView.context.getString(R.string.service_input_phone_description)
        else -> {}
    }
}

@BindingAdapter("serviceInputType")
fun setServiceInputType(editText: EditText, service: ServiceSelection?) {
    // A company matched by no branch keeps the field's current input type, keys, hint and
    // filters.
    when (service?.company) {
        is ServiceCompany.ServiceEight -> {
            editText.inputType = InputType.TYPE_CLASS_NUMBER
            editText.keyListener = DigitsKeyListener.getInstance("0123456789")
            editText.hint = "ej: 1 343 876"
            // Up to 8 characters may be typed here, while truncateAccountId keeps at most 7 digits
            // for this company.
            editText.filters = arrayOf(InputFilter.LengthFilter(8))
        }
        is ServiceCompany.PrimaryServiceSeven -> {
            editText.inputType = InputType.TYPE_CLASS_NUMBER
            editText.keyListener = DigitsKeyListener.getInstance("0123456789")
            editText.hint = "ej: 8568 3435 8766 8888"
            // The cap of 19 fits the hint's layout of four groups of four digits with three spaces
            // between them.
            editText.filters = arrayOf(InputFilter.LengthFilter(19))
        }
        is NoServiceCompany -> {
            editText.inputType = InputType.TYPE_CLASS_PHONE
            editText.keyListener = DigitsKeyListener.getInstance("0123456789")
            editText.hint = "ej: 11 3435 8766"
            // The cap of 10 equals the digit count that isValidAccountNumber requires for
            // NoServiceCompany.
            editText.filters = arrayOf(InputFilter.LengthFilter(10))
        }
        else -> {}
    }
}

/**
 * Titles are literal strings rather than resources. All four NoServiceCompany subtypes share one
 * title, and null or any other company leaves the text unchanged.
 */
@BindingAdapter("carrierListTitleText")
fun setCarrierListTitle(textView: TextView, service: ServiceSelection?) {
    when (service?.company) {
        is ServiceCompany.ServiceEight -> textView.text = "Cargar SAETA"
        is ServiceCompany.PrimaryServiceSeven -> textView.text = "Cargar SUBE"
        is NoServiceCompany.DirectCompany -> textView.text = "Recargar Celular"
        is NoServiceCompany.IndirectCompany -> textView.text = "Recargar Celular"
        is NoServiceCompany.ThirdPartyCompany -> textView.text = "Recargar Celular"
        is NoServiceCompany.ExternalCompany -> textView.text = "Recargar Celular"
        else -> {}
    }
}

/**
 * Shows the view only for the two ServiceCompany branches and hides it for everything else,
 * including a null selection. This is the same split that setExtraInfoLogo applies.
 */
@BindingAdapter("extraInfoAvailable")
fun setExtraInfoVisibility(view: View, service: ServiceSelection?) {
    when (service?.company) {
        is ServiceCompany.ServiceEight -> {
            view.visibility = View.VISIBLE
        }
        is ServiceCompany.PrimaryServiceSeven -> {
            view.visibility = View.VISIBLE
        }
        else -> view.visibility = View.GONE
    }
}

@BindingAdapter("linkInfoText")
fun setLinkInfoText(textView: TextView, service: ServiceSelection?) {
    when (service?.company) {
        is ServiceCompany.ServiceEight -> {
            // getText keeps any styling spans in the resource, while getString below returns plain
            // text.
            val info = textView.context.getText(R.string.link_info_saeta)
            val more = textView.context.getString(R.string.link_saeta_more)
            textView.text = textView.spannableUrl(info, more, Typeface.BOLD)
            // LinkMovementMethod makes link spans in the text respond to taps; without it they are
            // drawn but do nothing.
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
        is ServiceCompany.PrimaryServiceSeven -> {
            val info = textView.context.getText(R.string.link_info_sube)
            val more = textView.context.getString(R.string.link_sube_more)
            textView.text = textView.spannableUrl(info, more, Typeface.BOLD)
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
        else -> {}
    }
}

@BindingAdapter("extraInfoDescription")
fun setExtraInfoDescription(textView: TextView, service: ServiceSelection?) {
    when (service?.company) {
        is ServiceCompany.ServiceEight -> {
            // ServiceEight gets plain text with no movement method, while PrimaryServiceSeven
            // below gets styled text with tappable links.
            textView.text = textView.context.getString(R.string.extra_info_saeta)
        }
        is ServiceCompany.PrimaryServiceSeven -> {
            val info = textView.context.getText(R.string.extra_info_sube)
            val color = ContextCompat.getColor(textView.context, R.color.primary)
            textView.text = textView.spannableText(info, color, Typeface.BOLD, listOf(textView.context.getString(R.string.link_sube_terminal), textView.context.getString(R.string.link_sube_charge)))
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
        else -> {}
    }
}

/**
 * Unlike most adapters here, the else branch sets a generic notice, so null and every other
 * company also overwrite the text.
 */
@BindingAdapter("serviceRechargeNoticeText")
fun setServiceRechargeNoticeText(textView: TextView, service: ServiceSelection?) {
    when (service?.company) {
        is ServiceCompany.ServiceEight -> textView.text = textView.context.getString(R.string.recharge_notice_saeta)
        is ServiceCompany.PrimaryServiceSeven -> textView.text = textView.context.getString(R.string.recharge_notice_sube)
        else -> textView.text = textView.context.getString(R.string.recharge_notice)
    }
}

/**
 * The strings are matched exactly and case-sensitively; any other value, such as "transport",
 * leaves the text unchanged.
 */
@BindingAdapter("carrierType")
fun setCarrierTypeTitle(textView: TextView, service: String) {
    when(service) {
        "Transport" -> textView.text = textView.context.getString(R.string.transport_recharge_title)
        "Phone" -> textView.text = textView.context.getString(R.string.phone_recharge_title)
    }
}

/**
 * Only PrimaryServiceSeven gets a distinct background. Every other branch, and the else, use
 * circle_white.
 */
@BindingAdapter("serviceLogoCircleBackground")
fun setServiceLogoCircleBackground(imageView: ImageView, company: Company) = when (company) {
    is ServiceCompany.ServiceEight -> imageView.setBackgroundResource(R.drawable.circle_white)
    is ServiceCompany.PrimaryServiceSeven -> imageView.setBackgroundResource(R.drawable.circle_sube_color)
    is ServiceCompany.SecondaryServiceSeven -> imageView.setBackgroundResource(R.drawable.circle_white)
    is NoServiceCompany.DirectCompany -> imageView.setBackgroundResource(R.drawable.circle_white)
    is NoServiceCompany.IndirectCompany -> imageView.setBackgroundResource(R.drawable.circle_white)
    is NoServiceCompany.ThirdPartyCompany -> imageView.setBackgroundResource(R.drawable.circle_white)
    is NoServiceCompany.ExternalCompany -> imageView.setBackgroundResource(R.drawable.circle_white)
    else -> imageView.setBackgroundResource(R.drawable.circle_white)
}

/**
 * BindingAdapter requires all listed attributes by default, so this runs only when a layout sets
 * both serviceName and isEditMode on the same view. Companies other than the two matched give an
 * empty name, so both prompts end at "esta" with no company word.
 */
@BindingAdapter("serviceName", "isEditMode")
fun setCompanyPrompt(textView: TextView, company: Company, isEditMode: Boolean) {
    val name = when (company) {
        is ServiceCompany.PrimaryServiceSeven -> "SUBE"
        is ServiceCompany.ServiceEight -> "SAETA"
        else -> ""
    }
    textView.text = if (isEditMode) "Edite el nombre de esta $name" else "¿Querés guardar esta $name?"
}
