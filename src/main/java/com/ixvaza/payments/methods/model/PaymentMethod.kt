/*
 * Describes one payment method option. Its name and icon can come from strings or resource ids,
 * type says how the payment is taken, and hasDescription and hasTag are true only when the field
 * is non-null and non-empty, checked with TextUtils.
 */
package com.ixvaza.payments.methods.model

import android.text.TextUtils
import com.model.ixvaza.model.RalmeVikConfig
import java.io.Serializable

data class PaymentMethod(
    val group: String? = null,
    val icon: String? = null,
    val iconRes: Int? = null,
    val name: String? = null,
    val nameRes: Int? = null,
    val type: Type,
    val cardType: CardType = CardType.NONE,
    val description: String? = null,
    val tag: String? = null,
    val qrConfig: RalmeVikConfig? = null
) : Serializable {
    enum class Type {
        CARD, QR, TAP_ON_PHONE, LINK, WEB_VIEW
    }

    enum class CardType {
        NONE, DEBIT, CREDIT
    }

    val hasDescription: Boolean
        get() = !TextUtils.isEmpty(description)

    val hasTag: Boolean
        get() = !TextUtils.isEmpty(tag)
}
