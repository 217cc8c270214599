/*
 * Binds the card_predefined_interests layout, a FlexboxLayout and an intro TextView under a
 * ConstraintLayout root. inflate creates the view tree and hands it to bind, which looks both
 * children up by id and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;

import nl.fdmg.fd.R;

public final class PredefinedInterestsCardBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlexboxLayout interestsFlex;

  @NonNull
  public final TextView introText;

  private PredefinedInterestsCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout interestsFlex, @NonNull TextView introText) {
    this.rootView = rootView;
    this.interestsFlex = interestsFlex;
    this.introText = introText;
  }

  /**
   * Implements ViewBinding.getRoot with the narrower ConstraintLayout return type.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PredefinedInterestsCardBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the error path can name it.
    int id;
    missingId: {
      id = R.id.interests_flex;
      FlexboxLayout interestsFlex = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (interestsFlex == null) {
        break missingId;
      }

      id = R.id.intro_text;
      TextView introText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      return new PredefinedInterestsCardBinding((ConstraintLayout) rootView, interestsFlex,
          introText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PredefinedInterestsCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the card root itself; with attach on,
    // LayoutInflater would return the parent instead and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.card_predefined_interests, parent, false);
    if (attachToParent) {
      // Adding afterwards gives the same attached result, while root still refers to the card.
      parent.addView(root);
    }
    return PredefinedInterestsCardBinding.bind(root);
  }
}
