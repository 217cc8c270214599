/*
 * Configures Glide at startup so every GlideUrl fetch goes through one OkHttp client instead of
 * Glide's default network stack.
 */
package nl.fd.app;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Lets Glide load URLs through OkHttp with 45 second connect and read timeouts.
 */
public class FDGlideModule extends AppGlideModule {
	@Override
	public void registerComponents(Context context, @NonNull Glide glide, @NonNull Registry registry) {
		OkHttpClient.Builder okClientBuilder = new OkHttpClient.Builder()
				.connectTimeout(45, TimeUnit.SECONDS)
				.readTimeout(45, TimeUnit.SECONDS);
		OkHttpUrlLoader.Factory factory = new OkHttpUrlLoader.Factory(okClientBuilder.build());

		// replace drops any existing loaders for GlideUrl to InputStream and installs this
		// factory, so no other loader handles these requests.
		registry.replace(GlideUrl.class, InputStream.class, factory);
	}

	@Override
	public boolean isManifestParsingEnabled() {
		// Returning false makes Glide skip scanning the AndroidManifest for older-style modules,
		// so only annotated modules like this one apply.
		return false;
	}
}
