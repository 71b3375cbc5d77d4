package navigation2

/**
 * A navigation that the app binds in Koin; it declares no member of its own.
 */
interface BaseNavigation
