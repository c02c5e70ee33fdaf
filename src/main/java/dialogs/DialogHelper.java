/*
 * Shows alerts for a React Native callback on the given activity.
 */
package dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import com.facebook.react.bridge.Callback;

public class DialogHelper {
  public final Activity activity;

  public DialogHelper(Activity activity) {
    this.activity = activity;
  }

  /** Shows an alert from the bundle's "title", "message" and "buttonPositive". */
  public void showAlert(Bundle args, Callback callback) {
    // A missing bundle key leaves the title, message or button text null. On a click, the callback
    // gets "buttonClicked" and the button id, which for this button is
    // DialogInterface.BUTTON_POSITIVE.
    new AlertDialog.Builder(activity)
        .setTitle(args.getString("title"))
        .setMessage(args.getString("message"))
        .setPositiveButton(args.getString("buttonPositive"), (dialog, which) -> callback.invoke("buttonClicked", which))
        .show();
  }
}
