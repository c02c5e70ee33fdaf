/*
 * An empty class with no state; instances differ only by identity.
 */
package messaging

class MessageBody
