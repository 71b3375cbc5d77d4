/*
 * Declares an empty final class with no declared fields or methods.
 */
package app.navigation;

public final class PlaceholderArgs {
}
