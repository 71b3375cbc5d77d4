/*
 * Exception that OneTimeFunction throws when a call is refused.
 */
package com.ixvaza.cps.utils.function

class FunctionWasConsumedException : Exception() {}
