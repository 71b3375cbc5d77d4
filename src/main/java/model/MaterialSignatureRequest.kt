package model

import android.os.Bundle
import app.payment.card.CardData
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialMoney
import java.io.Serializable
import signature.MaterialSignatureViewData

/**
 * Passed around as Serializable, so every property except the transient invocationBundle must
 * serialize too (invocationBundle is not carried through serialization); invocationBundle and
 * sdkResponse may be omitted and default to null.
 */
data class MaterialSignatureRequest constructor(
    val materialLoginData: MaterialLoginData,
    val operationId: Int,
    val materialSignatureViewData: MaterialSignatureViewData,
    val operationAmount: MaterialMoney,
    val isAnnulment: Boolean,
    val isRefund: Boolean,
    @Transient val invocationBundle: Bundle? = null,
    val sendReceipt: Boolean,
    val cardData: CardData,
    val holderDocument: String,
    val sdkResponse: String? = null
) : Serializable
