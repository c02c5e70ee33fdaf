// Stand-in for react-native-pager-view's view manager: sends a page event for the container.
package com.reactnativepagerview;

import com.facebook.react.uimanager.events.EventDispatcher;
import pager.PagerContainer;
import pagerevents.PageEvent;

public class PagerViewViewManager {
  public static void dispatchPageEvent(PagerContainer container, EventDispatcher dispatcher, PageEvent event) {
    dispatcher.dispatchEvent(container.getId(), event);
  }
}
