/*
 * Serializable card input for the CVV contract, where maskedPan may be null.
 */
package com.ixvaza.payments.additionaldata.cvvPublic.model

import java.io.Serializable

data class CvvCardData(val maskedPan: String?) : Serializable
