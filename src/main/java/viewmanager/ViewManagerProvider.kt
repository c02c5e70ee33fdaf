/*
 * Carries one integer kind that the gesture test reads back.
 */
package viewmanager

class ViewManagerProvider(val kind: Int)
