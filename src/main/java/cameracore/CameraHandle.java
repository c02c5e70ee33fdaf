package cameracore;

import androidx.lifecycle.C_2;

public interface CameraHandle {
  C_2 getStateData();
}
