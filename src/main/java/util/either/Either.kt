/*
 * A two-case result type in which Left and Right each wrap one value. Each case has value-based
 * equality, matching hashing and a readable toString. Both type parameters are covariant, so Left
 * fixes the right side to Nothing and can stand for any Either with a compatible left type.
 */
package util.either

sealed class Either<out L, out R> {
    class Left<out L>(val value: L) : Either<L, Nothing>() {
        private val isLeft = true

        override fun toString(): String = "Either.Left($value)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Left<*>) return false
            // A Left never equals a Right even when both hold the same value, because the type
            // check above runs first.
            if (value != other.value) return false
            return true
        }

        override fun hashCode(): Int {
            return value?.hashCode() ?: 0
        }        companion object {
            private val LEFT_UNIT: Either<Unit, Nothing> = Either.Left(Unit)
        }
    }

    class Right<out R>(val value: R) : Either<Nothing, R>() {
        private val isRight = true

        override fun toString(): String = "Either.Right($value)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Right<*>) return false
            if (value != other.value) return false
            return true
        }

        override fun hashCode(): Int {
            return value?.hashCode() ?: 0
        }        companion object {
            private val RIGHT_UNIT: Either<Nothing, Unit> = Either.Right(Unit)
        }
    }

    override fun toString(): String = when (this) {
        is Left -> "Either.Left($value)"
        is Right -> "Either.Right($value)"
    }

    companion object

}
