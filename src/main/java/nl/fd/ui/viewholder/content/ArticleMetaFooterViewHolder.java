/*
 * Fills the footer at the end of an article's content list with share, comments and article click
 * handlers, meta info, a fixed ad and author entries. bind first clears all three click handlers,
 * so a reused holder keeps none from a previous article. It then sets each handler only when its
 * data allows. The constructor gives the ad container the page lifecycle, and destroy tears the ad
 * down at ON_DESTROY when this holder is registered as an observer.
 */
package nl.fd.ui.viewholder.content;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.core.databinding.ArticleMetaFooterBinding;
import app.core.databinding.AuthorItemBinding;

import com.google.android.gms.ads.AdSize;

import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import nl.fd.data.entity.WebLink;
import nl.fd.data.entity.WebLinkMetadata;
import nl.fd.data.entity.article.ArticleMetaHeader;
import nl.fd.data.entity.article.Author;
import nl.fd.data.entity.article.ArticleMetaContent;
import nl.fd.data.entity.card.ads.AdUnit;
import nl.fd.ui.activity.ArticleActivity;
import nl.fd.ui.fragment.ArticleNavigator;
import nl.fd.ui.fragment.CommentsNavigator;
import nl.fd.ui.misc.ShareUtils;
import nl.fd.ui.misc.MiscUtils;
import nl.fd.ui.pagetheme.PageTheme;
import nl.fd.ui.pagetheme.PageThemeImpl;

import logging.Logger;
import logging.LoggerFactory;

/**
 * The footer is displayed at the end of the content list for an article
 */
public class ArticleMetaFooterViewHolder extends ContentViewHolder<ArticleMetaContent> implements LifecycleObserver {

  private static final Logger LOGGER = LoggerFactory.getLogger(ArticleMetaFooterViewHolder.class);
  /**
   * A single static ad definition shared by every footer, with eight candidate sizes.
   */
  private static final AdUnit footerAdUnit = new AdUnit(
      "YOUR_AD_UNIT_ID",
      new AdSize[]{
          new AdSize(320, 400),
          new AdSize(320, 250),
          new AdSize(320, 240),
          new AdSize(320, 100),
          new AdSize(320, 50),
          new AdSize(300, 250),
          new AdSize(300, 100),
          new AdSize(300, 50)
      },
      true,
      new AdUnit.ScreenSize[]{AdUnit.ScreenSize.SMALL}
  );
  private final ArticleMetaFooterBinding binding;
  private final FragmentManager fragmentManager;

  private ArticleMetaFooterViewHolder(ArticleMetaFooterBinding binding, FragmentManager fragmentManager, Lifecycle lifecycle) {
    super(binding.getRoot());
    this.binding = binding;
    this.fragmentManager = fragmentManager;
    binding.adUnit.adContainer.setLifecycle(lifecycle);
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void destroy() {
    binding.adUnit.adContainer.destroy();
  }

  @Override
  public void bind(ArticleMetaContent content, PageTheme pageTheme) {
    WebLinkMetadata metaData = content.getMetadata();
    // Becomes 0 when the metadata or its id is null; otherwise it is the parsed id, so "1234"
    // gives 1234.
    long articleId = (Long) Optional.ofNullable(metaData).map(WebLinkMetadata::getId).map(MiscUtils::parseLong).orElse(0L);
    binding.setOnArticleClick(null);
    binding.setOnShareClick(null);
    binding.setOnCommentsClick(null);
    // Needs a positive id and a reference. On click, the handler casts pageTheme to PageThemeImpl,
    // so the theme must be of that type.
    if (articleId > 0 && content.getReference() != null) {
      binding.setOnArticleClick(v -> ArticleNavigator.show(fragmentManager, articleId, content.getReference(), (PageThemeImpl) pageTheme));
    }

    // Sharing is offered whenever metadata exists. Comments are offered only when
    // getCommentsEnabled is exactly TRUE, so null counts as disabled.
    Optional.ofNullable(metaData).ifPresent(meta -> {
      binding.setOnShareClick(v -> {
        LOGGER.debug("Share article {}", meta.getShareUrl());
        ShareUtils.share(v.getContext(), meta.getShareUrl(), meta.getShareTitle());
      });
      if (Boolean.TRUE.equals(meta.getCommentsEnabled())) {
        binding.setOnCommentsClick(v -> {
          LOGGER.debug("Showing comments for article {}", articleId);
          CommentsNavigator.show(articleId, fragmentManager);
        });
      }
    });

    binding.setMetaInfo(content.getMetaInfo());

    binding.setAdUnit(footerAdUnit);
    populateAuthors(binding.authorsContainer, content.getAuthors(), pageTheme);
    // Applies the binding changes immediately rather than on the next frame.
    binding.executePendingBindings();
  }

  /**
   * Null authors are treated as an empty list, and authors with a null or empty directory are
   * skipped. Clicking an entry opens an internal link built from the directory, for example
   * "auteur/abc", with a compact meta header.
   */
  private static void populateAuthors(ViewGroup container, List<Author> authors, PageTheme pageTheme) {
    // Removing earlier entries keeps rebinding from duplicating authors.
    container.removeAllViews();
    Optional.ofNullable(authors).map(Collection::stream).orElseGet(Stream::empty).filter(author -> !TextUtils.isEmpty(author.getDirectory())).forEach(author -> {
      // The entry is inflated without attaching and is added to the container explicitly below.
      AuthorItemBinding authorBinding = AuthorItemBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
      authorBinding.setAuthor(author);
      authorBinding.setPageTheme(pageTheme);
      authorBinding.setOnClick(view -> {
        Context context = view.getContext();
        WebLink authorLink = WebLink.builder().url("auteur/" + author.getDirectory()).metaHeader(ArticleMetaHeader.builder().compact(true).build()).external(false).build();
        ArticleActivity.start(context, authorLink);
      });
      container.addView(authorBinding.getRoot());
    });
  }

  /**
   * Factory method
   *
   * @param parent The parent container for the item view
   * @return An instance of {@link ArticleMetaFooterViewHolder}
   */
  public static ArticleMetaFooterViewHolder create(ViewGroup parent, FragmentManager fragmentManager, Lifecycle lifecycle) {
    ArticleMetaFooterBinding binding = ArticleMetaFooterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return new ArticleMetaFooterViewHolder(binding, fragmentManager, lifecycle);
  }
}
