/*
 * Maps this module's layout resources to their data binding classes. A static SparseIntArray turns
 * each R.layout id into a local constant from 1 to 76. getDataBinder switches on that constant,
 * checks the root view's tag string and builds the binding class paired with that tag; it throws
 * when the tag is missing or unexpected. getLayoutId goes the other way: it strips the folder and
 * suffix from a tag, reads the R.layout field of that name by reflection, and uses the same table
 * as a filter. collectDependencies hands the data binding framework one more mapper, from the
 * library's base adapters.
 */
package nl.fd;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import nl.fdmg.fd.R;

import app.ui.binding.AcAlertSettingsBindingImpl;
import app.ui.binding.AdUnitBinding;
import app.ui.binding.ArticleActivityBinding;
import app.ui.binding.ArticleHeaderBinding;
import app.ui.binding.ArticleMetaBinding;
import app.ui.binding.ArticleTextBinding;
import app.ui.binding.AuthorFollowBinding;
import app.ui.binding.CardListBinding;
import app.ui.binding.CardMessageBindingImpl;
import app.ui.binding.SectionTitleTeaserBinding;
import app.ui.binding.CardTeaserBasicBinding;
import app.ui.binding.CardTextBinding;
import app.ui.binding.CardTopicHeaderBindingImpl;
import app.ui.binding.FgCommentsBindingImpl;
import app.ui.binding.ConnectivityBannerBinding;
import app.ui.binding.ConnectivityHtmlEmbedBinding;
import app.ui.binding.ConnectivityStatusBinding;
import app.ui.binding.DetailTextBinding;
import app.ui.binding.DownloadItemBinding;
import app.ui.binding.DownloadItemBindingImpl;
import app.ui.binding.ErrorLayoutButtonBinding;
import app.ui.binding.FederatedAccessBinding;
import app.ui.binding.FederatedAccessExpiredBindingImpl;
import app.ui.binding.FederatedLoginBinding;
import app.ui.binding.FollowButtonsBinding;
import app.ui.binding.FollowDialogBindingImpl;
import app.ui.binding.FontScaleBinding;
import app.ui.binding.FragmentContainerBinding;
import app.ui.binding.InfoGraphicBinding;
import app.ui.binding.OfflineMessageContainerBinding2;
import app.ui.binding.InterestOverviewBinding;
import app.ui.binding.ImageCaptionBinding;
import app.ui.binding.ImageViewerBindingImpl;
import app.ui.binding.ItemReadmoreBindingImpl;
import app.ui.binding.ItemArticleFooterBindingImpl;
import app.ui.binding.ItemBlockedBinding;
import app.ui.binding.ItemBulletlistItemBinding;
import app.ui.binding.ArticleFooterBinding;
import app.ui.binding.ItemTextBinding;
import app.ui.binding.LoadingSupplementBinding;
import app.ui.binding.LoginScreenBinding;
import app.ui.binding.MainBindingImpl;
import app.ui.binding.MyInterestsBinding;
import app.ui.binding.MyNewsHeaderBindingImpl;
import app.ui.binding.MyNewsLoginViewportBinding;
import app.ui.binding.NewspaperSupplementBinding;
import app.ui.binding.NotificationsDialogBinding;
import app.ui.binding.NumberFrameBinding;
import app.ui.binding.OfflineArticleInfoDialogBindingImpl;
import app.ui.binding.OfflineMessageContainerBinding;
import app.ui.binding.PageThumbnailBinding;
import app.ui.binding.PdfPageBinding;
import app.ui.binding.QuoteBarBinding;
import app.ui.binding.RecyclerContainerBinding;
import app.ui.binding.RelatedLinkBindingImpl;
import app.ui.binding.SearchBindingImpl;
import app.ui.binding.SectionsMenuBinding;
import app.ui.binding.ShimmerGradientBinding;
import app.ui.binding.SpannedTextBinding;
import app.ui.binding.StackFrameItemBinding;
import app.ui.binding.StockTickerBindingImpl;
import app.ui.binding.StockTickerListBinding;
import app.ui.binding.StockTickerWithRulerBindingImpl;
import app.ui.binding.SubheadingTextBindingImpl;
import app.ui.binding.SupplementBinding;
import app.ui.binding.ListItemSupplementOverviewBindingW600dpImpl;
import app.ui.binding.TagHeaderBindingImpl;
import app.ui.binding.TagItemBinding;
import app.ui.binding.TeaserCardBinding;
import app.ui.binding.CardTeaserGroupBindingImpl;
import app.ui.binding.ArticleSuggestionsBindingImpl;
import app.ui.binding.ImageFrameBindingImpl;
import app.ui.binding.TopicFollowButtonBinding;
import app.ui.binding.TopicFragmentBinding;
import app.ui.binding.ItemTopicItemBindingImpl;
import app.ui.binding.TopicsFragmentBinding;
import app.ui.binding.UpdateNotifierBinding;
import app.ui.binding.UpsellImplBinding;
import app.ui.binding.ViewAlertInterestBindingImpl;
import app.ui.binding.ViewPredefinedInterestBindingImpl;

/**
 * Has no instance state. Every lookup reads the static table, which the static block below fills
 * once, during class initialization, before any method here can run.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 76 without gaps. 0 is never used, because SparseIntArray.get returns 0
   * for an absent key, and both getDataBinder and getLayoutId read 0 as "not a layout of this
   * module". Adding a layout takes three edits: a new positive constant here, a put in the static
   * block and a case in the first getDataBinder.
   */
  private static final int LAYOUT_ACALERTSETTINGS = 1;

  private static final int LAYOUT_ACARTICLE = 2;

  private static final int LAYOUT_ACARTICLELIST = 3;

  private static final int LAYOUT_ACFEDERATEDACCESS = 4;

  private static final int LAYOUT_ACNEWSPAPERS = 5;

  private static final int LAYOUT_ACSEARCH = 6;

  private static final int LAYOUT_ACZOOMIMAGE = 7;

  private static final int LAYOUT_ADCONTAINER = 8;

  private static final int LAYOUT_ADNATIVE = 9;

  private static final int LAYOUT_ARTICLESUGGESTIONS = 10;

  private static final int LAYOUT_CARDAUTHORHEADER = 11;

  private static final int LAYOUT_CARDINFOTEXT = 12;

  private static final int LAYOUT_CARDMESSAGE = 13;

  private static final int LAYOUT_CARDMYINTERESTS = 14;

  private static final int LAYOUT_CARDSECTIONBLOCK = 15;

  private static final int LAYOUT_CARDSECTIONHEADER = 16;

  private static final int LAYOUT_CARDSTOCKTICKERS = 17;

  private static final int LAYOUT_CARDTAGHEADER = 18;

  private static final int LAYOUT_CARDTEASERGROUP = 19;

  private static final int LAYOUT_CARDTEASERNEWSLETTER = 20;

  private static final int LAYOUT_CARDTOPICHEADER = 21;

  private static final int LAYOUT_ERRORLAYOUT = 22;

  private static final int LAYOUT_FGBOTTOMFOLLOWDIALOG = 23;

  private static final int LAYOUT_FGBOTTOMFOLLOWINGDIALOG = 24;

  private static final int LAYOUT_FGBOTTOMNOTIFICATIONSOFFDIALOG = 25;

  private static final int LAYOUT_FGCARDLIST = 26;

  private static final int LAYOUT_FGCOMMENTS = 27;

  private static final int LAYOUT_FGFEDERATEDACCESSEXPIRED = 28;

  private static final int LAYOUT_FGFEDERATEDACCESSREMINDER = 29;

  private static final int LAYOUT_FGFEDERATEDACCESSRENEWED = 30;

  private static final int LAYOUT_FGFONTSCALEDIALOG = 31;

  private static final int LAYOUT_FGINTERESTOVERVIEW = 32;

  private static final int LAYOUT_FGNATIVEARTICLE = 33;

  private static final int LAYOUT_FGOFFLINEARTICLEINFODIALOG = 34;

  private static final int LAYOUT_FGPERSONALIZATION = 35;

  private static final int LAYOUT_FGREGISTERORLOGIN = 36;

  private static final int LAYOUT_FGSECTIONS = 37;

  private static final int LAYOUT_ITEMARTICLEFOOTER = 38;

  private static final int LAYOUT_ITEMARTICLEHEADERCOLUMN = 39;

  private static final int LAYOUT_ITEMARTICLEHEADERRUBRIEK = 40;

  private static final int LAYOUT_ITEMBLOCKEDCONTENT = 41;

  private static final int LAYOUT_ITEMBULLETLIST = 42;

  private static final int LAYOUT_ITEMCOMMENT = 43;

  private static final int LAYOUT_ITEMHEADING = 44;

  private static final int LAYOUT_ITEMHTMLEMBED = 45;

  private static final int LAYOUT_ITEMIMAGE = 46;

  private static final int LAYOUT_ITEMINFOGRAPHIC = 47;

  private static final int LAYOUT_ITEMINFOGRAPHICXT = 48;

  private static final int LAYOUT_ITEMNUMBERFRAME = 49;

  private static final int LAYOUT_ITEMPDFLINK = 50;

  private static final int LAYOUT_ITEMQUOTE = 51;

  private static final int LAYOUT_ITEMREADMOREV2 = 52;

  private static final int LAYOUT_ITEMREADMORE = 53;

  private static final int LAYOUT_ITEMRELATEDLINK = 54;

  private static final int LAYOUT_ITEMSTACKFRAME = 55;

  private static final int LAYOUT_ITEMTOPICITEM = 56;

  private static final int LAYOUT_ITEMTOPICS = 57;

  private static final int LAYOUT_ITEMTWEET = 58;

  private static final int LAYOUT_ITEMVIMEO = 59;

  private static final int LAYOUT_ITEMYOUTUBE = 60;

  private static final int LAYOUT_LISTITEMINTERESTOVERVIEWEMPTY = 61;

  private static final int LAYOUT_LISTITEMNEWSPAPERDETAIL = 62;

  private static final int LAYOUT_LISTITEMNEWSPAPEROVERVIEW = 63;

  private static final int LAYOUT_LISTITEMNEWSPAPERPAGESTRIP = 64;

  /**
   * One of five local ids whose layout has both a default and a w600dp variant. Both variants
   * share this id, because the table is keyed by R.layout id, which is one per layout name. The
   * switch tells the variants apart only by tag.
   */
  private static final int LAYOUT_LISTITEMSUPPLEMENTOVERVIEW = 65;

  private static final int LAYOUT_LISTITEMSUPPLEMENTTHUMBNAIL = 66;

  private static final int LAYOUT_LISTITEMTOPICSELECT = 67;

  private static final int LAYOUT_MYNEWSHEADER = 68;

  private static final int LAYOUT_MYNEWSINTEREST = 69;

  private static final int LAYOUT_MYNEWSLOGIN = 70;

  private static final int LAYOUT_OFFLINEMESSAGELAYOUT = 71;

  /**
   * Another id with two variants. The stock_ticker case below returns a different binding class
   * for each folder.
   */
  private static final int LAYOUT_STOCKTICKER = 72;

  private static final int LAYOUT_UPSELL = 73;

  private static final int LAYOUT_VGUPDATENOTIFIER = 74;

  private static final int LAYOUT_VIEWALERTINTEREST = 75;

  /**
   * The highest local id, 76. It matches the capacity given to the table below and the number of
   * cases in the switch.
   */
  private static final int LAYOUT_VIEWPREDEFINEDINTEREST = 76;

  /**
   * Keyed by R.layout id, valued by the local constants above. The capacity of 76 equals the
   * number of puts in the static block, so the array does not have to grow while it is filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(76);

  static {
    // Each put pairs one R.layout resource with its local id. If a layout were left out here,
    // getDataBinder would return null for it and getLayoutId would return 0, even though its case
    // still exists in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ac_alert_settings, LAYOUT_ACALERTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ac_article, LAYOUT_ACARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ac_article_list, LAYOUT_ACARTICLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ac_federated_access, LAYOUT_ACFEDERATEDACCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ac_newspapers, LAYOUT_ACNEWSPAPERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ac_search, LAYOUT_ACSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ac_zoom_image, LAYOUT_ACZOOMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_container, LAYOUT_ADCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_native, LAYOUT_ADNATIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_suggestions, LAYOUT_ARTICLESUGGESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_author_header, LAYOUT_CARDAUTHORHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_info_text, LAYOUT_CARDINFOTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_message, LAYOUT_CARDMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_my_interests, LAYOUT_CARDMYINTERESTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_section_block, LAYOUT_CARDSECTIONBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_section_header, LAYOUT_CARDSECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_stock_tickers, LAYOUT_CARDSTOCKTICKERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_tag_header, LAYOUT_CARDTAGHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_teaser_group, LAYOUT_CARDTEASERGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_teaser_newsletter, LAYOUT_CARDTEASERNEWSLETTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_topic_header, LAYOUT_CARDTOPICHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.error_layout, LAYOUT_ERRORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_bottom_follow_dialog, LAYOUT_FGBOTTOMFOLLOWDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_bottom_following_dialog, LAYOUT_FGBOTTOMFOLLOWINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_bottom_notifications_off_dialog, LAYOUT_FGBOTTOMNOTIFICATIONSOFFDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_cardlist, LAYOUT_FGCARDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_comments, LAYOUT_FGCOMMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_federated_access_expired, LAYOUT_FGFEDERATEDACCESSEXPIRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_federated_access_reminder, LAYOUT_FGFEDERATEDACCESSREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_federated_access_renewed, LAYOUT_FGFEDERATEDACCESSRENEWED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_font_scale_dialog, LAYOUT_FGFONTSCALEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_interest_overview, LAYOUT_FGINTERESTOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_native_article, LAYOUT_FGNATIVEARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_offline_article_info_dialog, LAYOUT_FGOFFLINEARTICLEINFODIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_personalization, LAYOUT_FGPERSONALIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_register_or_login, LAYOUT_FGREGISTERORLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_sections, LAYOUT_FGSECTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_article_footer, LAYOUT_ITEMARTICLEFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_article_header_column, LAYOUT_ITEMARTICLEHEADERCOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_article_header_rubriek, LAYOUT_ITEMARTICLEHEADERRUBRIEK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_blocked_content, LAYOUT_ITEMBLOCKEDCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bulletlist, LAYOUT_ITEMBULLETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment, LAYOUT_ITEMCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_heading, LAYOUT_ITEMHEADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_html_embed, LAYOUT_ITEMHTMLEMBED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image, LAYOUT_ITEMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_infographic, LAYOUT_ITEMINFOGRAPHIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_infographic_xt, LAYOUT_ITEMINFOGRAPHICXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_number_frame, LAYOUT_ITEMNUMBERFRAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pdf_link, LAYOUT_ITEMPDFLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quote, LAYOUT_ITEMQUOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_read_more_v2, LAYOUT_ITEMREADMOREV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_readmore, LAYOUT_ITEMREADMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_related_link, LAYOUT_ITEMRELATEDLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_stackframe, LAYOUT_ITEMSTACKFRAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_topic_item, LAYOUT_ITEMTOPICITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_topics, LAYOUT_ITEMTOPICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tweet, LAYOUT_ITEMTWEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vimeo, LAYOUT_ITEMVIMEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_youtube, LAYOUT_ITEMYOUTUBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_interest_overview_empty, LAYOUT_LISTITEMINTERESTOVERVIEWEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_newspaper_detail, LAYOUT_LISTITEMNEWSPAPERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_newspaper_overview, LAYOUT_LISTITEMNEWSPAPEROVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_newspaper_page_strip, LAYOUT_LISTITEMNEWSPAPERPAGESTRIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_supplement_overview, LAYOUT_LISTITEMSUPPLEMENTOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_supplement_thumbnail, LAYOUT_LISTITEMSUPPLEMENTTHUMBNAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_topic_select, LAYOUT_LISTITEMTOPICSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_news_header, LAYOUT_MYNEWSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_news_interest, LAYOUT_MYNEWSINTEREST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_news_login, LAYOUT_MYNEWSLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.offline_message_layout, LAYOUT_OFFLINEMESSAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stock_ticker, LAYOUT_STOCKTICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upsell, LAYOUT_UPSELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vg_update_notifier, LAYOUT_VGUPDATENOTIFIER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_alert_interest, LAYOUT_VIEWALERTINTEREST);
    // This is the last of 76 puts, one for each constant. No two puts share a key or a value, so
    // the lookup is one-to-one over this module's layouts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_predefined_interest, LAYOUT_VIEWPREDEFINEDINTEREST);
  }

  /**
   * Returns a new one-element list on each call. The base adapters mapper it holds is reported to
   * the data binding framework as a further mapper next to this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. Step one maps layoutId to a local constant. Step
   * two requires a tag on the view. Step three picks the case for that constant and compares the
   * tag with the literal folder/name strings. For example, layoutId R.layout.stock_ticker maps to
   * 72; the tag layout-w600dp/stock_ticker_0 then yields StockTickerWithRulerBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that is absent from the table, such as a layout of another module, comes back as the
    // default 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive id means a known layout. The tag check sits inside this branch, so an
    // untagged view of a foreign layout gets null rather than an exception.
    if(localizedLayoutId > 0) {
      // The root tag names the resource folder and the layout, with an _0 suffix, such as
      // layout/item_image_0. The folder part is what selects among the variants of one layout.
      final Object tag = view.getTag();
      // Checked once, before the switch, so no case has to guard against null. An untagged view of
      // a known layout fails here with a RuntimeException, not with the IllegalArgumentException
      // the cases throw.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The cases are in no particular order; the constants only need to be distinct. Each of the
      // 76 constants has exactly one case, and every case either returns a new binding or throws.
      // A known layout therefore never reaches the final return.
      switch(localizedLayoutId) {
        // A layout with one folder accepts only its layout/..._0 tag. Any other tag for this
        // layout id, including one from a w600dp folder, reaches the throw.
        case  LAYOUT_FGINTERESTOVERVIEW:
          // The literal is the receiver of equals and the tag is the argument. A tag that is not a
          // String, such as an Integer, just fails the test and reaches the throw, with no
          // ClassCastException.
          if ("layout/fg_interest_overview_0".equals(tag)) {
            return new InterestOverviewBinding(component, view);
          }
          // The message includes the received tag. If a view from one layout is passed with
          // another layout's id, the stack trace shows which tag actually arrived.
          throw new IllegalArgumentException("The tag for fg_interest_overview is invalid. Received: " + tag);
        case  LAYOUT_FGOFFLINEARTICLEINFODIALOG:
          if ("layout/fg_offline_article_info_dialog_0".equals(tag)) {
            return new OfflineArticleInfoDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fg_offline_article_info_dialog is invalid. Received: " + tag);
        // Each return builds a new binding object from the component and the view. Nothing is
        // cached, so two calls with the same view give two separate instances.
        case  LAYOUT_FGSECTIONS:
          if ("layout/fg_sections_0".equals(tag)) {
            return new SectionsMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fg_sections is invalid. Received: " + tag);
        // A view inflated from some other layout but passed with this layout id also lands in this
        // case. The tag test is the only thing that catches that mismatch.
        case  LAYOUT_VGUPDATENOTIFIER:
          if ("layout/vg_update_notifier_0".equals(tag)) {
            return new UpdateNotifierBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for vg_update_notifier is invalid. Received: " + tag);
        // The binding class for a layout is set by this switch, not derived from the layout name.
        // Changing the class here changes the type that every caller gets for item_image views.
        case  LAYOUT_ITEMIMAGE:
          if ("layout/item_image_0".equals(tag)) {
            return new ImageCaptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
        case  LAYOUT_ITEMCOMMENT:
          if ("layout/item_comment_0".equals(tag)) {
            return new DetailTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
        case  LAYOUT_FGPERSONALIZATION:
          if ("layout/fg_personalization_0".equals(tag)) {
            return new TopicFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fg_personalization is invalid. Received: " + tag);
        // Here a PdfPageBinding is built for list_item_newspaper_detail views. As everywhere in
        // this switch, the class name does not have to echo the layout name.
        case  LAYOUT_LISTITEMNEWSPAPERDETAIL:
          if ("layout/list_item_newspaper_detail_0".equals(tag)) {
            return new PdfPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_newspaper_detail is invalid. Received: " + tag);
        case  LAYOUT_FGBOTTOMFOLLOWDIALOG:
          if ("layout/fg_bottom_follow_dialog_0".equals(tag)) {
            return new FollowDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fg_bottom_follow_dialog is invalid. Received: " + tag);
        case  LAYOUT_CARDMYINTERESTS:
          if ("layout/card_my_interests_0".equals(tag)) {
            return new MyInterestsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_my_interests is invalid. Received: " + tag);
        case  LAYOUT_ITEMHTMLEMBED:
          if ("layout/item_html_embed_0".equals(tag)) {
            return new ConnectivityHtmlEmbedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_html_embed is invalid. Received: " + tag);
        case  LAYOUT_CARDTEASERNEWSLETTER:
          if ("layout/card_teaser_newsletter_0".equals(tag)) {
            return new TeaserCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_teaser_newsletter is invalid. Received: " + tag);
        // This layout has two folders, and each gets its own class. The w600dp tag yields
        // ImageFrameBindingImpl and the default tag yields LoadingSupplementBinding, so the class
        // returned depends on the folder the view was inflated from.
        case  LAYOUT_LISTITEMSUPPLEMENTTHUMBNAIL:
          // The two tests run in order, but the literals differ, so at most one can match.
          // Swapping them would not change any result.
          if ("layout-w600dp/list_item_supplement_thumbnail_0".equals(tag)) {
            return new ImageFrameBindingImpl(component, view);
          }
          // A tag from some third folder, such as layout-land/list_item_supplement_thumbnail_0,
          // matches neither literal and throws below.
          if ("layout/list_item_supplement_thumbnail_0".equals(tag)) {
            return new LoadingSupplementBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_supplement_thumbnail is invalid. Received: " + tag);
        case  LAYOUT_ITEMARTICLEHEADERCOLUMN:
          if ("layout/item_article_header_column_0".equals(tag)) {
            return new ArticleHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_article_header_column is invalid. Received: " + tag);
        case  LAYOUT_ARTICLESUGGESTIONS:
          if ("layout/article_suggestions_0".equals(tag)) {
            return new ArticleSuggestionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for article_suggestions is invalid. Received: " + tag);
        case  LAYOUT_ADNATIVE:
          if ("layout/ad_native_0".equals(tag)) {
            return new CardTeaserBasicBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ad_native is invalid. Received: " + tag);
        case  LAYOUT_CARDSECTIONHEADER:
          if ("layout/card_section_header_0".equals(tag)) {
            return new ArticleTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_section_header is invalid. Received: " + tag);
        case  LAYOUT_FGNATIVEARTICLE:
          if ("layout/fg_native_article_0".equals(tag)) {
            return new RecyclerContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fg_native_article is invalid. Received: " + tag);
        case  LAYOUT_ITEMINFOGRAPHIC:
          if ("layout/item_infographic_0".equals(tag)) {
            return new OfflineMessageContainerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_infographic is invalid. Received: " + tag);
        case  LAYOUT_ITEMPDFLINK:
          if ("layout/item_pdf_link_0".equals(tag)) {
            return new CardTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pdf_link is invalid. Received: " + tag);
        // The second two-folder layout. The w600dp tag gets DownloadItemBinding and the default
        // tag gets DownloadItemBindingImpl.
        case  LAYOUT_LISTITEMNEWSPAPEROVERVIEW:
          if ("layout-w600dp/list_item_newspaper_overview_0".equals(tag)) {
            return new DownloadItemBinding(component, view);
          }
          // Swapping the two returns in this case would hand each folder's view the other folder's
          // binding class. Unlike the order of the tests, the pairing of each tag with its class
          // does matter.
          if ("layout/list_item_newspaper_overview_0".equals(tag)) {
            return new DownloadItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_newspaper_overview is invalid. Received: " + tag);
        case  LAYOUT_FGCOMMENTS:
          if ("layout/fg_comments_0".equals(tag)) {
            return new FgCommentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fg_comments is invalid. Received: " + tag);
        // Activity layouts such as ac_article go through the same tag check as list items and
        // dialogs. The mapper does not treat them differently by kind of screen.
        case  LAYOUT_ACARTICLE:
          if ("layout/ac_article_0".equals(tag)) {
            return new ArticleActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_article is invalid. Received: " + tag);
        // item_youtube is paired with OfflineMessageContainerBinding. Renaming either the layout
        // or the class means editing this case and the matching put, or views of this layout will
        // not bind.
        case  LAYOUT_ITEMYOUTUBE:
          if ("layout/item_youtube_0".equals(tag)) {
            return new OfflineMessageContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_youtube is invalid. Received: " + tag);
        case  LAYOUT_FGFEDERATEDACCESSREMINDER:
          if ("layout/fg_federated_access_reminder_0".equals(tag)) {
            return new FederatedLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fg_federated_access_reminder is invalid. Received: " + tag);
        case  LAYOUT_CARDINFOTEXT:
          if ("layout/card_info_text_0".equals(tag)) {
            return new ItemTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_info_text is invalid. Received: " + tag);
        case  LAYOUT_ACALERTSETTINGS:
          if ("layout/ac_alert_settings_0".equals(tag)) {
            return new AcAlertSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_alert_settings is invalid. Received: " + tag);
        // With a w600dp tag the lookup still gives 15, because the table has one entry for
        // card_section_block and both folders share it.
        case  LAYOUT_CARDSECTIONBLOCK:
          // Same pattern as the other two-folder layouts; one implementation, SectionTitleTeaserBinding,
          // serves both the w600dp tag and the default tag.
          if ("layout-w600dp/card_section_block_0".equals(tag)) {
            return new SectionTitleTeaserBinding(component, view);
          }
          if ("layout/card_section_block_0".equals(tag)) {
            return new SectionTitleTeaserBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_section_block is invalid. Received: " + tag);
        case  LAYOUT_ACFEDERATEDACCESS:
          if ("layout/ac_federated_access_0".equals(tag)) {
            return new FragmentContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_federated_access is invalid. Received: " + tag);
        case  LAYOUT_ITEMTWEET:
          if ("layout/item_tweet_0".equals(tag)) {
            return new SpannedTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tweet is invalid. Received: " + tag);
        case  LAYOUT_LISTITEMNEWSPAPERPAGESTRIP:
          if ("layout/list_item_newspaper_page_strip_0".equals(tag)) {
            return new PageThumbnailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_newspaper_page_strip is invalid. Received: " + tag);
        case  LAYOUT_LISTITEMINTERESTOVERVIEWEMPTY:
          if ("layout/list_item_interest_overview_empty_0".equals(tag)) {
            return new ShimmerGradientBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_interest_overview_empty is invalid. Received: " + tag);
        case  LAYOUT_FGFEDERATEDACCESSRENEWED:
          if ("layout/fg_federated_access_renewed_0".equals(tag)) {
            return new FederatedAccessBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fg_federated_access_renewed is invalid. Received: " + tag);
        case  LAYOUT_CARDTOPICHEADER:
          if ("layout/card_topic_header_0".equals(tag)) {
            return new CardTopicHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_topic_header is invalid. Received: " + tag);
        case  LAYOUT_ACARTICLELIST:
          if ("layout/ac_article_list_0".equals(tag)) {
            return new MainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_article_list is invalid. Received: " + tag);
        case  LAYOUT_ADCONTAINER:
          if ("layout/ad_container_0".equals(tag)) {
            return new AdUnitBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ad_container is invalid. Received: " + tag);
        case  LAYOUT_ITEMINFOGRAPHICXT:
          if ("layout/item_infographic_xt_0".equals(tag)) {
            return new InfoGraphicBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_infographic_xt is invalid. Received: " + tag);
        case  LAYOUT_FGCARDLIST:
          if ("layout/fg_cardlist_0".equals(tag)) {
            return new CardListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fg_cardlist is invalid. Received: " + tag);
        case  LAYOUT_VIEWALERTINTEREST:
          if ("layout/view_alert_interest_0".equals(tag)) {
            return new ViewAlertInterestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_alert_interest is invalid. Received: " + tag);
        case  LAYOUT_ACNEWSPAPERS:
          if ("layout/ac_newspapers_0".equals(tag)) {
            return new NewspaperSupplementBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_newspapers is invalid. Received: " + tag);
        case  LAYOUT_ITEMARTICLEHEADERRUBRIEK:
          if ("layout/item_article_header_rubriek_0".equals(tag)) {
            return new ArticleMetaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_article_header_rubriek is invalid. Received: " + tag);
        case  LAYOUT_UPSELL:
          if ("layout/upsell_0".equals(tag)) {
            return new UpsellImplBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for upsell is invalid. Received: " + tag);
        case  LAYOUT_ITEMQUOTE:
          if ("layout/item_quote_0".equals(tag)) {
            return new QuoteBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quote is invalid. Received: " + tag);
        case  LAYOUT_ITEMVIMEO:
          if ("layout/item_vimeo_0".equals(tag)) {
            return new ConnectivityStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vimeo is invalid. Received: " + tag);
        case  LAYOUT_ACSEARCH:
          if ("layout/ac_search_0".equals(tag)) {
            return new SearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_search is invalid. Received: " + tag);
        case  LAYOUT_ITEMREADMORE:
          if ("layout/item_readmore_0".equals(tag)) {
            return new ItemReadmoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_readmore is invalid. Received: " + tag);
        case  LAYOUT_ERRORLAYOUT:
          if ("layout/error_layout_0".equals(tag)) {
            return new ErrorLayoutButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for error_layout is invalid. Received: " + tag);
        case  LAYOUT_CARDAUTHORHEADER:
          if ("layout/card_author_header_0".equals(tag)) {
            return new AuthorFollowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_author_header is invalid. Received: " + tag);
        case  LAYOUT_ACZOOMIMAGE:
          if ("layout/ac_zoom_image_0".equals(tag)) {
            return new ImageViewerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_zoom_image is invalid. Received: " + tag);
        case  LAYOUT_FGREGISTERORLOGIN:
          if ("layout/fg_register_or_login_0".equals(tag)) {
            return new LoginScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fg_register_or_login is invalid. Received: " + tag);
        case  LAYOUT_ITEMSTACKFRAME:
          if ("layout/item_stackframe_0".equals(tag)) {
            return new StackFrameItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_stackframe is invalid. Received: " + tag);
        // In this case the default tag is tested before the w600dp one, the reverse of the other
        // two-folder cases. The strings are distinct, so the order has no effect.
        case  LAYOUT_LISTITEMSUPPLEMENTOVERVIEW:
          if ("layout/list_item_supplement_overview_0".equals(tag)) {
            return new SupplementBinding(component, view);
          }
          // The w600dp variant of list_item_supplement_overview gets
          // ListItemSupplementOverviewBindingW600dpImpl, and the default variant gets
          // SupplementBinding.
          if ("layout-w600dp/list_item_supplement_overview_0".equals(tag)) {
            return new ListItemSupplementOverviewBindingW600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_supplement_overview is invalid. Received: " + tag);
        case  LAYOUT_ITEMHEADING:
          if ("layout/item_heading_0".equals(tag)) {
            return new SubheadingTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_heading is invalid. Received: " + tag);
        case  LAYOUT_ITEMARTICLEFOOTER:
          if ("layout/item_article_footer_0".equals(tag)) {
            return new ItemArticleFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_article_footer is invalid. Received: " + tag);
        case  LAYOUT_CARDTAGHEADER:
          if ("layout/card_tag_header_0".equals(tag)) {
            return new TagHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_tag_header is invalid. Received: " + tag);
        case  LAYOUT_CARDTEASERGROUP:
          if ("layout/card_teaser_group_0".equals(tag)) {
            return new CardTeaserGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_teaser_group is invalid. Received: " + tag);
        case  LAYOUT_ITEMREADMOREV2:
          if ("layout/item_read_more_v2_0".equals(tag)) {
            return new ArticleFooterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_read_more_v2 is invalid. Received: " + tag);
        // Worked trace with layoutId R.layout.stock_ticker, which maps to 72 and lands here. The
        // tag layout-w600dp/stock_ticker_0 returns StockTickerWithRulerBindingImpl,
        // layout/stock_ticker_0 returns StockTickerBindingImpl, and layout-land/stock_ticker_0
        // throws.
        case  LAYOUT_STOCKTICKER:
          if ("layout-w600dp/stock_ticker_0".equals(tag)) {
            return new StockTickerWithRulerBindingImpl(component, view);
          }
          if ("layout/stock_ticker_0".equals(tag)) {
            return new StockTickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stock_ticker is invalid. Received: " + tag);
        case  LAYOUT_LISTITEMTOPICSELECT:
          if ("layout/list_item_topic_select_0".equals(tag)) {
            return new TopicFollowButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_topic_select is invalid. Received: " + tag);
        case  LAYOUT_ITEMRELATEDLINK:
          if ("layout/item_related_link_0".equals(tag)) {
            return new RelatedLinkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_related_link is invalid. Received: " + tag);
        case  LAYOUT_FGFONTSCALEDIALOG:
          if ("layout/fg_font_scale_dialog_0".equals(tag)) {
            return new FontScaleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fg_font_scale_dialog is invalid. Received: " + tag);
        case  LAYOUT_ITEMTOPICS:
          if ("layout/item_topics_0".equals(tag)) {
            return new TopicsFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_topics is invalid. Received: " + tag);
        case  LAYOUT_MYNEWSINTEREST:
          if ("layout/my_news_interest_0".equals(tag)) {
            return new TagItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for my_news_interest is invalid. Received: " + tag);
        case  LAYOUT_OFFLINEMESSAGELAYOUT:
          if ("layout/offline_message_layout_0".equals(tag)) {
            return new ConnectivityBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for offline_message_layout is invalid. Received: " + tag);
        case  LAYOUT_ITEMTOPICITEM:
          if ("layout/item_topic_item_0".equals(tag)) {
            return new ItemTopicItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_topic_item is invalid. Received: " + tag);
        case  LAYOUT_FGBOTTOMFOLLOWINGDIALOG:
          if ("layout/fg_bottom_following_dialog_0".equals(tag)) {
            return new FollowButtonsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fg_bottom_following_dialog is invalid. Received: " + tag);
        case  LAYOUT_CARDSTOCKTICKERS:
          if ("layout/card_stock_tickers_0".equals(tag)) {
            return new StockTickerListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_stock_tickers is invalid. Received: " + tag);
        case  LAYOUT_MYNEWSHEADER:
          if ("layout/my_news_header_0".equals(tag)) {
            return new MyNewsHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_news_header is invalid. Received: " + tag);
        case  LAYOUT_MYNEWSLOGIN:
          if ("layout/my_news_login_0".equals(tag)) {
            return new MyNewsLoginViewportBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for my_news_login is invalid. Received: " + tag);
        case  LAYOUT_VIEWPREDEFINEDINTEREST:
          if ("layout/view_predefined_interest_0".equals(tag)) {
            return new ViewPredefinedInterestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_predefined_interest is invalid. Received: " + tag);
        case  LAYOUT_FGBOTTOMNOTIFICATIONSOFFDIALOG:
          if ("layout/fg_bottom_notifications_off_dialog_0".equals(tag)) {
            return new NotificationsDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fg_bottom_notifications_off_dialog is invalid. Received: " + tag);
        case  LAYOUT_CARDMESSAGE:
          if ("layout/card_message_0".equals(tag)) {
            return new CardMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_message is invalid. Received: " + tag);
        case  LAYOUT_ITEMBULLETLIST:
          if ("layout/item_bulletlist_0".equals(tag)) {
            return new ItemBulletlistItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bulletlist is invalid. Received: " + tag);
        case  LAYOUT_ITEMNUMBERFRAME:
          if ("layout/item_number_frame_0".equals(tag)) {
            return new NumberFrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_number_frame is invalid. Received: " + tag);
        case  LAYOUT_ITEMBLOCKEDCONTENT:
          if ("layout/item_blocked_content_0".equals(tag)) {
            return new ItemBlockedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_blocked_content is invalid. Received: " + tag);
        case  LAYOUT_FGFEDERATEDACCESSEXPIRED:
          if ("layout/fg_federated_access_expired_0".equals(tag)) {
            return new FederatedAccessExpiredBindingImpl(component, view);
          }
          // The last case. Like every other case, it ends in a throw, so control never falls out
          // of the switch for a known layout.
          throw new IllegalArgumentException("The tag for fg_federated_access_expired is invalid. Received: " + tag);
      }
    }
    // Reached only when the local id is 0, meaning the layout id is not in the table. A null
    // result, not an exception, is how this mapper reports "not mine".
    return null;
  }

  /**
   * The variant for a layout given as several root views. It checks only the first view's tag and
   * returns null on every path that does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is read, so views[0] below is never out
    // of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view method: 0 means a layout this module does not know.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unknown layouts and for known layouts whose first view is tagged. Both get null.
    return null;
  }
  /**
   * The layout id for a root tag such as "layout/NAME_0" or "layout-w600dp/NAME_0", or 0 when the
   * tag names no layout of this module.
   */
  @Override
  public int getLayoutId(String tag) {
    // Rejects tags with no folder prefix or no _0 suffix before any reflection runs. Since the tag
    // ends in _0, any '/' sits before those two characters, so the substring bounds on the next
    // line stay in order.
    if (tag == null || !tag.endsWith("_0") || tag.indexOf('/') < 0) {
      return 0;
    }
    // Reflection stands in for a map from tag strings to ids. Each call pays a field lookup
    // instead, but no second table has to be kept in step with the puts above.
    try {
      // Cuts from the first '/' up to the _0 suffix, then reads the static int field of that name
      // on R.layout. For example, layout-w600dp/stock_ticker_0 gives the name stock_ticker, whose
      // value is R.layout.stock_ticker. A tag with a second '/' keeps it in the name, which
      // matches no field.
      int id = R.layout.class.getField(tag.substring(tag.indexOf('/') + 1, tag.length() - 2)).getInt(null);
      // The id is also checked against the table. An R.layout field that exists but has no entry
      // here gives 0, the same as an unknown name. For stock_ticker the lookup gives 72, which is
      // positive, so the R.layout id itself is returned.
      return INTERNAL_LAYOUT_ID_LOOKUP.get(id) > 0 ? id : 0;
    } catch (ReflectiveOperationException e) {
      // NoSuchFieldException for an unknown name and IllegalAccessException both land here and
      // return 0, the same answer as a malformed tag.
      return 0;
    }
  }

  /**
   * The binding classes use numeric BR ids, whose names are not kept, so only 0 ("_all") has one.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Every nonzero id, including a negative one, returns null rather than throwing.
    return localId == 0 ? "_all" : null;
  }
}
