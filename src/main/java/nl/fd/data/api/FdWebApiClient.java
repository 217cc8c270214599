/*
 * Retrofit calls to the web host: one logout request that emits only completion, and one fetch of
 * any URL given at call time as a raw body.
 */
package nl.fd.data.api;

import io.reactivex.Completable;
import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface FdWebApiClient {

	@GET("/logout")
	Completable logout();

	@GET
	Single<ResponseBody> getPage(@Url String url);
}
