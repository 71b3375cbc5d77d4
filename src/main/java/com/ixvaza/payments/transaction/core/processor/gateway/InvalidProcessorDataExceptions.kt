package com.ixvaza.payments.transaction.core.processor.gateway

/**
 * [RuntimeException] that informs that the processor data provided is invalid.
 */
internal class InvalidProcessorDataExceptions(message: String) : RuntimeException(message)
