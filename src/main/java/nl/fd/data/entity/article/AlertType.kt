/*
 * Lists the four alert settings: none, instant, daily and weekly.
 */
package nl.fd.data.entity.article

enum class AlertType {
  NONE,
  INSTANT,
  DAILY,
  WEEKLY
}
