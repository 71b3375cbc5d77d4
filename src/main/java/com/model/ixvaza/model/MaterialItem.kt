/*
 * Declares a serializable item with an id and optional name that adds its cost to a money total
 * and compares by name.
 */
package com.model.ixvaza.model

import java.io.Serializable

interface MaterialItem : Serializable {
    val id: Int
    val name: String?
    fun totalFor(money: MaterialMoney, count: Int): MaterialMoney
    fun compareByName(otherItem: MaterialItem): Int
}
