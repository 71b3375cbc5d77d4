/*
 * A factory that also accepts another factory through init, so it can wrap or delegate to that
 * one.
 */
package com.ixvaza.payments.transaction.processor

interface TransactionProcessorFactoryDecorator : TransactionProcessorFactory {
    fun init(factory: TransactionProcessorFactory)
}
