/*
 * Offers only a static provideRichText, which hands two Lazy handles, one for NewsApi and one for
 * TwitterInitializer, to the module's provideRichTextRenderer and rejects a null renderer. It
 * implements no Provider.
 */
package app.di;

import app.analytics.NewsApi;
import app.analytics.TwitterInitializer;
import nl.fd.ui.richtext.TextRenderer;
import dagger.internal.Preconditions;
import dagger.Lazy;
import javax.inject.Provider;

public final class RichTextFactory {
  public static TextRenderer provideRichText(AppModule instance,
      Lazy<NewsApi> newsApiProvider, Lazy<TwitterInitializer> twitterRepositoryProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideRichTextRenderer(newsApiProvider, twitterRepositoryProvider));
  }
}
