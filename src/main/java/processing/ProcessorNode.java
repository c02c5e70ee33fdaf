/*
 * Holds a swappable initialization delegate and a volatile released flag.
 */
package processing;

import cameracore.DynamicRangeInfo;

public class ProcessorNode {
  public Delegate delegate;
  public volatile boolean released;

  public interface Delegate {
    void initialize(DynamicRangeInfo dynamicRange);
  }
}
