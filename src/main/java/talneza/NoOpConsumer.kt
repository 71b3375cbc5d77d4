/*
 * Singleton function that accepts any value and does nothing; observeSuccess uses it as its
 * default callback.
 */
package talneza

internal object NoOpConsumer : (Any?) -> Unit {

    override fun invoke(value: Any?) {}
}
