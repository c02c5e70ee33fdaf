// Stand-in for React Native's DialogModule: hands the alert to the dialog helper.
package com.facebook.react.modules.dialog;

import android.os.Bundle;
import com.facebook.react.bridge.Callback;
import dialogs.DialogHelper;

public class DialogModule {
  /**
   * Static and passes a Bundle to the helper, unlike React Native's showAlert, an instance method
   * taking a ReadableMap and two callbacks.
   */
  public static void showAlert(DialogHelper helper, Bundle args, Callback callback) {
    helper.showAlert(args, callback);
  }
}
