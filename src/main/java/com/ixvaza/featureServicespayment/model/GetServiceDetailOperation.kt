/*
 * Holds the service code and identifier used to ask for one service's detail.
 */
package com.ixvaza.featureServicespayment.model

data class GetServiceDetailOperation(val serviceCode: String, val serviceIdentifier: String)
