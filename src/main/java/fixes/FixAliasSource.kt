/*
 * An empty class with no members.
 */
package fixes

class FixAliasSource
