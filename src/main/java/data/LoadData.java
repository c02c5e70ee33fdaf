/*
 * An empty load-data type.
 */
package data;

public class LoadData {}
