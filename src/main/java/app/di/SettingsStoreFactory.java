package app.di;

import android.content.Context;
import app.analytics.FileDownloader;
import app.network.HeaderFactory;

/**
 * Binds FileDownloader through AppModule.provideDataSyncManager. Despite the class name, no
 * SettingsStore is produced here.
 */
public final class SettingsStoreFactory implements ue.a_2<FileDownloader> {
  private final AppModule module;

  private final ue.a_2<Context> contextProvider;

  private final ue.a_2<HeaderFactory> monitorProvider;

  public SettingsStoreFactory(AppModule module, ue.a_2<Context> contextProvider,
      ue.a_2<HeaderFactory> monitorProvider) {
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

  public static SettingsStoreFactory create(AppModule module, ue.a_2<Context> contextProvider,
      ue.a_2<HeaderFactory> monitorProvider) {
    return new SettingsStoreFactory(module, contextProvider, monitorProvider);
  }

  public static FileDownloader provideSettingsStore(AppModule instance, Context context,
      HeaderFactory headerFactory) {
    return vd.b_2.d(instance.provideDataSyncManager(context, headerFactory));
  }
}
