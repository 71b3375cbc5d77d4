package navigation2

/**
 * A route that the app binds in Koin; it declares no member of its own.
 */
interface BaseRoute
