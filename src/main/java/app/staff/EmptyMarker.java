/*
 * Declares a final class with no members, so it cannot be subclassed.
 */
package app.staff;

public final class EmptyMarker {}
