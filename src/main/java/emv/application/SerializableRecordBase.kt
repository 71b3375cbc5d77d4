/*
 * Shared supertype that makes every subclass java.io.Serializable.
 */
package emv.application

import java.io.Serializable

abstract class SerializableRecordBase : Serializable
