/*
 * Navigation direction to the success screen, carrying the login data and the completed
 * HistoryOperation.
 */
package com.ixvaza.featurePaymentWithId.ui.inputCode.model

import com.ixvaza.model.HistoryOperation
import com.model.ixvaza.model.MaterialLoginData
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

class ToSuccessNavigationDirection(val loginData: MaterialLoginData,val operation : HistoryOperation) : NavigationDirection()
