/*
 * An empty callback marker type.
 */
package common;

public interface AudioRecordingCallback {}
