/*
 * Holds only a read-only capacity, fixed when the pool is built.
 */
package pool

class BufferPool(val capacity: Int)
