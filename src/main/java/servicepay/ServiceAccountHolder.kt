package servicepay

import service.binding.AccountNumberViewModel

/**
 * Holds a service account.
 */
class ServiceAccountHolder(
    val serviceAccount: AccountNumberViewModel,
)
