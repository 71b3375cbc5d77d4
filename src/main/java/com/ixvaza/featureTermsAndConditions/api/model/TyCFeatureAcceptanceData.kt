/*
 * Serializable list of accepted flags, sent as JSON by TyCFeatureAcceptanceDataSerializer.
 */
package com.ixvaza.featureTermsAndConditions.api.model

import java.io.Serializable

data class TyCFeatureAcceptanceData(val accepted: List<Boolean>):
    Serializable
