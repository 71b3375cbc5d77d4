/*
 * Navigation direction holding the same three values as TxApproved plus the card Brand, so a
 * destination receives all of them together.
 */
package com.ixvaza.taponphone.ui.model

import android.content.Intent
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.Brand
import com.model.ixvaza.checkout.OperationRequest
import com.model.ixvaza.model.MaterialLoginData
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

class TxApprovedDirection(
    val operationRequest: OperationRequest,
    val loginData: MaterialLoginData,
    val intent: Intent,
    val cardBrand: Brand
) : NavigationDirection()
