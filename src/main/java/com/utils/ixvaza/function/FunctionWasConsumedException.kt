/*
 * An exception with no message or cause, so catchers can tell it apart only by its type.
 */
package com.utils.ixvaza.function

class FunctionWasConsumedException : Exception()
