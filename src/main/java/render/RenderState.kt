/*
 * An empty class whose instances carry no state of their own.
 */
package render

class RenderState
