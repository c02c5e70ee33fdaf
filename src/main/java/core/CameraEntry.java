package core;

import androidx.lifecycle.C_2;
import cameracore.CameraHandle;

public class CameraEntry implements CameraHandle {
  public final String cameraId;
  public final C_2 stateData;

  public CameraEntry(String cameraId, C_2 stateData) {
    this.cameraId = cameraId;
    this.stateData = stateData;
  }

  public String getCameraId() {
    return cameraId;
  }

  @Override
  public C_2 getStateData() {
    return stateData;
  }
}
