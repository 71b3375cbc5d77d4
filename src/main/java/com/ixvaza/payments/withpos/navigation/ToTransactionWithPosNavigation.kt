/*
 * Builds launch requests for MaterialPaymentWithQposReaderActivity and wraps the payment launch in
 * an ActivityResultContract. Each of the three intent methods puts its arguments in a Bundle under
 * IxvazaConstants keys and adds one boolean flag that names the operation. It then points an
 * ActivityIntentBuilder at that same activity class. The contract calls getPaymentIntent to create
 * its Intent and turns the returned result code into a TransactionResult. The class keeps no
 * state, so every call returns a new builder.
 */
package com.ixvaza.payments.withpos.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import checkout.Readers.QPOS.MaterialPaymentWithQposReaderActivity
import com.ixvaza.model.HistoryOperation
import com.ixvaza.payments.withpospublic.TransactionWithPosNavigation
import com.ixvaza.payments.withpospublic.models.TransactionResult
import com.ixvaza.payments.withpospublic.models.WithPosPaymentRequest
import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.MaterialSaleCart
import com.model.ixvaza.model.IxvazaConstants
import com.utils.ixvaza.architecture.ActivityIntentBuilder
import fees.Installment2
import app.result.IntentBuilder

class ToTransactionWithPosNavigation : TransactionWithPosNavigation {

    override fun getPaymentIntent(
        saleCart: MaterialSaleCart,
        loginData: MaterialLoginData,
        facturator: Facturator,
        paymentOption: Installment2?
    ): IntentBuilder {
        val builder = ActivityIntentBuilder()
        val bundle = Bundle()
        // Only the payment flag is set, and the refund and annulment keys are left absent. Because
        // all three methods target the same activity, this flag and the extras are the only
        // difference between the launches.
        bundle.putSerializable(IxvazaConstants.MATERIAL_KEY_IS_PAYMENT, true)
        bundle.putSerializable(IxvazaConstants.SALE_CART_KEY, saleCart)
        bundle.putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData)
        bundle.putSerializable(IxvazaConstants.KEY_FACTURATOR, facturator)
        // paymentOption may be null, and in that case a null value is stored under its key.
        bundle.putSerializable(IxvazaConstants.KEY_PAYMENT_OPTION, paymentOption)
        builder.setData(bundle)
        builder.setClass(MaterialPaymentWithQposReaderActivity::class.java)

        return builder
    }

    override fun getRefundIntent(
        historyOperation: HistoryOperation,
        loginData: MaterialLoginData,
        amount: MaterialMoney
    ): IntentBuilder {
        val builder = ActivityIntentBuilder()
        val bundle = Bundle()
        // A refund carries the HistoryOperation and an amount in place of a cart, facturator or
        // payment option.
        bundle.putSerializable(IxvazaConstants.MATERIAL_KEY_IS_REFUND, true)
        bundle.putSerializable(IxvazaConstants.KEY_HISTORY_OPERATION, historyOperation)
        bundle.putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData)
        bundle.putSerializable(IxvazaConstants.KEY_MATERIAL_AMOUNT, amount)
        builder.setData(bundle)
        builder.setClass(MaterialPaymentWithQposReaderActivity::class.java)

        return builder
    }

    override fun getAnnulmentPosIntent(
        historyOperation: HistoryOperation,
        loginData: MaterialLoginData
    ): IntentBuilder {
        val builder = ActivityIntentBuilder()
        val bundle = Bundle()
        // An annulment sends only the operation and login data, with no amount.
        bundle.putSerializable(IxvazaConstants.MATERIAL_KEY_IS_ANNULMENT, true)
        bundle.putSerializable(IxvazaConstants.KEY_HISTORY_OPERATION, historyOperation)
        bundle.putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData)
        builder.setData(bundle)
        builder.setClass(MaterialPaymentWithQposReaderActivity::class.java)
        return builder
    }

    override fun getPaymentContract(): ActivityResultContract<WithPosPaymentRequest, TransactionResult> {
        return object : ActivityResultContract<WithPosPaymentRequest, TransactionResult>() {
            /**
             * Passing the request fields through getPaymentIntent gives contract launches the same
             * extras as direct intent launches.
             */
            override fun createIntent(context: Context, paymentRequest: WithPosPaymentRequest): Intent {
                return getPaymentIntent(
                    paymentRequest.saleCart,
                    paymentRequest.loginData,
                    paymentRequest.facturator,
                    paymentRequest.paymentOption
                ).build(context)
            }

            /**
             * Only RESULT_OK maps to Completed. Any other code, including RESULT_CANCELED, maps to
             * CameBack, and the returned Intent is never read.
             */
            override fun parseResult(resultCode: Int, intent: Intent?): TransactionResult {
                return if (resultCode == Activity.RESULT_OK) {
                    TransactionResult.Completed
                } else {
                    TransactionResult.CameBack
                }
            }
        }
    }
}
