/*
 * Bundles what a service payment needs: service code, identifier and a MaterialMoney amount.
 */
package com.ixvaza.featureServicespayment.model

import com.model.ixvaza.model.MaterialMoney

data class PayServiceOperation (val serviceCode: String ,
                                val serviceIdentifier: String,
                                val amount: MaterialMoney)
