/*
 * Keeps one static map of quirk instances, shared by the whole process.
 */
package quirks;

import java.util.HashMap;
import java.util.Map;

public final class DeviceQuirks {
  /** The quirks this device has, by class. */
  public static final Map<Class<?>, Object> registry = new HashMap<>();
}
