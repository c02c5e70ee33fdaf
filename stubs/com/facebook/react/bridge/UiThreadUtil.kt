// Stand-in for React Native's UiThreadUtil: a handler on the main looper.
package com.facebook.react.bridge

import android.os.Handler
import android.os.Looper

object UiThreadUtil {
  fun createMainHandler() = Handler(Looper.getMainLooper())
}
