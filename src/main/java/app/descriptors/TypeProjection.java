package app.descriptors;

import app.typesystem.TypeSystemTypeArgument;

/**
 * Represents a type argument being projected to a variance position
 */
public interface TypeProjection extends TypeSystemTypeArgument {
    /**
     * Star projections are compared apart from kind and type in TypeProjectionBase.equals, so this
     * flag takes part in equality.
     */
    boolean isStarProjection();

    /**
     * Kind of projection
     * In
     * e.g. `in T`, or `in String`
     * Out
     * e.g. `out T` or `out MyClass<T>`
     * Invariant
     * e.g. `T`, `A`, or `Comparator<String>`
     */
    Variance getProjectionKind();

    /**
     * The type being projected. e.g. `T`, `Comparable<String>`, `Foo`
     */
    TypeConstructor getType();

    TypeProjection refine(kotlin.reflect.jvm.internal.impl.types.checker.g_2 kotlinTypeRefiner);
}
