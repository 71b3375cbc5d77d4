package cardstate

import com.model.ixvaza.model.MaterialMoney

/**
 * The payment waits for its card: the reader is connected and set up as the base state answers.
 */
class DefaultCardState(callback: Callback, override val amount: MaterialMoney) : CardController(callback)
