/*
 * An empty class with no members.
 */
package compat

class FixChecker
