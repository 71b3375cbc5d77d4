/*
 * Serializable card input pairing a bin string with its TrackData.
 */
package com.ixvaza.payments.services.installmentsPublic.models

import app.payment.card.TrackData
import java.io.Serializable

data class InstallmentsCardData(val bin : String, val trackData: TrackData) : Serializable
