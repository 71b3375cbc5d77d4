/*
 * Pairs an optional Joda DateTime expiration date with a MaterialMoney amount, serializable
 * together.
 */
package com.ixvaza.featureServicespayment.model

import com.model.ixvaza.model.MaterialMoney
import org.joda.time.DateTime
import java.io.Serializable

data class ServiceDetail(val expirationDate: DateTime?,
                         val materialMoney: MaterialMoney) : Serializable
