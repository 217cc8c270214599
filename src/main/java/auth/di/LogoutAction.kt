/*
 * Declares a single logout operation, run through perform with no arguments.
 */
package auth.di

interface LogoutAction {

    fun perform()
}
