/*
 * An empty view callback marker type.
 */
package exoview;

public interface ViewCallback {}
