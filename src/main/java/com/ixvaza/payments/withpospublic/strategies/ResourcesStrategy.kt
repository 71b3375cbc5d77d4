/*
 * Declares the prefix, color and title an amount display draws from.
 */
package com.ixvaza.payments.withpospublic.strategies

internal interface ResourcesStrategy {
    fun getAmountPrefix(): String
    fun getAmountColor(): Int
    fun getTitle(): String
}
