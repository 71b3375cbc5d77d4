/*
 * Holds a reader device's name, with its ReaderType kept private.
 */
package reader

class ReaderDevice(val name: String, private val type: ReaderType)
