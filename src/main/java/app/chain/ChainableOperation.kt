package app.chain

/**
 * Operations linked with chain run one after another in execute, and the end is signalled through
 * CompletionCallback.
 */
interface ChainableOperation {
    /**
     * Callback completion
     */
    interface CompletionCallback {
        /**
         * On complete
         *
         */
        fun onComplete()
    }

    /**
     * Method to chain
     */
    fun chain(next: ChainableOperation): ChainableOperation

    /**
     * Metodo execute
     */
    fun execute(callback: CompletionCallback)
}
