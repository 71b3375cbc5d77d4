/*
 * Receipt-sharing screen for a completed GarlaNor payment. It forwards every constructor argument
 * except cardData to ShareReceiptViewModel, then posts cardData into garlaNorDataLive, a field
 * inherited from that parent.
 */
package app.payments

import android.content.Context
import app.receipt2.ReceiptSharingAdapter
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.model.ixvaza.mitaVan.model.Company
import com.model.ixvaza.mitaVan.model.CompanySuccessPayment
import com.model.ixvaza.mitaVan.model.GarlaNorData
import com.model.ixvaza.model.UserSession
import repositories.OperationsRepositoryApi

internal class GarlaNorSuccessViewModel (
        context: Context,
        operationsRepository: OperationsRepositoryApi,
        authService: AuthService,
        company: Company,
        payment: CompanySuccessPayment,
        user: UserSession,
        cardData: GarlaNorData,
        successSharingMethodsAdapter: ReceiptSharingAdapter
): ShareReceiptViewModel(
        context,
        operationsRepository,
        authService,
        company,
        payment,
        user,
        successSharingMethodsAdapter
) {
    /**
     * cardData is used only here; the base class receives no reference to it.
     */
    init {
        // postValue sets the value later on the main thread, so garlaNorDataLive.value is not
        // yet this card right after construction.
        garlaNorDataLive.postValue(cardData)
    }
}
