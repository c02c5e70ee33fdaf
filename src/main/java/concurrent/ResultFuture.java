/*
 * A result future with no added behavior.
 */
package concurrent;

import futures.PendingResult;

public class ResultFuture extends PendingResult {}
