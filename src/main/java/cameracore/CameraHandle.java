/*
 * Exposes a camera's state as LiveData.
 */
package cameracore;

import androidx.lifecycle.LiveData;

public interface CameraHandle {
  LiveData getStateData();
}
