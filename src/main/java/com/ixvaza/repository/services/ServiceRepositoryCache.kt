/*
 * Caches service lookups in front of another ServicesRepository. getServices and getQuateZo each
 * go through retrieveFromCacheIfValid with a one-hour duration policy, handing it a lambda that
 * asks the wrapped repository for fresh data. payService is never cached and passes straight
 * through. Cache keys live in the companion object, so the fixed services key and the per-pair map
 * are shared by every instance.
 */
package com.ixvaza.repository.services

import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryWithCacheTrait
import com.ixvaza.repository.core.cache.Cache
import com.ixvaza.repository.core.cache.CacheKey
import com.ixvaza.repository.core.cache.policy.PolicyDuration
import com.ixvaza.repository.utils.hours
import com.model.ixvaza.digitalWallet.selreRen.AccountId
import com.model.ixvaza.digitalWallet.selreRen.ServiceId
import com.model.ixvaza.digitalWallet.selreRen.SuccessfulServiceOperationPayment
import walletpay.MoneyOperationState.Amount2 as Amount
import walletpay.ServiceSelection

internal class ServiceRepositoryCache(
    private val fallback: ServicesRepository,
    private val cache: Cache,
) : RepositoryWithCacheTrait, ServicesRepository {

    override fun getQuateZo(
        serviceId: ServiceId,
        accountId: AccountId,
        callback: DataCallback<in List<Amount>>,
    ) {
        // Data class equality on both ids makes the same pair find the same key object in
        // CHARGE_OPTIONS.
        val servicesIdAndAccount = ServiceIdAndAccount(serviceId, accountId)
        // One cache key per service/account pair, created on first use
        val key = with(Keys.CHARGE_OPTIONS) {
            get(servicesIdAndAccount) ?: CacheKey<List<Amount>>(List::class.java, servicesIdAndAccount.toString()).also {
                set(servicesIdAndAccount, it)
            }
        }
        retrieveFromCacheIfValid(cache, key, callback,
            PolicyDuration(hours(1)),
        ) {
            fallback.getQuateZo(serviceId, accountId, it)
        }
    }

    override fun getServices(callback: DataCallback<in List<ServiceSelection>>) =
        retrieveFromCacheIfValid(cache, Keys.SERVICES, callback, PolicyDuration(hours(1))) {
            fallback.getServices(it)
        }

    /**
     * There is no cache lookup here: every payment goes straight to the wrapped repository.
     */
    override fun payService(
        serviceId: ServiceId,
        accountId: AccountId,
        chargeOption: Amount,
        callback: DataCallback<in SuccessfulServiceOperationPayment>,
    ) = fallback.payService(serviceId, accountId, chargeOption, callback)

    private companion object {
        data class ServiceIdAndAccount(
            val serviceId: ServiceId,
            val accountId: AccountId,
        ) {
            /**
             * This string becomes the cache key name, so service id 7 with account value 42 gives
             * "7/42".
             */
            override fun toString(): String = "${serviceId.id}/${accountId.value()}"
        }

        object Keys {
            val SERVICES = CacheKey<List<ServiceSelection>>(List::class.java, "Services")
            val CHARGE_OPTIONS = mutableMapOf<ServiceIdAndAccount, CacheKey<List<Amount>>>()
        }
    }
}
