/*
 * Joins the receiver-taking UnaryProperty with PropertyBase and declares nothing new.
 */
package app.reflect

interface MutableMemberProperty<T, V> : UnaryProperty<T, V>, PropertyBase<V> {
}
