package values

import org.koin.core.parameter.ParametersHolder

/**
 * Builds the Koin parameters that definitions read back in order.
 */
object ValueFactory {
    @JvmStatic
    fun empty() = ParametersHolder()

    /**
     * Arguments keep their call order, and null entries stay in the list.
     */
    @JvmStatic
    fun of(vararg parameters: Any?): ParametersHolder = ParametersHolder(parameters.toMutableList())
}
