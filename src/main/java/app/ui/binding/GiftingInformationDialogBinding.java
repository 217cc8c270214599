/*
 * Binds an information dialog layout with a ConstraintLayout root and six text views: a title, a
 * back button, and a header and body text for each of two sections. inflate inflates without
 * attaching, adds the root to the parent only when attachToParent is true, and returns bind's
 * result. bind fetches the six children by ID in the order the fields are declared. A missing
 * child ends the search with a NullPointerException carrying that ID's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.fdmg.fd.R;

public final class GiftingInformationDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The back control is a TextView, not a Button, so click handling has to be attached to this
   * text view by the caller.
   */
  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView giftHeader;

  @NonNull
  public final TextView giftText;

  @NonNull
  public final TextView standardHeader;

  @NonNull
  public final TextView standardText;

  @NonNull
  public final TextView giftingTitle;

  private GiftingInformationDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView backButton, @NonNull TextView giftHeader, @NonNull TextView giftText,
      @NonNull TextView standardHeader, @NonNull TextView standardText,
      @NonNull TextView giftingTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.giftHeader = giftHeader;
    this.giftText = giftText;
    this.standardHeader = standardHeader;
    this.standardText = standardText;
    this.giftingTitle = giftingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftingInformationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The fg_gifting_information_dialog layout is inflated with attach set to false, so the
    // returned view is the dialog's own root and not the parent.
    View root = inflater.inflate(R.layout.fg_gifting_information_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftingInformationDialogBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup being tried. For example, a missing
    // gifting_info_standard_text stops the search after three successful lookups, and that ID is
    // the one reported.
    missingId: {
      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The field names drop the gifting_info_ prefix of the layout IDs; each field is matched by
      // its ID here, not by its name.
      id = R.id.gifting_info_gift_header;
      TextView giftHeader = ViewBindings.findChildViewById(rootView, id);
      if (giftHeader == null) {
        break missingId;
      }

      id = R.id.gifting_info_gift_text;
      TextView giftText = ViewBindings.findChildViewById(rootView, id);
      if (giftText == null) {
        break missingId;
      }

      id = R.id.gifting_info_standard_header;
      TextView standardHeader = ViewBindings.findChildViewById(rootView, id);
      if (standardHeader == null) {
        break missingId;
      }

      id = R.id.gifting_info_standard_text;
      TextView standardText = ViewBindings.findChildViewById(rootView, id);
      if (standardText == null) {
        break missingId;
      }

      id = R.id.gifting_info_title;
      TextView giftingTitle = ViewBindings.findChildViewById(rootView, id);
      if (giftingTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new GiftingInformationDialogBinding((ConstraintLayout) rootView, backButton,
          giftHeader, giftText, standardHeader, standardText, giftingTitle);
    }
    // The resource name is resolved only on failure, so a successful bind does no lookup of
    // resource names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
