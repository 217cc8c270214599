/*
 * Retrofit call that posts a refresh token as the form field token to auth/refresh and emits the
 * resulting AuthenticationResponse once.
 */
package nl.fd.data.api;

import io.reactivex.Single;

import app.auth3.AuthenticationResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TokenRefreshApiClient {

	@FormUrlEncoded
	@POST("auth/refresh")
	Single<AuthenticationResponse> refreshToken(@Field("token") String refreshToken);
}
