/*
 * Declares two suspending sign-in paths, credentials or code, each returning AuthResult.
 */
package auth.di

import app.auth.AuthResult

interface AuthRepository {

    suspend fun authenticateWithCredentials(username: String, password: String): AuthResult

    suspend fun authenticateWithCode(code: String): AuthResult
}
