package app.di;

import app.analytics.NewsApi;
import app.analytics.TwitterInitializer;
import nl.fd.ui.richtext.TextRenderer;

public final class RichTextFactory implements ue.a_2<TextRenderer> {
  /**
   * Takes providers, not instances, so neither NewsApi nor TwitterInitializer is resolved here.
   */
  public static TextRenderer provideRichText(AppModule instance,
      ud.a_2<NewsApi> newsApiProvider, ud.a_2<TwitterInitializer> twitterRepositoryProvider) {
    return vd.b_2.d(instance.provideRichTextRenderer(newsApiProvider, twitterRepositoryProvider));
  }
}
