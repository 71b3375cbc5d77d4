/*
 * Interface for typed descriptors that also expose a type constructor.
 */
package typesystem

import app.descriptors.TypeConstructor

interface ConstructorProvider : TypedDescriptor {
    val constructor: TypeConstructor
}
