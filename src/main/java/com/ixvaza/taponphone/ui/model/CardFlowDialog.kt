/*
 * Pairs a payment fragment type to show with optional Bundle arguments.
 */
package com.ixvaza.taponphone.ui.model

import android.os.Bundle
import payment.PaymentFragmentType

class CardFlowDialog(val cardFlowShowableDialogs: PaymentFragmentType, val args: Bundle? = null)
