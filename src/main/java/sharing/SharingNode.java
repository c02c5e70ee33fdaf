/*
 * Like ProcessorNode, holds that node's delegate type and a volatile released flag.
 */
package sharing;

import processing.ProcessorNode;

public class SharingNode {
  public ProcessorNode.Delegate delegate;
  public volatile boolean released;
}
