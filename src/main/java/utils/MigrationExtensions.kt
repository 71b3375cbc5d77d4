/*
 * Extension functions and properties that turn model objects into display text or Android resource
 * ids. The model objects are installments, taxes, charges, discounts, account types and reader
 * models. Most helpers switch on the subtype with when. Money is formatted through
 * MaterialMoneyHelper.asString and text comes from the passed Resources. Helpers that switch on
 * subclasses throw NotImplementedError for unlisted ones, so a new subclass needs a branch in each
 * of them. One function stores the reader-purchased flag both on the settings object and in
 * preferences.
 */
package utils

import android.content.Context
import android.content.res.Resources
import com.ixvaza.legacy.R
import com.ixvaza.utils.NumberUtils
import com.model.ixvaza.model.Charge
import com.model.ixvaza.model.FixedCharge
import com.model.ixvaza.model.FixedDiscount
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.MaterialDiscount
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.MerchantSettings
import com.model.ixvaza.model.PercentTax
import com.model.ixvaza.model.PercentageDiscount
import com.model.ixvaza.model.RangeTax
import com.model.ixvaza.model.SubsidiaryAccountType
import com.model.ixvaza.model.Tax2
import com.model.ixvaza.model.TaxBase
import com.model.ixvaza.model.TipPercentage
import com.model.ixvaza.model.UserSession
import com.model.ixvaza.model.reader.ReaderModel
import fees.AmountWithInterestInstallment
import fees.CftPromotionInstallment
import fees.Installment2
import fees.NumberedInstallment
import fees.PromotionInstallment
import fees.SimpleInstallment
import fees.TaggedInstallment
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import model.MaterialMoneyHelper
import app.prefs.PreferencesFacade
import rounding.DoubleRounder as Rounder
import kotlin.NotImplementedError

/**
 * Only two cases yield text. Interest installments show the received amount, in the currency of
 * total, inside the you_will_receive string. CFT promotions with a nonzero cft show the rate.
 * Every other listed type returns null, so callers must handle null. The first matching is-branch
 * wins, so branch order matters if these types extend one another.
 */
fun Installment2.descriptionToShowFor(total: MaterialMoney, resources: Resources): String? {
    return when (this) {
        is AmountWithInterestInstallment -> resources.getString(
            R.string.you_will_receive,
            this.toReceivedMoney(total.currency).let {
                MaterialMoneyHelper.asString(it)
            }
        )

        is TaggedInstallment -> null
        is CftPromotionInstallment -> if (cft != 0.0)
            "CFT " + cft + "%"
        else null

        is SimpleInstallment -> null
        is NumberedInstallment -> null
        is PromotionInstallment -> null
        else -> throw NotImplementedError("Debe implementar el comportamiento para la subclase")
    }
}
/**
 * A rate of exactly 0.0 gives the no_interest label instead of an amount. The rate is
 * financialRate for interest installments and cft for CFT promotions. Only the currency of total
 * is used; its amount is not read here.
 */
fun Installment2.amountToShowFor(total: MaterialMoney, resources: Resources): String? = when (this) {
    is AmountWithInterestInstallment -> when {
        this.financialRate != 0.0 -> this.toMoneyWithInterest(total.currency).let {
            MaterialMoneyHelper.asString(it)
        }
        else -> resources.getString(R.string.no_interest)
    }

    is TaggedInstallment -> null
    is CftPromotionInstallment -> {
        when {
            this.cft == 0.0 -> resources.getString(R.string.no_interest)
            else -> this.toMoneyWithInterest(total.currency).let { MaterialMoneyHelper.asString(it) }
        }
    }
    is SimpleInstallment -> null

    is NumberedInstallment -> null

    is PromotionInstallment -> null

    else -> throw NotImplementedError("Debe implementar el comportamiento para la subclase")
}
/**
 * The value from calculateTax for the item amount is rounded by Rounder, and "%" is appended to
 * it.
 */
fun Tax2.getPercentageAsString(itemAmount:MaterialMoney) =  "${Rounder().round(this.calculateTax(itemAmount))}%"
/**
 * For PercentTax the percentage is rounded half-up to a whole number before formatting, so 10.5
 * becomes 11 and 10.4 becomes 10. That number follows the upper-cased type name. RangeTax shows
 * the type name alone.
 */
val TaxBase.name: String
    get() = when (this) {
        is PercentTax -> BigDecimal(percentage).setScale(0, RoundingMode.HALF_UP).let {
            "${this.type.name.uppercase(Locale.getDefault())} ${NumberUtils.getString(it.toInt())}%"
        }

        is RangeTax -> {
            this.type.name.uppercase(Locale.getDefault())
        }

        else -> throw NotImplementedError("Debe implementar el comportamiento para la subclase")
    }

/**
 * This when is an expression over an enum, so it must be exhaustive. Adding a
 * SubsidiaryAccountType constant fails compilation until it gets a branch here. COMPANY reuses the
 * professional description.
 */
fun SubsidiaryAccountType.getResDescription() = when (this) {
    SubsidiaryAccountType.OCCASIONAL -> {
        R.string.monthly_sells_amount_account_occasional
    }

    SubsidiaryAccountType.PROFESSIONAL -> {
        R.string.monthly_sells_amount_account_professional
    }

    SubsidiaryAccountType.COMPANY -> {
       R.string.monthly_sells_amount_account_professional
    }
}

/**
 * COMPANY shares the professional icon.
 */
fun SubsidiaryAccountType.getResDrawable() = when (this) {
    SubsidiaryAccountType.OCCASIONAL -> {
        R.drawable.icn_account_occasional
    }

    SubsidiaryAccountType.PROFESSIONAL -> {
        R.drawable.icn_account_professional
    }

    SubsidiaryAccountType.COMPANY -> {
        R.drawable.icn_account_professional
    }
}

/**
 * Unlike the description and icon, each account type has its own name string.
 */
fun SubsidiaryAccountType.getResName() = when (this) {
    SubsidiaryAccountType.OCCASIONAL -> {
        R.string.occasional_account
    }

    SubsidiaryAccountType.PROFESSIONAL -> {
        R.string.professional_account
    }

    SubsidiaryAccountType.COMPANY -> {
        R.string.company_account
    }
}


/**
 * FixedCharge and TipPercentage both format calculateCharge; any other Charge subclass throws.
 */
fun  Charge.getAsStringAmount(amount:MaterialMoney): String =
    when (this) {
        is FixedCharge, is TipPercentage -> this.calculateCharge(amount).let {
            MaterialMoneyHelper.asString(it)
        }

        else -> throw NotImplementedError("Debe implementar el comportamiento para la subclase")
    }
/**
 * FixedDiscount gets a leading "-" before the formatted amount. PercentageDiscount truncates with
 * toInt, so 12.9 shows "12%" with no minus sign.
 */
val MaterialDiscount.discountAmountAsString: String
    get() = when (this) {

        is FixedDiscount -> "-" + positiveDiscountAmountAsString

        is PercentageDiscount -> "${this.percentage.toInt()}%"

        else -> throw NotImplementedError("Debe implementar el comportamiento para la subclase")
    }
/**
 * This gives the same text as discountAmountAsString for percentages; only fixed discounts differ,
 * by lacking the "-".
 */
val MaterialDiscount.positiveDiscountAmountAsString: String
    get() = when (this) {

        is FixedDiscount -> this.amount.let {
            MaterialMoneyHelper.asString(it)
        }

        is PercentageDiscount -> "${this.percentage.toInt()}%"

        else -> throw NotImplementedError("Debe implementar el comportamiento para la subclase")
    }
/**
 * Any reader model not listed falls to else and yields an empty string rather than throwing.
 */
fun UserSession.getSelectedReaderName(resources: Resources): String =
    when (this.readerModel) {

        ReaderModel.Drd50 -> resources.getString(R.string.drd50)
        ReaderModel.Bluepad -> resources.getString(R.string.bluepad)
        ReaderModel.GardazoQposBt -> resources.getString(R.string.gardazo)
        ReaderModel.GardazoQposMini -> resources.getString(R.string.gardazo_mini_pinpad)
        ReaderModel.GardazoMagicPos -> resources.getString(R.string.gardazo_magic_pos)

        else -> ""
    }
/**
 * The flag is set on these settings and also saved through PreferencesFacade, tagged with
 * "IxvaZaCommons_" plus previousVersion; 3 gives "IxvaZaCommons_3".
 */
fun MerchantSettings.saveReaderWasPurchased(
    purchased: Boolean,
    context: Context,
    previousVersion: Int
) {
    // The settings object is updated before the preference write, so it keeps the new value even
    // if putBoolean throws.
    this.updateReaderPurchased(purchased)
    PreferencesFacade.helper.putBoolean(
        IxvazaConstants.KEY_SAVE_READER_PURCHASED_DATA,
        purchased,
        "IxvaZaCommons_" + previousVersion,
        context
    )
}
