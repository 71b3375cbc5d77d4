/*
 * Implements CompaniesRepository over a remote CompaniesInterface obtained from ServiceGenerator.
 * Every method asks createCompaniesService for the interface, flattens domain objects into the
 * ids, reference numbers, amounts, currency codes and coordinates the endpoint takes, and then
 * sends the request. Suspend methods convert the call's result with toRepositoryResponse, while
 * callback methods enqueue the call with a RepositoryDataApiCallback that wraps the caller's
 * DataCallback together with the shared ApiErrorHandler. Only recharge passes its amount through
 * MoneyRounder before sending.
 */
package com.ixvaza.repository.company

import android.location.Location
import app.payment3.CompanyAccountBalance
import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.telvavel.ixvaza.interfaces.CompaniesInterface
import com.telvavel.ixvaza.model.CompaniesRemoteError
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryDataApiCallback
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.repository.core.network.toRepositoryResponse
import com.model.ixvaza.mitaVan.model.BillToPay
import com.model.ixvaza.mitaVan.model.CardlessConfirmation
import com.model.ixvaza.mitaVan.model.Company
import com.model.ixvaza.mitaVan.model.CompanySuccessPayment
import com.model.ixvaza.mitaVan.model.Service
import com.model.ixvaza.mitaVan.model.GarlaNorData
import com.model.ixvaza.model.MaterialMoney
import rounding.MoneyRounder

class CompaniesRepositoryApi(
    private val serviceGenerator: ServiceGenerator,
    private val errorHandler: ApiErrorHandler,
    private val moneyRounder: MoneyRounder
) : CompaniesRepository {

    /**
     * Called at the start of every request, so the repository keeps no service field of its own.
     */
    private fun createCompaniesService(): CompaniesInterface {
        return serviceGenerator.createService(CompaniesInterface::class.java)
    }

    override suspend fun activateRechargesAndSelreRen() = createCompaniesService().activateRechargesAndSelreRen().toRepositoryResponse()

    override fun activateGarlaNor(
        company: Company,
        destinationNumber: String,
        documentNumber: String,
        phoneNumber: String,
        callback: DataCallback<in GarlaNorData>
    ) {
        // Only the company id is sent from the Company, and the result reaches the caller's
        // callback through RepositoryDataApiCallback.
        createCompaniesService().activateGarlaNor(company.id, destinationNumber, documentNumber, phoneNumber)
            .enqueue(RepositoryDataApiCallback(callback, errorHandler))
    }

    /**
     * Second cardless step: apart from the service id and coordinates, every value sent comes from
     * the CardlessConfirmation, so it matches what the first step returned. A null location sends
     * null for both latitude and longitude.
     */
    override suspend fun confirmCardlessPayment(
        company: Company,
        serviceToPay: Service,
        confirmation: CardlessConfirmation,
        location: Location?
    ) = createCompaniesService().confirmCardlessPayment(serviceToPay.id, confirmation.retrievalReferenceNumber, confirmation.customerNumber, confirmation.amount.amountOrZero, confirmation.amount.currency.code, location?.latitude, location?.longitude)
        .toRepositoryResponse()

    override fun getBillsToPayFor(
        company: Company,
        serviceToPay: Service,
        customerNumber: String,
        callback: DataCallback<in List<BillToPay>>
    ) {
        // Bills are looked up by service id and customer number alone.
        createCompaniesService().getBillsToPayForService(serviceToPay.id, customerNumber).enqueue(RepositoryDataApiCallback(callback, errorHandler))
    }

    /**
     * First cardless step, whose CardlessConfirmation feeds confirmCardlessPayment.
     */
    override suspend fun getCardlessPaymentConfirmation(company: Company, serviceToPay: Service, customerNumber: String) =
        createCompaniesService().getCardlessPaymentConfirmation(serviceToPay.id, customerNumber).toRepositoryResponse()

    /**
     * Recharge companies and service-payment companies come from separate endpoints but go through
     * the same conversion.
     */
    override suspend fun getRechargeCompanies() =
        createCompaniesService().getRechargeCompanies().toRepositoryResponse()

    override suspend fun getServicesCompanies() =
        createCompaniesService().getServicePaymentCompanies().toRepositoryResponse()

    override fun getGarlaNorBalance(id: Int, destinationNumber: String, callback: DataCallback<in GarlaNorData>) {
        // The id argument is sent to the getCardBalance endpoint together with the destination
        // number.
        createCompaniesService().getCardBalance(id, destinationNumber).enqueue(RepositoryDataApiCallback(callback, errorHandler))
    }

    /**
     * The explicit return type pins the error and value types to the ones the interface declares.
     */
    override suspend fun getUserAccountBalance(): RepositoryResponse<out CompaniesRemoteError?, CompanyAccountBalance?> =
        createCompaniesService().getUserAccountBalance().toRepositoryResponse()

    override fun payServiceBill(
        company: Company,
        serviceToPay: Service,
        billToPay: BillToPay,
        customerNumber: String,
        location: Location?,
        callback: DataCallback<in CompanySuccessPayment>
    ) {
        // The bill's total amount supplies both the paid amount and the currency code.
        // clientFeeAmount is nullable, so a bill without a fee sends null in its place rather than
        // a value.
        createCompaniesService()
            .payServiceBill(
                serviceToPay.id,
                billToPay.retrievalReferenceNumber,
                billToPay.referenceId,
                customerNumber,
                billToPay.id,
                billToPay.totalAmount.amountOrZero,
                billToPay.clientFeeAmount?.amountOrZero,
                billToPay.totalAmount.currency.code,
                location?.latitude,
                location?.longitude
            ).enqueue(RepositoryDataApiCallback(callback, errorHandler))
    }

        override fun recharge(
        company: Company,
        destinationNumber: String,
        amount: MaterialMoney,
        location: Location?,
        callback: DataCallback<in CompanySuccessPayment>
    ) {
        // The amount is rounded by moneyRounder before amountOrZero is read, while the currency
        // code is taken from the amount as passed in.
        createCompaniesService().recharge(
            company.id,
            location?.latitude,
            location?.longitude,
            destinationNumber,
            amount.currency.code,
            moneyRounder.round(amount).amountOrZero
        ).enqueue(RepositoryDataApiCallback(callback, errorHandler))
    }

}
