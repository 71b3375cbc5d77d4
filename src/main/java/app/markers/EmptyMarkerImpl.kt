package app.markers

/**
 * An empty [MarkerInterface] implementation
 */
class EmptyMarkerImpl : MarkerInterface
