/*
 * Declares a context type that adds nothing to TypeSystemBaseContext.
 */
package app.typesystem

interface TypeSystemContext : TypeSystemBaseContext
