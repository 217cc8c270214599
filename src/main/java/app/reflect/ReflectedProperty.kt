/*
 * Marker type over CallableBase that declares no members of its own.
 */
package app.reflect

interface ReflectedProperty: CallableBase {
}
