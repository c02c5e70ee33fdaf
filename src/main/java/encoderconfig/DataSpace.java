/*
 * The color data space for an encoder config.
 */
package encoderconfig;

public enum DataSpace { UNSPECIFIED, QUIRK_FALLBACK }
