/*
 * Extension shortcuts that wrap any receiver, including null, in Left or Right.
 */
package util.either

fun <L> L.left(): Either<L, Nothing> = Either.Left(this)
fun <R> R.right(): Either<Nothing, R> = Either.Right(this)
