/*
 * Navigation direction that carries an operation request together with material login data;
 * neither value may be null.
 */
package com.ixvaza.taponphone.ui.model

import com.model.ixvaza.checkout.OperationRequest
import com.model.ixvaza.model.MaterialLoginData
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

class NavigateToReaderDirection(
    val operationRequest: OperationRequest,
    val loginData: MaterialLoginData
) : NavigationDirection()
