/*
 * Runs linked operations in order: each one's perform must report completion before the next
 * starts, and the caller's callback fires only after the last one.
 */
package app.chain

abstract class BaseChainableOperation : ChainableOperation {
    private var nextOperation: ChainableOperation? = null

    override fun chain(next: ChainableOperation): ChainableOperation {
        if (nextOperation == null) {
            nextOperation = next
        } else {
            // Appends at the tail: a.chain(b).chain(c) returns a and links c after b.
            nextOperation!!.chain(next)
        }
        return this
    }

    // Runs this operation, then the next one in the chain, if any
    override fun execute(callback: ChainableOperation.CompletionCallback) {
        perform(object : ChainableOperation.CompletionCallback {
            override fun onComplete() {
                if (nextOperation == null) {
                    callback.onComplete()
                } else {
                    nextOperation!!.execute(callback)
                }
            }
        })
    }

    protected abstract fun perform(callback: ChainableOperation.CompletionCallback)
}
