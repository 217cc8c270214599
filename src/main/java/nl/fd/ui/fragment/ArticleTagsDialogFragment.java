/*
 * Shows a dialog listing the tags of one article so the reader can follow or unfollow them.
 * newInstance packs the article id, the raw tag names and a page theme into the fragment arguments
 * and shows the dialog. onAttach runs injection and builds the event store from the injected
 * content resolver. onCreateView unpacks the arguments, builds the adapter, shows the raw tag
 * names at once as sorted placeholders, then asks the news API for the full interests and replaces
 * the list when they arrive. The request's subscription is held in a composite disposable created
 * in onCreate and disposed in onDestroyView.
 */
package nl.fd.ui.fragment;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.HeaderedListAdapter;

import app.analytics.NewsApi;

import app.ui.binding.FgMynewsPickerDialogBinding;

import dagger.Lazy;

import app.interests.FollowItem;
import app.interests.Interest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import logging.Logger;
import logging.LoggerFactory;

import nl.fd.app.FdApplication;
import nl.fd.ui.pagetheme.PageTheme;
import nl.fdmg.fd.R;

import org.parceler.Parcels;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import events.EventService;

/**
 * This is the dialog for (un)following tags that show up in an
 * article.
 */
public class ArticleTagsDialogFragment extends DialogFragment {

    private static final Logger logger = LoggerFactory.getLogger(ArticleTagsDialogFragment.class);

    /**
     * Argument keys written by newInstance and read back by onCreateView; both sides must use the
     * same keys.
     */
    private static String articleIdKey = "articleId";
    private static String tagsKey = "tags";
    private static String pageThemeKey = "pageTheme";

    /**
     * Package-visible so the injector class in this package can assign it; both injected fields
     * must be set before onAttach builds the event store and onCreateView builds the adapter.
     */
    Lazy<NewsApi> articleServiceProvider;
    ContentResolver contentResolver;

    private HeaderedListAdapter adapter;
    private EventService localStore;
    private CompositeDisposable disposables;

    private long articleId;
    private String[] tags;

    /**
     * Replaces the placeholder items with one FollowItem per interest, so followed and alert state
     * from the server appear. Declared to throw Exception because it is called from an RxJava
     * Consumer lambda.
     */
    private void onTagsLoaded(List<Interest> interests) throws Exception {
        logger.traceWithArg("Interests / tags loaded for {}", articleId);
        adapter.setItems(interests.stream().map(interest -> ArticleTagsDialogFragment.toTagItem(interest)).collect(Collectors.toList()));
    }

    /**
     * Copies id, followed flag, name, slug, type and alert flag from the interest; the second
     * argument is always null and the fourth always false here.
     */
    private static FollowItem toTagItem(Interest interest) {
        return new FollowItem(interest.getId(), null, interest.getFollowed(), false, interest.getName(), interest.getSlug(), interest.getType(), interest.getAlertEnabled());
    }

    private void onTagsError(Throwable t) throws Exception {
        logger.warnWithArgs("Unable to fetch interests for {}", articleId, t);
    }

    /**
     * Adds the subscription to the composite so onDestroyView can cancel a request that is still
     * pending; errors only reach the log through onTagsError.
     */
    private void loadArticleTags() {
        Disposable disposable = articleServiceProvider.get().getArticleTags(articleId)
                .subscribe(interests -> onTagsLoaded(interests),
                        t -> onTagsError(t));
        disposables.add(disposable);
    }

    /**
     * Sorts by name ignoring case, with null items or null names placed after named ones. Example:
     * "zorg" against "Energie" compares "zorg" to "energie" and returns a positive value, so
     * "Energie" comes first; a named item against an unnamed one returns -1, so the named item
     * comes first.
     */
    private static int compareTags(FollowItem topicSection1, FollowItem topicSection2) {
        if (topicSection1 == null || topicSection2 == null || topicSection1.getName() == null || topicSection2.getName() == null) {
            if (topicSection1 != null && topicSection1.getName() != null) {
                return -1;
            } else {
                return 1;
            }
        }
        return topicSection1.getName().toLowerCase().compareTo(topicSection2.getName().toLowerCase());
    }

    /**
     * Placeholder items use the tag string as both id and name with followed set to false, because
     * the real state is not known until the network load completes; a null tags array leaves the
     * list empty.
     */
    private void showInitialTags() {
        if (tags != null) {
            List<FollowItem> tagItems = new ArrayList<>(tags.length);
            for (String tag: tags) {
                tagItems.add(new FollowItem(tag, null, false, false, tag, null, null, false));
            }
            Collections.sort(tagItems, (o1, o2) -> compareTags(o1, o2));
            adapter.setItems(tagItems);
        }
    }

    /**
     * Returns nothing: it builds the fragment, stores the arguments and shows it at once under the
     * fixed tag "myNewsDialog".
     */
    public static void newInstance(FragmentManager fragmentManager, long articleId, String[] tags, PageTheme pageTheme) {
        Bundle arguments = new Bundle();
        arguments.putLong(articleIdKey, articleId);
        arguments.putStringArray(tagsKey, tags);
        arguments.putParcelable(pageThemeKey, Parcels.wrap(pageTheme));

        ArticleTagsDialogFragment fragment = new ArticleTagsDialogFragment();
        fragment.setArguments(arguments);
        fragment.show(fragmentManager, "myNewsDialog");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection must come first, because the event store on the next line is built from the
        // injected content resolver.
        FdApplication.get(context).getAppComponent().inject(this);
        this.localStore = new EventService(this.contentResolver);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disposables = new CompositeDisposable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final FgMynewsPickerDialogBinding binding = FgMynewsPickerDialogBinding.inflate(inflater, container, false);
        Bundle arguments = getArguments();
        // Without arguments no adapter is set and no request is made, so the dialog opens with an
        // empty list.
        if (arguments == null) {
            logger.trace("Invocation of MyNewsDialogFragment without setting arguments!");
        } else {
            articleId = arguments.getLong(articleIdKey);
            tags = arguments.getStringArray(tagsKey);
            PageTheme pageTheme = Parcels.unwrap(arguments.getParcelable(pageThemeKey));
            // The adapter is handed the lazy news API and the event store, which is why onAttach
            // must have run before this point.
            adapter = new HeaderedListAdapter(pageTheme, articleServiceProvider, localStore);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

            binding.recyclerView.setLayoutManager(linearLayoutManager);
            binding.recyclerView.setAdapter(adapter);

            // Placeholders are shown first so the list is never blank while the request runs; the
            // loaded interests then overwrite them.
            showInitialTags();
            loadArticleTags();
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending tag request so its callback cannot update an adapter whose view is
        // gone.
        disposables.dispose();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds a plain Dialog with the app's dialog theme; the title bar must be removed before
        // the dialog shows its content.
        Dialog dialog = new Dialog(requireContext(), R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }
}
