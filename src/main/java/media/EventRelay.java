/*
 * Links to an audio event dispatcher.
 */
package media;

import listeners.AudioEventDispatcher;

public class EventRelay {
  public AudioEventDispatcher owner;
}
