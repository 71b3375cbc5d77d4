/*
 * Declares an empty class whose only role is implementing java.io.Serializable.
 */
package app.serial

class SerializableMarker : java.io.Serializable
