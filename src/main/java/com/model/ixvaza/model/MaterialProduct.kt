/*
 * Models a priced product with identifiers and codes, built from an id, from a hash, or by copying
 * another product. totalFor adds the product's amount times a quantity to a running total. equals
 * and hashCode define identity, and compareByName orders products by name, ignoring case.
 */
package com.model.ixvaza.model

import java.io.Serializable

open class MaterialProduct : Serializable, MaterialItem {

    override var id: Int = 0
    override var name: String? = null
    var amount: MaterialMoney
    var units: Int = 0
    var productHash: String? = ""
    var unit: String? = null
    var code: String? = null
    var label: String? = null

    /**
     * The getter reports an empty string as null. Reads here, in the copy constructor and in
     * equals, therefore treat empty and null the same.
     */
    var alternateCode: String? = null
        get() = if (field.isNullOrEmpty()) null else field

    open val isExempt: Boolean
        get() = false

    constructor(id: Int, name: String, amount: MaterialMoney) {
        this.id = id
        this.name = name
        this.amount = amount
    }

    /**
     * Sets only the hash, name and amount, and leaves id at 0.
     */
    constructor(name: String, amount: MaterialMoney, productHash: String) {
        this.productHash = productHash
        this.name = name
        this.amount = amount
    }

    /**
     * Copies each field. alternateCode is read through its getter, so an empty value becomes null
     * in the copy, and the amount reference is assigned as is.
     */
    constructor(materialProduct: MaterialProduct) {
        this.id = materialProduct.id
        this.unit = materialProduct.unit
        this.units = materialProduct.units
        this.productHash = materialProduct.productHash
        this.name = materialProduct.name
        this.code = materialProduct.code
        this.alternateCode = materialProduct.alternateCode
        this.label = materialProduct.label
        this.amount = materialProduct.amount
    }

    /**
     * Rejects a count of zero or less and a total in another currency, before any arithmetic runs.
     */
    override fun totalFor(money: MaterialMoney, count: Int): MaterialMoney {
        if (count <= 0) {
            throw IllegalArgumentException("intentando afectar el total con una cantidad de producto negativa o nula")
        }
        if (money.currency != this.amount.currency) {
            throw IllegalArgumentException("intentando afectar un total de una moneda diferente a la moneda del producto")
        }
        return money.add(this.amount.multiply(count))
    }

    fun getIdText(): String {
        return this.id.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requiring the exact class means a subclass instance never equals a plain
        // MaterialProduct, even when all fields match.
        if (other == null || javaClass != other.javaClass) return false

        val that = other as MaterialProduct

        if (id != that.id) return false
        if (name != that.name) return false
        if (units != that.units) return false
        if (productHash != that.productHash) return false
        // A null code and an empty code are treated as equal
        if (if (!code.isNullOrEmpty()) code != that.code else !that.code.isNullOrEmpty()) return false
        if (alternateCode != that.alternateCode) return false
        if (label != that.label) return false
        return amount == that.amount
    }

    /**
     * Hashing by id alone stays consistent with equals, because equal products always share an id.
     */
    override fun hashCode(): Int {
        return id
    }

    override fun compareByName(otherItem: MaterialItem): Int {
        return if (otherItem is MaterialProduct) {
            // Throws NullPointerException if either name is null. Any item that is not a
            // MaterialProduct gets -1, so this product sorts first.
            this.name!!.uppercase().compareTo(otherItem.name!!.uppercase())
        }
        else -1
    }

}
