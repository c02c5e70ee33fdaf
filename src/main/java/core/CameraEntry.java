/*
 * A camera with a fixed id and fixed state LiveData, both returned exactly as given.
 */
package core;

import androidx.lifecycle.LiveData;
import cameracore.CameraHandle;

public class CameraEntry implements CameraHandle {
  public final String cameraId;
  public final LiveData stateData;

  public CameraEntry(String cameraId, LiveData stateData) {
    this.cameraId = cameraId;
    this.stateData = stateData;
  }

  public String getCameraId() {
    return cameraId;
  }

  @Override
  public LiveData getStateData() {
    return stateData;
  }
}
