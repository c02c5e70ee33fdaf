/*
 * An empty marker type; as a map key it compares by identity.
 */
package cameracore;

public class DynamicRangeInfo {}
