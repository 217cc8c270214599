/*
 * Finds the views of the cookie-consent screen by id under a given root and packages them into one
 * immutable holder, including a nested close-title bar binding. bind looks up each required view
 * in a fixed order. It either builds the holder or throws an exception naming the first id it
 * could not find. getRoot then returns the constraint layout that was passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.fdmg.fd.R;

public final class CookieConsentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView acceptButton;

  @NonNull
  public final CloseTitleBinding appBar;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final View darkOverlay;

  @NonNull
  public final TextView declineButton;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final RecyclerView recyclerView;

  private CookieConsentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView acceptButton,
      @NonNull CloseTitleBinding appBar, @NonNull LinearLayout bottomContainer,
      @NonNull View darkOverlay, @NonNull TextView declineButton,
      @NonNull FrameLayout loadingContainer, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.appBar = appBar;
    this.bottomContainer = bottomContainer;
    this.darkOverlay = darkOverlay;
    this.declineButton = declineButton;
    this.loadingContainer = loadingContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookieConsentBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every failed lookup breaks out to the throw below, with id still holding the
    // id that failed.
    missingId: {
      id = R.id.acceptButton;
      // findChildViewById searches the descendants of rootView, so each id must belong to a child
      // view, not to rootView itself.
      TextView acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The app bar is an included layout; its own bind call resolves the views inside it and can
      // fail with its own exception.
      CloseTitleBinding bindingAppBar = CloseTitleBinding.bind(appBar);

      id = R.id.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.dark_overlay;
      View darkOverlay = ViewBindings.findChildViewById(rootView, id);
      if (darkOverlay == null) {
        break missingId;
      }

      id = R.id.declineButton;
      TextView declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.loadingContainer;
      FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all seven lookups have succeeded; the cast requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new CookieConsentBinding((ConstraintLayout) rootView, acceptButton, bindingAppBar,
          bottomContainer, darkOverlay, declineButton, loadingContainer, recyclerView);
    }
    // Turns the failing numeric id into its resource name, so a missing decline button yields a
    // message naming the declineButton id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
