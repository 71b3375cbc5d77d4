package qualifiers

import kotlin.reflect.KClass
import typenames.getCachedName

/**
 * A qualifier identified by a Kotlin class type.
 *
 * The qualifier value is the type name computed by the `getTypeName`
 * utility function.
 *
 * @constructor Creates a new instance of `TypeQualifier` with the specified type.
 *
 * @param type The Kotlin class type used as the qualifier.
 *
 * @property name The type name of the class.
 * @property value The type name of the class (overridden from [QualifierHolder]).
 *
 */
internal class TypeQualifier(private val type: KClass<*>) : QualifierHolder {
    /**
     * The type name is computed once at construction, and value always returns this cached string.
     */
    private val name = type.getCachedName()
    override val value: String
        get() = name

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // The classes must match exactly, so a subclass instance never compares equal. After that,
        // equality rests on the type name alone.
        if (other == null || this::class != other::class) return false
        other as TypeQualifier

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "q:'$value'"
    }


}
