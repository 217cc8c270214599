/*
 * Shows a teaser as a short inline article. bind fills the tag, date, title and intro, then
 * rebuilds the content column from the teaser's content list: a text view for each paragraph or
 * heading, and an image view plus a caption for each image. Text blocks reuse the title's
 * horizontal margins, which captureMargins reads just before the rebuild, while images span the
 * full width. All views are created fresh on each bind because the column is emptied first.
 */
package app.ui.cards;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import app.articleview.FdmgImageHolder;
import app.glide.GlideHelper;
import app.support.DateFormatter;
import app.ui.binding.ShortArticleBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import nl.fd.data.entity.WebLink;
import nl.fd.data.entity.article.Content;
import nl.fd.data.entity.article.FdmgImage;
import nl.fd.data.entity.article.Heading;
import nl.fd.data.entity.article.Paragraph;
import nl.fd.data.entity.card.teaser.Teaser;
import nl.fd.ui.misc.LinkHandler;
import nl.fdmg.fd.R;

public class ArticleViewHolder extends TeaserHolder {

    private final ShortArticleBinding binding;
    /**
     * Horizontal margins copied from the title view. They stay 0 until captureMargins runs in
     * bind.
     */
    private int leftMargin;
    private int rightMargin;

    private ArticleViewHolder(ViewGroup parent, ShortArticleBinding binding) {
        super(parent, binding.getRoot());
        this.binding = binding;
    }

    private void addParagraph(final Activity activity, final Paragraph content) {
        TextView paragraphView = new TextView(activity);

        // The text goes in as an EDITABLE buffer from getText().edit(), and LinkHandler then
        // styles the links on the view.
        paragraphView.setText(content.getText().edit(), TextView.BufferType.EDITABLE);
        LinkHandler.styleLinks(paragraphView, true, null);

        TextViewCompat.setTextAppearance(paragraphView, R.style.ArticleParagraph_ShortArticleParagraph);

        int marginTop = activity.getResources().getDimensionPixelSize(R.dimen.contentParagraphMarginTop);
        int marginBottom = activity.getResources().getDimensionPixelSize(R.dimen.contentParagraphMarginBottom);
        binding.contentLayout.addView(paragraphView, createLayoutParams(leftMargin, marginTop, rightMargin, marginBottom));
    }

    public static ArticleViewHolder create(final ViewGroup parent) {
        final ShortArticleBinding binding = ShortArticleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new ArticleViewHolder(parent, binding);
    }

    /**
     * Full-width, wrap-content params with the given margins, shared by every block added to the
     * content column.
     */
    private static LinearLayout.LayoutParams createLayoutParams(final int left, final int top, final int right, final int bottom) {
        final LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        imageParams.setMargins(left, top, right, bottom);
        return imageParams;
    }

    /**
     * Dispatches on the runtime type. Any other Content subtype is skipped and adds no view.
     */
    private void addContent(final Activity activity, final Content c) {
        if (c instanceof Paragraph) {
            addParagraph(activity, (Paragraph) c);
        } else if (c instanceof Heading) {
            addHeading(activity, (Heading) c);
        } else if (c instanceof FdmgImage) {
            addImage(activity, (FdmgImage) c);
        }
    }

    private void loadImage(ImageView imageView, Activity activity, FdmgImage image) {
        if (image != null) {
            // The URL asks imgix for the inherited imageWidth, and override(SIZE_ORIGINAL) keeps
            // Glide from resizing it again to the view's size.
            String url = image.getImage()
                    .imgixUrlBuilder()
                    .setWidth(imageWidth)
                    .build();

            RequestOptions options = new RequestOptions()
                    .override(Target.SIZE_ORIGINAL);

            GlideHelper.requestsFor(activity)
                    .load(url)
                    .priority(Priority.IMMEDIATE)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(options)
                    .placeholder(new ColorDrawable(ContextCompat.getColor(activity, R.color.background_dark)))
                    .transition(DrawableTransitionOptions.withCrossFade(300))
                    .into(imageView);
        } else {
            // With no image, the pending Glide request is cleared and the drawable and layout are
            // reset to wrap content, so nothing from earlier loads stays on the view.
            Glide.with(activity).clear(imageView);
            imageView.setImageDrawable(null);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        }
    }

    private void captureMargins() {
        // Assumes the title's layout params are MarginLayoutParams; the cast throws otherwise.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.titleText.getLayoutParams();
        leftMargin = params.leftMargin;
        rightMargin = params.rightMargin;
    }

    private void addHeading(final Activity activity, final Heading content) {
        TextView headingView = new TextView(activity);
        headingView.setText(content.getText());

        TextViewCompat.setTextAppearance(headingView, R.style.ArticleHeading);

        int marginTop = activity.getResources().getDimensionPixelSize(R.dimen.contentShortHeaderMarginTop);
        int marginBottom = activity.getResources().getDimensionPixelSize(R.dimen.contentHeadingMarginBottom);
        binding.contentLayout.addView(headingView, createLayoutParams(leftMargin, marginTop, rightMargin, marginBottom));
    }

    private void addImage(final Activity activity, final FdmgImage content) {
        ImageView imageView = new ImageView(activity);

        int marginTop = activity.getResources().getDimensionPixelSize(R.dimen.contentImageMarginTop);
        int marginBottom = activity.getResources().getDimensionPixelSize(R.dimen.contentImageMarginBottom);
        // Images get zero side margins, unlike text, so they run edge to edge. The view is added
        // before the load starts, and the caption follows below it.
        binding.contentLayout.addView(imageView, createLayoutParams(0, marginTop, 0, marginBottom));

        loadImage(imageView, activity, content);
        addImageCaption(activity, content);
    }

    private void addImageCaption(final Activity activity, final FdmgImage content) {
        TextView captionView = new TextView(activity);
        // FdmgImageHolder fills the caption view from the image. The caption gets the text margins
        // and no bottom margin.
        FdmgImageHolder.showCaption(captionView, content);

        int marginTop = activity.getResources().getDimensionPixelSize(R.dimen.contentImageMarginTop);
        binding.contentLayout.addView(captionView, createLayoutParams(leftMargin, marginTop, rightMargin, 0));
    }


    @Override
    public void bind(Activity activity, Teaser teaser, List<WebLink> links) {
        itemView.setClickable(false);
        DateFormatter.bindTag(binding.tagText, teaser);
        DateFormatter.bindPublicationDate(binding.publicationDate, teaser);

        binding.titleText.setText(teaser.getTitle());
        binding.introText.setText(teaser.getIntroText());
        // Hidden when getIntro() is null or empty; this is checked separately from the
        // getIntroText() value that is shown.
        binding.introText.setVisibility(TextUtils.isEmpty(teaser.getIntro()) ? View.GONE : View.VISIBLE);

        // The margins must be read before the content views are built, since every text block uses
        // them.
        captureMargins();

        // Clearing first keeps views from a previously bound teaser out of a reused holder. Null
        // contents yield an empty stream and an empty column.
        binding.contentLayout.removeAllViews();
        Optional.ofNullable(teaser.getContents())
                .map(Stream::of)
                .orElseGet(Stream::empty)
                .forEach(content -> addContent(activity, content));
    }
}
