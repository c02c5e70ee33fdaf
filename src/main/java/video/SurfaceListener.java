/*
 * A marker interface with no methods; implementers need only its type.
 */
package video;

public interface SurfaceListener {}
