/*
 * Wraps a selfie's encoded front as a single nullable string.
 */
package identity

data class Selfie(val encodedFront: String?)
