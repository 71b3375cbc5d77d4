package values

fun empty() = ParametersHolder()

/**
 * Arguments keep their call order, and null entries stay in the list.
 */
fun of(vararg parameters: Any?): ParametersHolder = ParametersHolder(parameters.toList())
