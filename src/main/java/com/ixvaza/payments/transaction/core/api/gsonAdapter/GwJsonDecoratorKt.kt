/*
 * Keeps only the decorators whose resolved class name equals the given name, in their original
 * list order.
 */
@file:JvmName("GwJsonDecoratorKt")

package com.ixvaza.payments.transaction.core.api.gsonAdapter

fun <T> List<GwJsonDecorator<T>>.filterDecorators(className: String): List<GwJsonDecorator<T>> {
    return this.filter { it.checkType(className) }
}
