// Stand-in for react-native-pager-view's view manager: sends a page event for the container.
package com.reactnativepagerview;

import com.facebook.react.uimanager.P_2;
import pager.PagerContainer;
import pagerevents.PageEvent;

public class PagerViewViewManager {
  public static void a(PagerContainer container, P_2 dispatcher, PageEvent event) {
    dispatcher.c(container.getId(), event);
  }
}
