/*
 * Wraps a class descriptor as a typed descriptor. Its type comes from the descriptor's default
 * type, and the descriptor itself is exposed.
 */
package typesystem

import app.descriptors.DefaultType
import declarations.ClassDescriptor

open class ClassDescriptorType(
    private val classDescriptor: ClassDescriptor,
    origin: ClassDescriptorType?,
) : TypedDescriptor, DescriptorHolder {
    // Falls back to this instance when no origin is given.
    private val original = origin ?: this
    private val descriptorAlias = classDescriptor
    override val type: DefaultType
        get() = classDescriptor.defaultType
    /**
     * Equality and hashing use only the wrapped descriptor, so the origin is ignored; any object
     * that is not a ClassDescriptorType compares unequal.
     */
    override fun equals(other: Any?): Boolean {
        return classDescriptor == (other as? ClassDescriptorType)?.classDescriptor
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    final override val descriptor: ClassDescriptor
        get() = classDescriptor

    override fun toString(): String {
        return "Class{$type}"
    }
}
