/*
 * Opens a Google API client for PlayServicesApi as soon as the connector is built and, once
 * connected, runs one fetch for the held activity. When that fetch reports its result, the client
 * is disconnected and both references are dropped. Suspension is ignored.
 */
package app.support;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

import playservices.PlayServicesApi;
import playservices.PlayServicesResult;

public class GoogleApiConnector implements
        GoogleApiClient.ConnectionCallbacks
{
    private Activity activity;
    private GoogleApiClient apiClient;

    public GoogleApiConnector(final Activity activity) {
        this.activity = activity;
        this.apiClient = new GoogleApiClient.Builder(activity)
                .addConnectionCallbacks(this)
                .addApi(PlayServicesApi.API)
                .build();

        apiClient.connect();
    }

    @Override
    public void onConnected(Bundle bundle) {
        PlayServicesApi.SERVICE
                .fetch(apiClient, activity, false)
                .setResultCallback((result) -> {
                    release(result);
                });
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Clearing both fields means the connector no longer holds the activity or the client once the
     * fetch has finished.
     */
    private void release(PlayServicesResult result) {
        apiClient.disconnect();
        activity = null;
        apiClient = null;
    }
}
