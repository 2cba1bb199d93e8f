/*
 * Per-player holder of the queue through which events reach the Dart side; players that share one
 * instance share one ordered queue.
 */
package videoplayer;

import messaging.EventQueue;

/** The events one player sends to the Dart side. */
public final class PlayerEvents {
  public final EventQueue queue = new EventQueue();
}
