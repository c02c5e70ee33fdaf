/*
 * A concrete updater with no added behavior.
 */
package core;

public class SurfaceUpdaterImpl extends SurfaceUpdater {}
