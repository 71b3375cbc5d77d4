/*
 * Holds an account id, URL and token for a recharge.
 */
package com.ixvaza.featureRechargesPaymentWebview.model

import java.io.Serializable

/**
 * Serializable requires every field type to stay serializable; Int and String are.
 */
data class RechargesServicesModel(
    val accountId : Int,
    val url : String,
    val token : String,
) : Serializable
