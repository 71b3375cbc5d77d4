/*
 * A one-argument function from P to a possibly null R, with no further members.
 */
package locking

 interface Transformer<P, R: Any?> : (P) -> R?
