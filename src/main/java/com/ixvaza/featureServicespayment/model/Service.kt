/*
 * Immutable, Java-serializable description of one payable service, with its type, subType, code,
 * identifier, two image references and a manualInput flag.
 */
package com.ixvaza.featureServicespayment.model

import java.io.Serializable

data class Service(val id: String,
                   val type: String,
                   val subType: String,
                   val name: String,
                   val code: String,
                   val identifier: String,
                   val identifierImage: String,
                   val image: String,
                   val manualInput: Boolean) : Serializable
