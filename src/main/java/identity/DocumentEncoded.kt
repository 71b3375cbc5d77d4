/*
 * Holds the front and back of a document as two encoded strings.
 */
package identity

data class DocumentEncoded(val front: String, val back: String)
