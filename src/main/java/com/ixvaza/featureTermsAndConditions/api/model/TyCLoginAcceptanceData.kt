/*
 * Terms accepted and rejected at login; the serializer sends only their ids.
 */
package com.ixvaza.featureTermsAndConditions.api.model

import app.terms.TermsAndConditions

data class TyCLoginAcceptanceData(
    val accepted: List<TermsAndConditions>,
    val rejected: List<TermsAndConditions>,
)
