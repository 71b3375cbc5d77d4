/*
 * Interface for typed descriptors that also expose their class descriptor.
 */
package typesystem

import declarations.ClassDescriptor

interface DescriptorHolder : TypedDescriptor {
    val descriptor: ClassDescriptor
}
