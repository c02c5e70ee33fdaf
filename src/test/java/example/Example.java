/*
 * Prints what ProviderFactory returns for several kinds and what DispatchTask does for kinds 1 and
 * 11. Results for kinds 22 and 28 are cast to a map of CodecSupport and a list of SurfaceGroup
 * before being read, so any other result type throws ClassCastException. Kind 11 runs once with a
 * result list and once with an exception as the first argument.
 */
package example;

import app.provider.ProviderFactory;
import app.rtc.dispatch.DispatchTask;
import core.ResultRelay;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;
import media.CodecSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import runtime.SignalFlag;
import surface.SurfaceGroup;

/** Asks a few kinds for their values and runs a few tasks, as a caller in the app would. */
@RunWith(RobolectricTestRunner.class)
public class Example {
  @Test
  public void run() {
    for (int kind : new int[] {0, 3, 5, 12, 15, 23}) {
      System.out.println("ProviderFactory(" + kind + ") = " + new ProviderFactory(kind).invoke());
    }
    Map<?, ?> profiles = (Map<?, ?>) new ProviderFactory(22).invoke();
    profiles.forEach((profile, support) ->
        System.out.println("ProviderFactory(22): " + profile + " = " + ((CodecSupport) support).getContainers()));
    for (Object group : (List<?>) new ProviderFactory(28).invoke()) {
      System.out.println("ProviderFactory(28): group " + ((SurfaceGroup) group).getConfigs());
    }

    ReentrantLock lock = new ReentrantLock();
    SignalFlag flag = new SignalFlag();
    // The condition comes from lock, so whatever signals it must hold lock, or ReentrantLock
    // throws IllegalMonitorStateException.
    new DispatchTask(lock, flag, lock.newCondition(), 1).run();
    System.out.println("DispatchTask(1): signaled = " + flag.signaled);

    ResultRelay relay = new ResultRelay();
    relay.callback = new ResultRelay.Callback() {
      @Override
      public void onError(Throwable error) {
        System.out.println("DispatchTask(11): error " + error);
      }

      @Override
      public void onResult(List results) {
        System.out.println("DispatchTask(11): results " + results);
      }
    };
    new DispatchTask(null, relay, List.of("a", "b"), 11).run();
    new DispatchTask(new IllegalStateException("no camera"), relay, null, 11).run();
  }
}
