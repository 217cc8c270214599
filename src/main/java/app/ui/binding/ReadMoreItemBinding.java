/*
 * Holds the views of one read-more row. inflate builds the row from its layout and hands it to
 * bind, which finds the image, fdLogo and title by id below the root. Callers fill the row through
 * the public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.fdmg.fd.R;

/**
 * View binding for item_read_more_v2_item: one teaser row of the read-more block (ReadMoreV2Holder),
 * with its image, the app's logo shown in place of a missing image, and the title.
 */
public final class ReadMoreItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView teaserImage;

  @NonNull
  public final ImageView fdLogo;

  @NonNull
  public final TextView basicTeaserTitle;

  private ReadMoreItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView teaserImage,
      @NonNull ImageView fdLogo, @NonNull TextView basicTeaserTitle) {
    this.rootView = rootView;
    this.teaserImage = teaserImage;
    this.fdLogo = fdLogo;
    this.basicTeaserTitle = basicTeaserTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated without attaching, so it takes layout params from parent, and it is
    // added afterwards only when asked. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_read_more_v2_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadMoreItemBinding bind(@NonNull View rootView) {
    ImageView teaserImage = ViewBindings.findChildViewById(rootView, R.id.teaser_image);
    ImageView fdLogo = ViewBindings.findChildViewById(rootView, R.id.fd_logo);
    TextView basicTeaserTitle = ViewBindings.findChildViewById(rootView, R.id.basic_teaser_title);
    if (teaserImage == null || fdLogo == null || basicTeaserTitle == null) {
      throw new NullPointerException("Missing required view in item_read_more_v2_item");
    }
    // The cast expects the layout's root to be a LinearLayout; any other root throws
    // ClassCastException here.
    return new ReadMoreItemBinding((LinearLayout) rootView, teaserImage, fdLogo, basicTeaserTitle);
  }
}
