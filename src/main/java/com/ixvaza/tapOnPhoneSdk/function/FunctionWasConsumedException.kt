/*
 * Exception thrown when a one-shot function is invoked again.
 */
package com.ixvaza.tapOnPhoneSdk.function

class FunctionWasConsumedException : Exception()
