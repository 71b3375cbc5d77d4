/*
 * Bundles an operation request, login data and an Intent into one read-only value.
 */
package com.ixvaza.taponphone.ui.model

import android.content.Intent
import com.model.ixvaza.checkout.OperationRequest
import com.model.ixvaza.model.MaterialLoginData

class TxApproved(
    val operationRequest: OperationRequest,
    val loginData: MaterialLoginData,
    val intent: Intent
)
