package app.markers

/**
 * Interfaz de marca sin miembros; EmptyMarkerImpl es su implementación vacía.
 */
interface MarkerInterface
