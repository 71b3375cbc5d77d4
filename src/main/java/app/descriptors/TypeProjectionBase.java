/*
 * Gives every TypeProjection subclass value equality over three parts: star flag, projection kind
 * and projected type. The hash and the display text are built from the same three parts.
 */
package app.descriptors;

/**
 * A `TypeProjection` with a concrete implementation of equals/hashCode
 */
public abstract class TypeProjectionBase implements TypeProjection {

    /**
     * The other object may be any TypeProjection, not only a subclass of this class. Two
     * projections are equal only when the star flag, the kind and the type all match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TypeProjection)) return false;

        TypeProjection that = (TypeProjection) o;

        if (this.isStarProjection() != that.isStarProjection()) return false;

        if (this.getProjectionKind() != that.getProjectionKind()) return false;

        if (!this.getType().equals(that.getType())) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // For a captured type constructor the hash is kind*31+19 and leaves out the type's hash.
        // Otherwise a star projection gives kind*31+17, and any other projection gives kind*31
        // plus the type's hash.
        int result = getProjectionKind().hashCode();

        if (TypeUtils.isCapturedTypeConstructor(this.getType()))
            return result * 31 + 19;
        else
            result = result * 31 + (this.isStarProjection() ? 17 : this.getType().hashCode());

        return result;
    }

    /**
     * A star projection prints as "*", and an invariant one prints as the bare type. Any other
     * kind prints as the kind, then a space, then the type.
     */
    @Override
    public String toString() {
        if (this.isStarProjection()) return "*";
        if (this.getProjectionKind() == Variance.INVARIANT) return this.getType().toString();
        return this.getProjectionKind() + " " + this.getType();
    }
}
