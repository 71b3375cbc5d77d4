/*
 * Groups the expiration policy, the cipher algorithm, a network checker that can be reassigned
 * after construction, and the per-brand configurations. The brand variants are not data classes,
 * so the set compares them by identity.
 */
package com.ixvaza.tapOnPhoneSdk.config

import com.ixvaza.tapOnPhoneSdk.Keys.policies.ExpirationPolicy
import com.ixvaza.tapOnPhoneSdk.cipher.symmetric.SymmetricAlgorithm
import com.ixvaza.tapOnPhoneSdk.system.NetworkChecker

data class TerminalConfiguration(
    val expirationPolicy: ExpirationPolicy,
    val algorithmToCipherData: SymmetricAlgorithm,
    var networkChecker: NetworkChecker?,
    val emvBrandConfigurationSet: Set<EmvBrandConfiguration>,
)
