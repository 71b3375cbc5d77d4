/*
 * Defines a throwable error type that carries only a message string.
 */
package checkout.exceptions

class ServiceException(s: String): Throwable(s)
