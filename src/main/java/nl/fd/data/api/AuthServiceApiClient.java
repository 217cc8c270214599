/*
 * Declares Retrofit calls that each post a form-encoded body to one OpenID Connect token path,
 * resolved against the client's base URL, and emit the parsed AuthenticationResponse once as a
 * Single. The caller passes grant_type, so it must name the grant that matches the other fields
 * sent.
 */
package nl.fd.data.api;

import io.reactivex.Single;

import app.auth3.AuthenticationResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AuthServiceApiClient {

	/**
	 * Password grant: sends the username and password along with the client credentials and scope.
	 */
	@FormUrlEncoded
	@POST("protocol/openid-connect/token")
	Single<AuthenticationResponse> authenticate(
			@Field("client_id") String clientId,
			@Field("client_secret") String clientSecret,
			@Field("grant_type") String grantType,
			@Field("scope") String scope,
			@Field("username") String username,
			@Field("password") String password
	);

	/**
	 * Authorization-code grant: sends the code and the redirect_uri it was issued for.
	 */
	@FormUrlEncoded
	@POST("protocol/openid-connect/token")
	Single<AuthenticationResponse> authenticateByCode(
			@Field("client_id") String clientId,
			@Field("client_secret") String clientSecret,
			@Field("grant_type") String grantType,
			@Field("scope") String scope,
			@Field("code") String code,
			@Field("redirect_uri") String redirectUri
	);

	/**
	 * Refresh grant: sends no scope, only the client credentials and the refresh token.
	 */
	@FormUrlEncoded
	@POST("protocol/openid-connect/token")
	Single<AuthenticationResponse> refreshToken(
			@Field("client_id") String clientId,
			@Field("client_secret") String clientSecret,
			@Field("grant_type") String grantType,
			@Field("refresh_token") String refreshToken);
}
