/*
 * Labels four member kinds: function, property, getter, setter.
 */
package reflection;

public enum MemberKind {
    FUNCTION,
    PROPERTY,
    PROPERTY_GETTER,
    PROPERTY_SETTER
}
