/*
 * Shows and posts comments for one article whose id comes from the arguments written by show.
 * onAttach injects dataService, onCreateView builds the binding and adapter and wires the refresh,
 * back, focus and post handlers, and onViewCreated starts the first load, so loadComments and
 * every callback rely on the binding and adapter already existing. Loaded data decides which
 * inputs are shown and feeds the adapter, and a successful post reloads the list. Each request
 * subscription is added to the inherited disposables.
 */
package nl.fd.ui.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import app.analytics.NewsApi;

import app.comments.Comment;
import app.comments.CommentPostResponse;

import app.ui.binding.CommentsBinding;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import logging.Logger;
import logging.LoggerFactory;

import app.feed.ArticleListAdapter;

import nl.fd.app.FdApplication;
import nl.fd.app.util.TextViewExtensionsKt;
import nl.fd.data.entity.comments.CommentListResponse;
import nl.fdmg.fd.R;

import dagger.Lazy;

import app.support.DrawableUtils;
import app.support.HasTextWatcher;

import app.common.ViewExtensionsKt;

public class CommentsFragment extends DisposingFragment {
    private static final Logger logger = LoggerFactory.getLogger(CommentsFragment.class);
    Lazy<NewsApi> dataService;
    private CommentsBinding binding;
    private ArticleListAdapter adapter;

    /**
     * Bundle.getLong returns 0 when the key is missing, and loadComments treats 0 as no article.
     */
    private static Long readArticleId(Bundle args) {
        return args.getLong("articleId");
    }

    /**
     * Invoked when the post request has completed.
     *
     * @param response server response.
     */
    private void onCommentPosted(CommentPostResponse response) throws Exception {
        if (response.isSuccess()) {
            logger.debug("Comment posted at {}", response.getComment().getSubmitDate());
            loadComments();
            // Only a successful post clears the input; both failure paths keep the text and return
            // focus to the field so it can be sent again.
            binding.commentInput.setText("");
            binding.commentInput.clearFocus();
        } else {
            logger.error("Unable to post comment (server returned false)");
            binding.commentInput.requestFocus();
        }
    }

    /**
     * Invoked when posting the comment failed.
     */
    private void onPostError(Throwable error) throws Exception {
        logger.warn("Unable to post comment", error);
        binding.commentInput.requestFocus();
    }

    /**
     * Callback invoked when the user clicks the send button.
     *
     * @param view The view which has been clicked (ignored).
     */
    private void onPostClicked(View view) {
        // The text is sent as is, with no trimming or empty check; the click listener that leads
        // here is only set by enablePostButton.
        String message = binding.commentInput.getText().toString();
        logger.trace("Post button clicked! Text = [{}]", message);
        disposables.add(dataService.get().getArticleReactions(getArticleId(), message)
                .subscribe(this::onCommentPosted, this::onPostError));
    }

    /**
     * Invoked when comments have been loaded.
     *
     * @param data response with the comments.
     */
    private void onCommentsLoaded(CommentListResponse data) throws Exception {
        // A null comment list counts as empty, so the count text is built for zero and submitItems
        // gets an empty list.
        List<Comment> comments = Optional.ofNullable(data.getComments()).orElse(Collections.emptyList());

        // The hint is shown for every state except NOT_ALLOWED, while the input and post button
        // appear only for ALLOWED; any other state therefore shows the hint with the banned text.
        if (data.getAllowPost() != CommentListResponse.AllowPosts.NOT_ALLOWED) {
            binding.loginHint.setVisibility(View.VISIBLE);
        } else {
            binding.loginHint.setVisibility(View.GONE);
        }

        if (data.getAllowPost() == CommentListResponse.AllowPosts.ALLOWED) {
            binding.commentInput.setVisibility(View.VISIBLE);
            binding.titleText.setVisibility(View.VISIBLE);
            TextViewExtensionsKt.setHtmlTextFromResource(binding.loginHint, R.string.comments_disclaimer);
        } else {
            binding.commentInput.setVisibility(View.GONE);
            binding.titleText.setVisibility(View.GONE);
            TextViewExtensionsKt.setHtmlTextFromResource(binding.loginHint, R.string.comments_banned);
        }

        // The count is passed twice, once to pick the plural form and once as the format argument;
        // for example, 3 comments select the plural form formatted with 3.
        binding.emptyText.setText(getResources().getQuantityString(R.plurals.comments_count, comments.size(), comments.size()));
        adapter.submitItems(comments);

        // Refreshing is stopped on both the success and the failure path, ending the indicator
        // started in loadComments.
        binding.swipeRefresh.setRefreshing(Boolean.FALSE);
    }

    private void onCommentsLoadFailed(Throwable error) throws Exception {
        logger.warn("Unable to load comments", error);
        binding.swipeRefresh.setRefreshing(Boolean.FALSE);
    }

    private void onBackClicked(View view) {
        getParentFragmentManager().popBackStack();
    }

    private void onEditTextFocusChanged(View v, boolean hasFocus) {
        logger.debug("EditText focus: {}", hasFocus);
        if (hasFocus) {
            // Registered on every focus gain. The listener removes itself after the next layout
            // pass and only then asks the adapter to scroll, so the scroll works on the updated
            // layout.
            v.getViewTreeObserver().addOnGlobalLayoutListener(new CommentsLayoutListener(this, v));
        }
    }

    private void loadComments() {
        long articleId = getArticleId();
        // A zero id means no article was given, so nothing is requested.
        if (articleId != 0L) {
            binding.swipeRefresh.setRefreshing(Boolean.TRUE);
            disposables.add(dataService.get().getComments(articleId)
                    .subscribe(this::onCommentsLoaded, this::onCommentsLoadFailed));
        }
    }

    /**
     * Opens the fragment in a given fragment manager.
     *
     * @param articleId      The article id.
     * @param fragmentManager Fragment manager.
     */
    public static void show(long articleId, FragmentManager fragmentManager) {
        CommentsFragment fragment = new CommentsFragment();
        Bundle args = new Bundle();
        args.putLong("articleId", articleId);
        fragment.setArguments(args);

        // Added to the back stack so the popBackStack in onBackClicked removes it again.
        fragment.addToContainer(fragmentManager);
    }

    /**
     * Package-level accessor that lets CommentsLayoutListener reach the adapter of the fragment it
     * was created for.
     */
    static ArticleListAdapter getAdapter(CommentsFragment commentsFragment) {
        return commentsFragment.adapter;
    }

    private Consumer<Boolean> createButtonStateConsumer() {
        return active -> updateButtonState(active);
    }

    private long getArticleId() {
        return Optional.ofNullable(getArguments())
                .map(CommentsFragment::readArticleId)
                .orElse(0L);
    }

    private void enablePostButton(Drawable background) {
        binding.titleText.setOnClickListener(this::onPostClicked);
        // Only a LayerDrawable background has its inlay layer recolored; any other background
        // keeps its look while the click listener still changes.
        if (background instanceof LayerDrawable) {
            DrawableUtils.setLayerColors((LayerDrawable) background, null, null,
                    R.id.button_background_inlay, ContextCompat.getColor(binding.titleText.getContext(), R.color.neutral));
        }
    }

    private void disablePostButton(Drawable background) {
        binding.titleText.setOnClickListener(null);
        if (background instanceof LayerDrawable) {
            DrawableUtils.setLayerColors(((LayerDrawable) background), null, null,
                    R.id.button_background_inlay, ContextCompat.getColor(binding.titleText.getContext(), R.color.neutral_disabled));
        }
    }

    /**
     * Activation state changed. Activate or deactivate the post button.
     *
     * @param active True if active, false if not.
     */
    private void updateButtonState(Boolean active) {
        Drawable background = binding.titleText.getBackground();

        if (Boolean.TRUE.equals(active)) {
            enablePostButton(background);
        } else {
            disablePostButton(background);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FdApplication.get(context).getAppComponent().inject(this);
    }

    public void addToContainer(FragmentManager fragmentManager) {
        fragmentManager.beginTransaction()
                .addToBackStack(null)
                .add(R.id.ac_article_container, this, "comments")
                .commit();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the data binding
        this.binding = CommentsBinding.inflate(inflater, container, false);

        // Each call to onCreateView makes a new adapter and attaches it to the newly inflated
        // RecyclerView.
        this.adapter = new ArticleListAdapter(Boolean.TRUE);
        binding.commentsRecycler.setAdapter(adapter);

        // Register refresh task.
        binding.swipeRefresh.setOnRefreshListener(this::loadComments);

        // Register back button listener
        binding.progressContainer.setOnClickListener(this::onBackClicked);
        ViewExtensionsKt.setLabelTag(binding.sendIcon, "navbar_back");

        // React to focus changes of the comment input.
        binding.commentInput.setOnFocusChangeListener(this::onEditTextFocusChanged);

        // Add listener that activates the button when input is not empty.
        new HasTextWatcher(binding.commentInput, createButtonStateConsumer());
        // Initially, button is deactivated.
        createButtonStateConsumer().accept(Boolean.FALSE);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadComments();
    }
}
