/*
 * An empty, stateless class; each instance equals only itself.
 */
package messaging

class MessageTag
