/*
 * Serves as a serializable base for taxes. Subclasses set its description, type and applicability,
 * and implement calculateTax.
 */
package com.model.ixvaza.model

import java.io.Serializable

abstract class TaxBase : Serializable {

    lateinit var description: String
        protected set
    lateinit var type: NamedId
        protected set

    var isApplicable: Boolean = false
        protected set

    abstract fun calculateTax(tax: Tax2, itemAmount: MaterialMoney, customTaxes: List<Tax2>): Boolean
}
