/*
 * Puts a cache in front of a CompaniesRepository for exactly two reads, the recharge and services
 * company lists. Each is fetched through retrieveFromCacheIfValid under its own key, with a shared
 * fixed-duration policy and the matching call on fallbackRepository as the block to run. Every
 * other operation, from activations and balances to bill lookups, confirmations and payments,
 * forwards its arguments and callback unchanged to fallbackRepository, so none of their results
 * are stored. Both the cache and the fallback come from the caller through the constructor.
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
import com.ixvaza.repository.core.RepositoryWithSyncCacheTrait
import com.ixvaza.repository.core.cache.CacheKey
import com.ixvaza.repository.core.cache.CachePolicyProvider
import com.ixvaza.repository.core.cache.SyncCache
import com.ixvaza.repository.core.cache.policy.CachePolicy
import com.ixvaza.repository.core.cache.policy.PolicyDuration
import com.ixvaza.repository.utils.minutes
import com.model.ixvaza.mitaVan.model.BillToPay
import com.model.ixvaza.mitaVan.model.CardlessConfirmation
import com.model.ixvaza.mitaVan.model.Company
import com.model.ixvaza.mitaVan.model.CompanySuccessPayment
import com.model.ixvaza.mitaVan.model.Service
import com.model.ixvaza.mitaVan.model.GarlaNorData
import com.model.ixvaza.model.MaterialMoney

/**
 * Provides a caching layer on top of [CompaniesRepository].
 */
class CompaniesRepositoryCache(
    private val fallbackRepository: CompaniesRepository,
    private val cache: SyncCache
) : RepositoryWithSyncCacheTrait(), CompaniesRepository {

    private companion object {
        /**
         * Both keys pass the same raw List class as their type token, so only the name strings set
         * them apart; a new cached list needs its own distinct name.
         */
        object Keys {
            val COMPANIES_RECHARGE: CacheKey<List<Company>> = CacheKey(List::class.java, "COMPANIES_RECHARGE")
            val COMPANIES_SERVICES: CacheKey<List<Company>> = CacheKey(List::class.java, "COMPANIES_SERVICES")
        }
    }

    /**
     * The policy ignores the data it is given: any list, empty or not, gets a 15-minute
     * PolicyDuration, and both company keys share this one provider.
     */
    private val cachePolicyProvider = object : CachePolicyProvider<List<Company>> {
        override fun provideFor(data: List<Company>): CachePolicy =
            PolicyDuration(minutes(15))
    }

    /**
     * Cached under COMPANIES_RECHARGE with useExpiredAsValid set to false; the trailing block is
     * the only place this method reaches fallbackRepository.
     */
    override suspend fun getRechargeCompanies(): RepositoryResponse<out CompaniesRemoteError?, out List<Company>> =
        retrieveFromCacheIfValid(
            cache = cache,
            key = Keys.COMPANIES_RECHARGE,
            cachePolicyProvider = cachePolicyProvider,
            useExpiredAsValid = false
        ) {
            fallbackRepository.getRechargeCompanies()
        }

    /**
     * Same setup as the recharge list but under COMPANIES_SERVICES, so the two lists are cached
     * independently even though they share one policy.
     */
    override suspend fun getServicesCompanies(): RepositoryResponse<out CompaniesRemoteError?, out List<Company>> =
        retrieveFromCacheIfValid(
            cache = cache,
            key = Keys.COMPANIES_SERVICES,
            cachePolicyProvider = cachePolicyProvider,
            useExpiredAsValid = false
        ) {
            fallbackRepository.getServicesCompanies()
        }

    /**
     * From here down each override is a plain pass-through. Callback-based methods hand the
     * caller's own callback to fallbackRepository rather than wrapping it in a CacheCallback, so
     * their results never reach the cache.
     */
    override suspend fun activateRechargesAndSelreRen(): RepositoryResponse<out CompaniesActivationRemoteError?, RechargesAndSelreRenActivation?> =
        fallbackRepository.activateRechargesAndSelreRen()

    override fun activateGarlaNor(company: Company, destinationNumber: String, documentNumber: String, phoneNumber: String, callback: DataCallback<in GarlaNorData>) {
        fallbackRepository.activateGarlaNor(company, destinationNumber, documentNumber, phoneNumber, callback)
    }

    override suspend fun confirmCardlessPayment(company: Company, serviceToPay: Service, confirmation: CardlessConfirmation, location: Location?): RepositoryResponse<RemoteError2, CompanySuccessPayment?> =
        fallbackRepository.confirmCardlessPayment(company, serviceToPay, confirmation, location)

    override fun getBillsToPayFor(company: Company, serviceToPay: Service, customerNumber: String, callback: DataCallback<in List<BillToPay>>) {
        fallbackRepository.getBillsToPayFor(company, serviceToPay, customerNumber, callback)
    }

    override suspend fun getCardlessPaymentConfirmation(company: Company, serviceToPay: Service, customerNumber: String): RepositoryResponse<RemoteError2, CardlessConfirmation?> =
        fallbackRepository.getCardlessPaymentConfirmation(company, serviceToPay, customerNumber)

    override fun getGarlaNorBalance(index: Int, destinationNumber: String, callback: DataCallback<in GarlaNorData>) {
        fallbackRepository.getGarlaNorBalance(index, destinationNumber, callback)
    }

    override suspend fun getUserAccountBalance(): RepositoryResponse<out CompaniesRemoteError?, CompanyAccountBalance?> =
        fallbackRepository.getUserAccountBalance()

    override fun payServiceBill(company: Company, serviceToPay: Service, billToPay: BillToPay, customerNumber: String, location: Location?, callback: DataCallback<in CompanySuccessPayment>) {
        fallbackRepository.payServiceBill(company, serviceToPay, billToPay, customerNumber, location, callback)
    }

    override fun recharge(company: Company, destinationNumber: String, amount: MaterialMoney, location: Location?, callback: DataCallback<in CompanySuccessPayment>) {
        fallbackRepository.recharge(company, destinationNumber, amount, location, callback)
    }
}
