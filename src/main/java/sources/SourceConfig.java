/*
 * An immutable holder of one source URI string.
 */
package sources;

public class SourceConfig {
  public final String uri;

  public SourceConfig(String uri) {
    this.uri = uri;
  }
}
