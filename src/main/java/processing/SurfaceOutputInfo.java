/*
 * An empty class with nothing beyond what Object provides.
 */
package processing;

public class SurfaceOutputInfo {}
