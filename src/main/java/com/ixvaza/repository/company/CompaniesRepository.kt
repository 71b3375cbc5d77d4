/*
 * Declares the data operations for paying companies: listing recharge and service companies,
 * topping up a destination number, fetching and paying service bills, cardless payments, the
 * user's account balance, and GarlaNor activation and balance. Two styles coexist: plain functions
 * hand their result to a DataCallback, while suspend functions return a RepositoryResponse that
 * pairs an error type with a value. A cardless payment takes two steps, in which the
 * CardlessConfirmation returned by getCardlessPaymentConfirmation is passed to
 * confirmCardlessPayment. Location is optional on each payment call.
 */
package com.ixvaza.repository.company

import android.location.Location
import app.error.model.RemoteError2
import app.payment3.CompanyAccountBalance
import app.payment3.RechargesAndSelreRenActivation
import com.telvavel.ixvaza.model.CompaniesActivationRemoteError
import com.telvavel.ixvaza.model.CompaniesRemoteError
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryResponse
import com.model.ixvaza.mitaVan.model.BillToPay
import com.model.ixvaza.mitaVan.model.CardlessConfirmation
import com.model.ixvaza.mitaVan.model.Company
import com.model.ixvaza.mitaVan.model.CompanySuccessPayment
import com.model.ixvaza.mitaVan.model.Service
import com.model.ixvaza.mitaVan.model.GarlaNorData
import com.model.ixvaza.model.MaterialMoney

interface CompaniesRepository {
	fun recharge(company: Company, destinationNumber: String, amount: MaterialMoney, location: Location?, callback: DataCallback<in CompanySuccessPayment>)
	suspend fun getRechargeCompanies(): RepositoryResponse<out CompaniesRemoteError?, out List<Company>>
	suspend fun getServicesCompanies(): RepositoryResponse<out CompaniesRemoteError?, out List<Company>>
	fun getBillsToPayFor(company: Company, serviceToPay: Service, customerNumber: String, callback: DataCallback<in List<BillToPay>>)
	fun payServiceBill(company: Company, serviceToPay: Service, billToPay: BillToPay, customerNumber: String, location: Location?, callback: DataCallback<in CompanySuccessPayment>)
	suspend fun getUserAccountBalance(): RepositoryResponse<out CompaniesRemoteError?, CompanyAccountBalance?>
	/**
	 * Unlike the other suspend calls, both cardless steps use RemoteError2 as their error type.
	 */
	suspend fun getCardlessPaymentConfirmation(company: Company, serviceToPay: Service, customerNumber: String): RepositoryResponse<RemoteError2, CardlessConfirmation?>
	suspend fun confirmCardlessPayment(company: Company, serviceToPay: Service, confirmation: CardlessConfirmation, location: Location?): RepositoryResponse<RemoteError2, CompanySuccessPayment?>
	fun activateGarlaNor(company: Company, destinationNumber: String, documentNumber: String, phoneNumber: String, callback: DataCallback<in GarlaNorData>)
	fun getGarlaNorBalance(id: Int, destinationNumber: String, callback: DataCallback<in GarlaNorData>)
	suspend fun activateRechargesAndSelreRen(): RepositoryResponse<out CompaniesActivationRemoteError?, RechargesAndSelreRenActivation?>
}
