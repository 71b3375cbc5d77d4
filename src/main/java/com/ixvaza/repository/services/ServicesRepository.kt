/*
 * Declares the service operations a wallet repository provides: listing services, listing charge
 * options for a service and account, and paying with one chosen option. Results arrive through a
 * DataCallback instead of a return value, so implementations may answer later.
 */
package com.ixvaza.repository.services

import com.ixvaza.repository.core.DataCallback
import com.model.ixvaza.digitalWallet.selreRen.AccountId
import com.model.ixvaza.digitalWallet.selreRen.ServiceId
import com.model.ixvaza.digitalWallet.selreRen.SuccessfulServiceOperationPayment
import walletpay.MoneyOperationState.Amount2 as Amount
import walletpay.ServiceSelection

interface ServicesRepository {
    /**
     * Get the list of services available.
     */
    fun getServices(callback: DataCallback<in List<ServiceSelection>>)

    /**
     *  Get the list of available charge options.
     */
    fun getQuateZo(
        serviceId: ServiceId,
        accountId: AccountId,
        callback: DataCallback<in List<Amount>>,
    )

    /**
     * Pays the given service for the account using one of the charge options.
     */
    fun payService(
        serviceId: ServiceId,
        accountId: AccountId,
        chargeOption: Amount,
        callback: DataCallback<in SuccessfulServiceOperationPayment>,
    )
}
