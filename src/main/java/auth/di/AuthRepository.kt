package auth.di

import app.auth.AuthResult

interface AuthRepository {

    /**
     * Both calls suspend and report their outcome through an AuthResult.
     */
    suspend fun signIn(username: String, password: String): AuthResult

    suspend fun refreshSession(refreshToken: String): AuthResult
}
