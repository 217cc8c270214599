/*
 * Combines a Context and a HeaderFactory, each taken from its own provider on every get(), into
 * the FileDownloader the module builds. A null result raises NullPointerException.
 */
package app.di;

import android.content.Context;
import app.analytics.FileDownloader;
import app.network.HeaderFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds FileDownloader through AppModule.provideFileDownloader.
 */
public final class FileDownloaderFactory implements Provider<FileDownloader> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * Despite its name, this field supplies the HeaderFactory passed as the second module argument.
   */
  private final Provider<HeaderFactory> monitorProvider;

  public FileDownloaderFactory(AppModule module, Provider<Context> contextProvider,
      Provider<HeaderFactory> monitorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.monitorProvider = monitorProvider;
  }

  /**
   * The Context is resolved before the HeaderFactory. If resolving the Context throws, the header
   * provider is never asked.
   */
  @Override
  public FileDownloader get() {
    return provideFileDownloader(module, contextProvider.get(), monitorProvider.get());
  }

  public static FileDownloaderFactory create(AppModule module, Provider<Context> contextProvider,
      Provider<HeaderFactory> monitorProvider) {
    return new FileDownloaderFactory(module, contextProvider, monitorProvider);
  }

  /**
   * The argument order is Context then HeaderFactory, matching the module method. Callers that
   * already hold resolved values can bypass the providers here.
   */
  public static FileDownloader provideFileDownloader(AppModule instance, Context context,
      HeaderFactory headerFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideFileDownloader(context, headerFactory));
  }
}
