package app.di;

import android.content.Context;
import app.analytics.FileDownloader;
import app.network.HeaderFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds FileDownloader through AppModule.provideDataSyncManager. Despite the class name, no
 * SettingsStore is produced here.
 */
public final class SettingsStoreFactory implements Provider<FileDownloader> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<HeaderFactory> monitorProvider;

  public SettingsStoreFactory(AppModule module, Provider<Context> contextProvider,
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
    return provideSettingsStore(module, contextProvider.get(), monitorProvider.get());
  }

  public static SettingsStoreFactory create(AppModule module, Provider<Context> contextProvider,
      Provider<HeaderFactory> monitorProvider) {
    return new SettingsStoreFactory(module, contextProvider, monitorProvider);
  }

  public static FileDownloader provideSettingsStore(AppModule instance, Context context,
      HeaderFactory headerFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideDataSyncManager(context, headerFactory));
  }
}
