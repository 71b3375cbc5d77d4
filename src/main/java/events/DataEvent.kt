package events

/**
 * An event that carries a value, such as the arguments of a navigation. Each emission is a new
 * instance, so observers of events see a repeated value again.
 */
class DataEvent<T>(val content: T) {

    /**
     * The same value as [content]; some screens read it under this name.
     */
    val data: T
        get() = content
}
