/*
 * Holds one integer kind.
 */
package factory

class IndexedFactory(val kind: Int)
