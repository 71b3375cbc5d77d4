/*
 * Data binding adapters render account balances, lists of detail rows and account movements into
 * Android views: amounts, descriptions, icons, colours, dated badges and the visibility of detail
 * sections. Most movement adapters switch on the subtype of the movement's origin, and branch
 * order matters where a parent type and one of its subtypes are both tested. resolveMovementColor
 * is the single colour rule, used by the background adapter and, through applyIcon, by both icon
 * adapters. applyDateStyle holds the badge styling for every origin case of the date adapter. Null
 * inputs are handled per adapter: some return and leave the view as it was, while others clear the
 * text or hide the view.
 */
@file:JvmName("MovementBindingAdapters")

package app.movement.binding

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.BindingAdapter
import app.account.AccountBalance
import app.account.AccountMovement
import app.account.BalanceType
import app.account.EntryType
import app.account.Movement
import app.account.VelneLor
import app.bitmap.BitmapUtils
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.VelneLorExtraBinding
import com.ixvaza.utils.bindAmount
import com.ixvaza.utils.bindNegativeAmount
import androidx.core.content.res.ResourcesCompat
import org.joda.time.DateTime

/**
 * requireAll = false lets any of the four attributes be left unset, so each one can arrive as null
 * and is checked before use.
 */
@BindingAdapter(value = ["balance", "balanceSizeRatio", "balanceHiddenStatus", "balanceHiddenMask"], requireAll = false)
fun bindBalance(textView: TextView, balance: AccountBalance?, ratio: Float?, hidden: Boolean?, mask: String?) {
    // A null balance returns at once and leaves whatever text the view already had.
    balance ?: return
    // Hiding wins over the amount: when the flag is true, the mask replaces the amount, or seven
    // asterisks when no mask is bound, and the balance type is never read. A null flag counts as
    // not hidden.
    if (hidden == true) {
        textView.text = mask ?: "*******"
        return
    }
    // NEGATIVE goes through bindNegativeAmount and POSITIVE_OR_ZERO through bindAmount; the size
    // ratio is passed along unchanged, null included.
    when (balance.type) {
        BalanceType.NEGATIVE -> textView.bindNegativeAmount(balance.amount, ratio)
        BalanceType.POSITIVE_OR_ZERO -> textView.bindAmount(balance.amount, ratio)
    }
}

/**
 * Rebuilds the container's children from the list each time the attribute changes, one inflated
 * VelneLorExtraBinding per entry, in list order.
 */
@BindingAdapter(value = ["jalvoNo"])
fun bindJalvoNo(linearLayout: LinearLayout, details: List<VelneLor>?) {
    // Clearing first keeps a rebind from stacking the new rows under the old ones.
    linearLayout.removeAllViews()
    if (details.isNullOrEmpty()) {
        // INVISIBLE rather than GONE, so an empty or null list still keeps the container's space
        // in the layout.
        linearLayout.visibility = View.INVISIBLE
        return
    }
    linearLayout.visibility = View.VISIBLE
    details.forEach {
        VelneLorExtraBinding.inflate(LayoutInflater.from(linearLayout.context), linearLayout,
            true).apply {
            detail = it
            executePendingBindings()
        }
    }
}

/**
 * Debit entries go through bindNegativeAmount and Credit entries through bindAmount; a null
 * movement, or any other entry type, leaves the text as it was.
 */
@BindingAdapter(value = ["movementAmount", "amountSizeRatio"], requireAll = false)
fun bindMovementAmount(textView: TextView, movement: AccountMovement?, ratio: Float?) {
    movement?.let {
        when (it.entryType) {
            EntryType.Debit -> textView.bindNegativeAmount(it.amount, ratio)
            EntryType.Credit -> textView.bindAmount(it.amount, ratio)
            else -> Unit
        }
    }
}


/**
 * Styles a rounded date badge for a movement: the origin subtype picks the text and tint colours
 * and the string template, and applyDateStyle formats availableAtDate into that template.
 */
@BindingAdapter(value = ["movementAvailableDate"])
fun bindMovementAvailableDate(textView: TextView, movement: AccountMovement?) {
    // The origin is read with a safe call, so a null movement reaches the first branch without
    // throwing.
    val room = movement?.origin

    // With no movement or no origin, the text and the compound drawables are cleared, so a reused
    // view does not keep an earlier badge.
    if (movement == null) {
        textView.text = ""
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    } else if (room == null) {
        textView.text = ""
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    } else {
        // Branches are tried top to bottom and the first match wins, so the
        // Payment.Described.Dated branch must stay above the broader Payment branch; below it,
        // that branch would never be reached. For example, a Dated payment gets the Gamma colours
        // and the debit detail string, while a Payment.Cash gets the Delta colours and the
        // recharge string. Subtypes not named, such as Settlement.Dismissed, fall to else and get
        // the Gamma colours and the recharge string.
        when (room) {
            is Movement.Payment.Described.Dated -> applyDateStyle(textView,
                R.color.colorGamma,
                R.color.colorGammaLight,
                R.string.movement_debit_detail_date,
                R.drawable.success_16,
                movement.availableAtDate
            )

            is Movement.Payment,
            is Movement.Tagged -> applyDateStyle(textView,
                R.color.colorDelta,
                R.color.colorDeltaLight,
                R.string.movement_recharge_detail_date,
                R.drawable.success_16,
                movement.availableAtDate)

            is Movement.Settlement.Rejected,
            is Movement.Open -> applyDateStyle(textView,
                R.color.colorDelta,
                R.color.colorDeltaLight,
                R.string.movement_refund_detail_date,
                R.drawable.success_16,
                movement.availableAtDate)

            is Movement.Settlement.Confirmed -> applyDateStyle(textView,
                R.color.colorDelta,
                R.color.colorDeltaLight,
                R.string.movement_refund_detail_date,
                R.drawable.success_16,
                movement.availableAtDate)

            is Movement.Settlement.Reversed -> applyDateStyle(textView,
                R.color.colorDelta,
                R.color.colorDeltaLight,
                R.string.movement_refund_detail_date,
                R.drawable.success_16,
                movement.availableAtDate)

            is Movement.Settlement.Cancelled -> applyDateStyle(textView,
                R.color.colorDelta,
                R.color.colorDeltaLight,
                R.string.movement_recharge_detail_date,
                R.drawable.success_16,
                movement.availableAtDate)

            is Movement.Settlement.Expired -> applyDateStyle(textView,
                R.color.colorDelta,
                R.color.colorDeltaLight,
                R.string.movement_recharge_detail_date,
                R.drawable.success_16,
                movement.availableAtDate)

            is Movement.IdentifiedMovement -> applyDateStyle(textView,
                R.color.colorGamma,
                R.color.colorGammaLight,
                R.string.movement_detail_date,
                R.drawable.success_16,
                movement.availableAtDate)

            is Movement.Outcome.Approved -> applyDateStyle(textView,
                R.color.colorGamma,
                R.color.colorGammaLight,
                R.string.movement_refund_detail_date,
                R.drawable.success_16,
                movement.availableAtDate
            )

            is Movement.Idle -> applyDateStyle(textView,
                R.color.colorGamma,
                R.color.colorGammaLight,
                R.string.movement_cash_in_detail_date,
                R.drawable.success_16,
                movement.availableAtDate)

            is Movement.Empty -> applyDateStyle(textView,
                R.color.colorGamma,
                R.color.colorGammaLight,
                R.string.movement_refund_detail_date,
                R.drawable.success_16,
                movement.availableAtDate)

            is Movement.Alert -> applyDateStyle(textView,
                R.color.colorGamma,
                R.color.colorGammaLight,
                R.string.movement_refund_detail_date,
                R.drawable.success_16,
                movement.availableAtDate)

            is Movement.Lookup -> applyDateStyle(textView,
                R.color.colorWarning,
                R.color.colorWarningLight,
                R.string.movement_recharge_detail_date,
                R.drawable.success_16,
                movement.availableAtDate)

            else -> applyDateStyle(textView,
                R.color.colorGamma,
                R.color.colorGammaLight,
                R.string.movement_recharge_detail_date,
                R.drawable.success_16,
                movement.availableAtDate)
        }
    }
}

/**
 * Applies one badge style to the view. The message resource must take one format argument, which
 * receives the formatted date. The icon is passed in by the caller rather than chosen here.
 */
private fun applyDateStyle(
    view: TextView,
    @ColorRes textColor: Int,
    @ColorRes bgColor: Int,
    message: Int,
    @DrawableRes img: Int,
    time: DateTime) {
    // Both colour resources are turned into colour ints once, and the text colour is reused below
    // for the icon tint.
    val colorStateText = ResourcesCompat.getColor(view.context.resources, textColor, null)
    val colorStateBg = ResourcesCompat.getColor(view.context.resources, bgColor, null)
    view.setTextColor(colorStateText)
    // The quoted words in the Joda pattern stay literal. For 5 March at 14:07 the result is "05 de
    // ", then the month name in the default locale, then " a las 14:07", and that string fills the
    // message placeholder.
    view.text = view.context.getString(message, time.toString("dd 'de' MMMM 'a las' HH:mm"))
    // The rounded shape is set as the background and then tinted with the light colour through the
    // view's tint list, so one shape resource serves every colour pair.
    view.setBackgroundResource(R.drawable.secondary_ligth_rounded_background_12)
    ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(colorStateBg))
    // The leading icon is loaded and tinted with the text colour, then placed to the left of the
    // text at its intrinsic size.
    val availableDrawable = ResourcesCompat.getDrawable(view.context.resources, img, null)
    BitmapUtils.tintDrawable(availableDrawable, colorStateText)
    view.setCompoundDrawablesWithIntrinsicBounds(availableDrawable, null, null, null)
}

/**
 * Fills the whole view background with the movement's colour; a null movement gets the Gamma
 * colour from resolveMovementColor.
 */
@BindingAdapter("movementColor")
fun bindMovementColor(view: View, movement: AccountMovement?) {
    val context = view.context
    view.setBackgroundColor(resolveMovementColor(context, movement))
}

/**
 * Uses the movement's own description and falls back to a string chosen by origin only when that
 * description is empty. A null description is written as null. When the origin maps to no string,
 * as Ready does, the text also becomes null. A null movement leaves the view untouched.
 */
@BindingAdapter("movementDescription")
fun bindMovementDescription(textView: TextView, movement: AccountMovement?) = movement?.let {
    var text: CharSequence? = it.description
    // The bound reference textView.context::getString turns the resource id into text, and it is
    // not called at all when the lookup returns null.
    if (text?.isEmpty() == true) text = getMovementDescriptionRes(it.origin)?.let(textView.context::getString)
    textView.text = text
}

/**
 * Lookup.Forward and Lookup.Backward get their long tax strings here. Every other origin, and a
 * null movement, goes through bindMovementDescription, which does nothing for null.
 */
@BindingAdapter("movementFullDescription")
fun bindMovementFullDescription(textView: TextView, movement: AccountMovement?) =
    when (movement?.origin) {
        is Movement.Lookup.Forward -> {
            textView.setText(R.string.account_movement_tax_debit_full)
        }

        is Movement.Lookup.Backward -> {
            textView.setText(R.string.account_movement_tax_credit_full)
        }

        else -> {
            bindMovementDescription(textView, movement)
        }
    }

/**
 * Maps each origin subtype to a short description string, or to null for Ready. The when has no
 * else but yields a value, so the compiler requires it to cover every Movement subtype; a new
 * subtype will not compile until it gets a branch here and in both mappings of each icon adapter.
 * No branch here tests a parent type alongside its own subtype, so the order of the branches does
 * not change the result.
 */
private fun getMovementDescriptionRes(origin: Movement) = when (origin) {
    is Movement.IdentifiedMovement.Deposit -> R.string.account_movement_sales
    is Movement.IdentifiedMovement.Withdrawal -> R.string.account_movement_sale_mpos
    is Movement.IdentifiedMovement.Refund2 -> R.string.account_movement_sale_qr
    is Movement.IdentifiedMovement.Transfer -> R.string.account_movement_sale_ecommerce
    is Movement.Settlement.Confirmed -> R.string.account_movement_refund_mpos
    is Movement.Settlement.Rejected -> R.string.account_movement_refund_mpos
    is Movement.Settlement.Reversed -> R.string.account_movement_refund_ecommerce
    is Movement.Settlement.Cancelled -> R.string.account_movement_refund_atm
    is Movement.Settlement.Expired -> R.string.account_movement_refund_purchase
    is Movement.Settlement.Dismissed -> R.string.account_movement_refund_qr
    is Movement.Unknown -> R.string.account_movement_deposit
    is Movement.Empty -> R.string.account_movement_atm
    is Movement.Alert.Info -> R.string.account_movement_purchase
    is Movement.Alert.Blocked -> R.string.account_movement_purchase_qr
    is Movement.Closed -> R.string.account_movement_service_payment
    is Movement.Outcome.Approved -> R.string.account_movement_recharge_sube
    is Movement.Outcome.Declined -> R.string.account_movement_recharge_phone
    is Movement.Outcome.Granted -> R.string.account_movement_recharge_phone
    is Movement.Outcome.Pardoned -> R.string.account_movement_recharge_phone
    is Movement.Outcome.Waived -> R.string.account_movement_recharge_phone
    is Movement.Outcome.Deferred -> R.string.account_movement_recharge_phone
    is Movement.Idle -> R.string.account_movement_cash_in
    is Movement.Tagged.Secondary -> R.string.account_movement_deposit
    is Movement.Tagged.Primary -> R.string.account_movement_withdrawal
    is Movement.Open -> R.string.account_movement_cashout_reversal
    is Movement.Payment.Described -> R.string.account_movement_adjustment_debit
    is Movement.Payment.Cash -> R.string.account_movement_adjustment_credit
    is Movement.Payment.Card -> R.string.account_movement_wt_adjustment_net
    is Movement.Payment.Bank -> R.string.account_movement_wt_adjustment_gross
    is Movement.Lookup.Forward -> R.string.account_movement_tax_debit
    is Movement.Lookup.Backward -> R.string.account_movement_tax_credit
    is Movement.Ready -> null
}

/**
 * Shows the movement's icon: two exhaustive mappings pick the 24 and 32 sized drawables by origin,
 * and applyIcon chooses between them and applies the colour. requireAll = false means the size and
 * tint flags may arrive as null.
 */
@BindingAdapter(value = ["movement", "movementBig", "paintMovement", "paintMovementBackground"], requireAll = false)
fun bindMovementIcon(
    imageView: ImageView,
    movement: AccountMovement?,
    isBig: Boolean?,
    paintMovement: Boolean?,
    paintBackground: Boolean?
) {
    // A null movement returns before any drawable is chosen.
    movement ?: return
    val origin = movement.origin
    // Arguments are evaluated left to right, so when the origin is Ready, the first mapping yields
    // null and ?: return exits before the second mapping or applyIcon runs, leaving the ImageView
    // as it was.
    imageView.applyIcon(
        movement,
        when (origin) {
            is Movement.IdentifiedMovement.Deposit -> R.drawable.movement_icon_sales_24
            is Movement.IdentifiedMovement.Withdrawal -> R.drawable.movement_icon_reader_24
            is Movement.IdentifiedMovement.Refund2 -> R.drawable.movement_icon_qr_24
            is Movement.IdentifiedMovement.Transfer -> R.drawable.movement_icon_ecommerce_24
            is Movement.Settlement.Confirmed -> R.drawable.movement_icon_refund_24
            is Movement.Settlement.Rejected -> R.drawable.movement_icon_refund_24
            is Movement.Settlement.Reversed -> R.drawable.movement_icon_refund_24
            is Movement.Settlement.Cancelled -> R.drawable.movement_icon_refund_cajero_24
            is Movement.Settlement.Expired -> R.drawable.movement_icon_refund_tarjeta_24
            is Movement.Settlement.Dismissed -> R.drawable.movement_icon_refund_24
            is Movement.Unknown -> R.drawable.movement_icon_deposit_24
            is Movement.Empty -> R.drawable.movement_icon_atm_24
            is Movement.Alert.Info -> R.drawable.movement_icon_purchase_24
            is Movement.Alert.Blocked -> R.drawable.movement_icon_qr_24
            is Movement.Closed -> R.drawable.movement_icon_services_24
            is Movement.Outcome.Approved -> R.drawable.movement_icon_sube_24
            is Movement.Outcome.Declined -> R.drawable.movement_icon_cell_24
            is Movement.Outcome.Granted -> R.drawable.movement_icon_cell_24
            is Movement.Outcome.Pardoned -> R.drawable.movement_icon_cell_24
            is Movement.Outcome.Waived -> R.drawable.movement_icon_cell_24
            is Movement.Outcome.Deferred -> R.drawable.movement_icon_cell_24
            is Movement.Idle -> R.drawable.movement_icon_cashin_24
            is Movement.Tagged -> R.drawable.movement_icon_debito_24
            is Movement.Open -> R.drawable.movement_icon_refund_24
            is Movement.Payment.Cash -> R.drawable.movement_icon_credito_24
            is Movement.Payment.Card -> R.drawable.movement_icon_credito_24
            is Movement.Payment.Bank -> R.drawable.movement_icon_credito_24
            is Movement.Payment.Described -> R.drawable.movement_icon_debito_24
            is Movement.Lookup -> R.drawable.movement_icon_debito_24
            is Movement.Ready -> null
        } ?: return,
        when (origin) {
            is Movement.IdentifiedMovement.Deposit -> R.drawable.movement_icon_sales_32
            is Movement.IdentifiedMovement.Withdrawal -> R.drawable.movement_icon_reader_32
            is Movement.IdentifiedMovement.Refund2 -> R.drawable.movement_icon_qr_32
            is Movement.IdentifiedMovement.Transfer -> R.drawable.movement_icon_ecommerce_32
            is Movement.Settlement.Confirmed -> R.drawable.movement_icon_refund_32
            is Movement.Settlement.Rejected -> R.drawable.movement_icon_refund_32
            is Movement.Settlement.Reversed -> R.drawable.movement_icon_refund_32
            is Movement.Settlement.Cancelled -> R.drawable.movement_icon_refund_cajero_32
            is Movement.Settlement.Expired -> R.drawable.movement_icon_refund_tarjeta_32
            is Movement.Settlement.Dismissed -> R.drawable.movement_icon_refund_32
            is Movement.Unknown -> R.drawable.movement_icon_deposit_32
            is Movement.Empty -> R.drawable.movement_icon_atm_32
            is Movement.Alert.Info -> R.drawable.movement_icon_purchase_32
            is Movement.Alert.Blocked -> R.drawable.movement_icon_qr_32
            is Movement.Closed -> R.drawable.movement_icon_services_32
            is Movement.Outcome.Approved -> R.drawable.movement_icon_sube_32
            is Movement.Outcome.Declined -> R.drawable.movement_icon_cell_32
            is Movement.Outcome.Granted -> R.drawable.movement_icon_cell_32
            is Movement.Outcome.Pardoned -> R.drawable.movement_icon_cell_32
            is Movement.Outcome.Waived -> R.drawable.movement_icon_cell_32
            is Movement.Outcome.Deferred -> R.drawable.movement_icon_cell_32
            is Movement.Idle -> R.drawable.movement_icon_cashin_32
            is Movement.Tagged -> R.drawable.movement_icon_debito_32
            is Movement.Open -> R.drawable.movement_icon_refund_32
            is Movement.Payment.Cash -> R.drawable.movement_icon_credito_32
            is Movement.Payment.Card -> R.drawable.movement_icon_credito_32
            is Movement.Payment.Bank -> R.drawable.movement_icon_credito_32
            is Movement.Payment.Described -> R.drawable.movement_icon_debito_32
            is Movement.Lookup -> R.drawable.movement_icon_debito_32
            is Movement.Ready -> null
        } ?: return,
        isBig,
        paintMovement, paintBackground)
}

/**
 * Sets the large drawable only when useBigDrawable is true, with null counting as false. It then
 * resolves the movement colour once and uses it for up to two optional effects, each applied only
 * when its flag is exactly true.
 */
private fun ImageView.applyIcon(
    movement: AccountMovement,
    @DrawableRes smallDrawableResource: Int,
    @DrawableRes bigDrawableResource: Int,
    useBigDrawable: Boolean?,
    useMovementColor: Boolean?,
    paintBackground: Boolean?
) {
    setImageResource(if (useBigDrawable == true) bigDrawableResource else smallDrawableResource)
    resolveMovementColor(context, movement).let {
        if (useMovementColor == true)
            // SRC_ATOP paints the colour only over the icon's non-transparent pixels, so the icon
            // keeps its shape and takes on the movement colour.
            setColorFilter(it, PorterDuff.Mode.SRC_ATOP)
        // The tint list only colours a background the ImageView already has; with no background
        // set, it has no visible effect.
        if (paintBackground == true) ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(it))
    }
}

/**
 * Uses the same icon lookup as bindMovementIcon, except for the four Outcome subtypes Granted,
 * Pardoned, Waived and Deferred, which get dedicated drawables, the same resource for both sizes.
 * The background is never tinted here. A null movement or a Ready origin leaves the view
 * unchanged.
 */
@BindingAdapter(value = ["velneLor", "movementBigDetail"], requireAll = false)
fun bindVelneLorIcon(
    imageView: ImageView,
    velneLor: AccountMovement?,
    isBig: Boolean?) {
    velneLor ?: return
    val origin = velneLor.origin

    imageView.applyIcon(
        velneLor,
        when (origin) {
            is Movement.IdentifiedMovement.Deposit -> R.drawable.movement_icon_sales_24
            is Movement.IdentifiedMovement.Withdrawal -> R.drawable.movement_icon_reader_24
            is Movement.IdentifiedMovement.Refund2 -> R.drawable.movement_icon_qr_24
            is Movement.IdentifiedMovement.Transfer -> R.drawable.movement_icon_ecommerce_24
            is Movement.Settlement.Confirmed -> R.drawable.movement_icon_refund_24
            is Movement.Settlement.Rejected -> R.drawable.movement_icon_refund_24
            is Movement.Settlement.Reversed -> R.drawable.movement_icon_refund_24
            is Movement.Settlement.Cancelled -> R.drawable.movement_icon_refund_cajero_24
            is Movement.Settlement.Expired -> R.drawable.movement_icon_refund_tarjeta_24
            is Movement.Settlement.Dismissed -> R.drawable.movement_icon_refund_24
            is Movement.Unknown -> R.drawable.movement_icon_deposit_24
            is Movement.Empty -> R.drawable.movement_icon_atm_24
            is Movement.Alert.Info -> R.drawable.movement_icon_purchase_24
            is Movement.Alert.Blocked -> R.drawable.movement_icon_qr_24
            is Movement.Closed -> R.drawable.movement_icon_services_24
            is Movement.Outcome.Approved -> R.drawable.movement_icon_sube_24
            is Movement.Outcome.Declined -> R.drawable.movement_icon_cell_24
            is Movement.Outcome.Granted -> R.drawable.movement_icon_claro_32
            is Movement.Outcome.Pardoned -> R.drawable.movement_icon_movistar_32
            is Movement.Outcome.Waived -> R.drawable.movement_icon_personal_32
            is Movement.Outcome.Deferred -> R.drawable.movement_icon_tuenti_32
            is Movement.Idle -> R.drawable.movement_icon_cashin_24
            is Movement.Tagged -> R.drawable.movement_icon_debito_24
            is Movement.Open -> R.drawable.movement_icon_refund_24
            is Movement.Payment.Cash -> R.drawable.movement_icon_credito_24
            is Movement.Payment.Card -> R.drawable.movement_icon_credito_24
            is Movement.Payment.Bank -> R.drawable.movement_icon_credito_24
            is Movement.Payment.Described -> R.drawable.movement_icon_debito_24
            is Movement.Lookup -> R.drawable.movement_icon_debito_24
            is Movement.Ready -> null
        } ?: return,
        when (origin) {
            is Movement.IdentifiedMovement.Deposit -> R.drawable.movement_icon_sales_32
            is Movement.IdentifiedMovement.Withdrawal -> R.drawable.movement_icon_reader_32
            is Movement.IdentifiedMovement.Refund2 -> R.drawable.movement_icon_qr_32
            is Movement.IdentifiedMovement.Transfer -> R.drawable.movement_icon_ecommerce_32
            is Movement.Settlement.Confirmed -> R.drawable.movement_icon_refund_32
            is Movement.Settlement.Rejected -> R.drawable.movement_icon_refund_32
            is Movement.Settlement.Reversed -> R.drawable.movement_icon_refund_32
            is Movement.Settlement.Cancelled -> R.drawable.movement_icon_refund_cajero_32
            is Movement.Settlement.Expired -> R.drawable.movement_icon_refund_tarjeta_32
            is Movement.Settlement.Dismissed -> R.drawable.movement_icon_refund_32
            is Movement.Unknown -> R.drawable.movement_icon_deposit_32
            is Movement.Empty -> R.drawable.movement_icon_atm_32
            is Movement.Alert.Info -> R.drawable.movement_icon_purchase_32
            is Movement.Alert.Blocked -> R.drawable.movement_icon_qr_32
            is Movement.Closed -> R.drawable.movement_icon_services_32
            is Movement.Outcome.Approved -> R.drawable.movement_icon_sube_32
            is Movement.Outcome.Declined -> R.drawable.movement_icon_cell_32
            is Movement.Outcome.Granted -> R.drawable.movement_icon_claro_32
            is Movement.Outcome.Pardoned -> R.drawable.movement_icon_movistar_32
            is Movement.Outcome.Waived -> R.drawable.movement_icon_personal_32
            is Movement.Outcome.Deferred -> R.drawable.movement_icon_tuenti_32
            is Movement.Idle -> R.drawable.movement_icon_cashin_32
            is Movement.Tagged -> R.drawable.movement_icon_debito_32
            is Movement.Open -> R.drawable.movement_icon_refund_32
            is Movement.Payment.Cash -> R.drawable.movement_icon_credito_32
            is Movement.Payment.Card -> R.drawable.movement_icon_credito_32
            is Movement.Payment.Bank -> R.drawable.movement_icon_credito_32
            is Movement.Payment.Described -> R.drawable.movement_icon_debito_32
            is Movement.Lookup -> R.drawable.movement_icon_debito_32
            is Movement.Ready -> null
        } ?: return,
        isBig,
        // these icons keep their own colours and are not tinted
        when (origin) {
            is Movement.Outcome.Granted,
            is Movement.Outcome.Pardoned,
            is Movement.Outcome.Waived,
            is Movement.Outcome.Deferred -> false
            else -> true
        }, false)

}

/**
 * Writes the origin's creation date as "el 05 de ", then the month name in the default locale,
 * then " a las 14:07", for the origin kinds listed. Any other origin, or null, clears the text.
 */
@BindingAdapter("originalSaleDate")
fun bindOriginalSaleDate(textView: TextView, origin: Movement?) {
    when (origin) {
        is Movement.IdentifiedMovement -> textView.text = origin.createdAtDate.toString("'el' dd 'de' MMMM 'a las' HH:mm")
        is Movement.Settlement.Rejected -> textView.text = origin.createdAtDate.toString("'el' dd 'de' MMMM 'a las' HH:mm")
        is Movement.Settlement.Confirmed -> textView.text = origin.createdAtDate.toString("'el' dd 'de' MMMM 'a las' HH:mm")
        is Movement.Payment.Described.Dated -> textView.text = origin.createdAtDate.toString("'el' dd 'de' MMMM 'a las' HH:mm")
        else -> textView.text = ""
    }
}

/**
 * Shows the container for Settlement.Rejected, Settlement.Confirmed, Payment.Described.Dated and
 * every IdentifiedMovement except Deposit; a null origin or anything else hides it with GONE. A
 * Deposit still gets date text from bindOriginalSaleDate, but this adapter keeps that text hidden.
 */
@BindingAdapter("originalSaleDateVisibility")
fun bindOriginalSaleDateVisibility(constraintLayout: ConstraintLayout, origin: Movement?) {
    constraintLayout.visibility = if (
        origin is Movement.Settlement.Rejected ||
            origin is Movement.Settlement.Confirmed ||
            origin is Movement.Payment.Described.Dated ||
            (origin is Movement.IdentifiedMovement &&
                    origin !is Movement.IdentifiedMovement.Deposit)
    ) View.VISIBLE else View.GONE
}

/**
 * Pairs with the date adapter: Payment.Described.Dated gets the transfer_received title, the other
 * dated kinds get original_sale, and anything else clears the title.
 */
@BindingAdapter("originalSaleTitle")
fun bindOriginalSaleTitle(textView: TextView, origin: Movement?) {
    when (origin) {
        is Movement.IdentifiedMovement -> textView.setText(R.string.original_sale)
        is Movement.Settlement.Rejected -> textView.setText(R.string.original_sale)
        is Movement.Settlement.Confirmed -> textView.setText(R.string.original_sale)
        is Movement.Payment.Described.Dated -> textView.setText(R.string.transfer_received)
        else -> textView.text = ""
    }
}

/**
 * Picks the colour for a movement. The receiver of with is the Gamma colour resource, so this
 * inside the block means that resource id. A null movement gets Gamma and Deposit gets Alpha.
 * Outcome, Closed and Idle get Beta, while Payment, Tagged, Open, Settlement and Lookup get
 * Epsilon. Any other origin falls back to the entry type, with Debit using Gamma and Credit using
 * Alpha, so a credit on a non-Deposit IdentifiedMovement is coloured Alpha.
 */
private fun resolveMovementColor(context: Context, movement: AccountMovement?) =
    with(R.color.colorGamma) {
        if (movement == null) ContextCompat.getColor(context, this)
        else when (movement.origin) {
            is Movement.IdentifiedMovement.Deposit -> ContextCompat.getColor(context, R.color.colorAlpha)
            is Movement.Outcome -> ContextCompat.getColor(context, R.color.colorBeta)
            is Movement.Closed -> ContextCompat.getColor(context, R.color.colorBeta)
            is Movement.Payment,
            is Movement.Tagged,
            is Movement.Open,
            is Movement.Settlement,
            is Movement.Lookup -> ContextCompat.getColor(context, R.color.colorEpsilon)
            is Movement.Idle -> ContextCompat.getColor(context, R.color.colorBeta)
            else -> {
                // This when has no else yet yields a value, so the compiler requires every
                // EntryType to be handled; a new entry type needs a colour here before the code
                // compiles.
                when (movement.entryType) {
                    EntryType.Debit -> this
                    EntryType.Credit -> R.color.colorAlpha
                }.let { ContextCompat.getColor(context, it) }
            }
        }
    }

/**
 * The nested condition decides GONE, and VISIBLE is its opposite. For an IdentifiedMovement, the
 * view is hidden only for Deposit; for any other origin, it is hidden unless the origin is an
 * Alert. A null origin is not an Alert, so it also hides the view. For example, Withdrawal shows,
 * Deposit hides, Alert.Info shows and Settlement.Confirmed hides.
 */
@BindingAdapter("movementOriginDetailVisibility")
fun bindMovementOriginDetailVisibility(view: View, origin: Movement?) {
    view.visibility = if (
        if (origin is Movement.IdentifiedMovement)
            origin is Movement.IdentifiedMovement.Deposit
        else origin !is Movement.Alert
    ) View.GONE else View.VISIBLE
}

/**
 * Visible only for an IdentifiedMovement that is not a Deposit. Among IdentifiedMovement origins
 * this is the same set bindMovementOriginDetailVisibility shows, but without its Alert case; null
 * hides the view.
 */
@BindingAdapter("movementOriginSaleDetailVisibility")
fun bindMovementOriginSaleDetailVisibility(view: View, origin: Movement?) {
    view.visibility = if (
        origin is Movement.IdentifiedMovement &&
            origin !is Movement.IdentifiedMovement.Deposit
    ) View.VISIBLE else View.GONE
}
