/*
 * Holds direct references to a bullet list row's text view and icon view, so callers avoid
 * repeated lookups. inflate builds the row layout without attaching it, adds it to the parent if
 * asked, then hands it to bind. bind looks up both children by ID and throws if either is missing.
 * The root must be a LinearLayout because bind casts it to one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.fdmg.fd.R;

public final class BulletItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView bulletItem;

  @NonNull
  public final AppCompatImageView bulletPoint;

  private BulletItemBinding(@NonNull LinearLayout root, @NonNull TextView bulletItem,
      @NonNull AppCompatImageView bulletPoint) {
    this.root = root;
    this.bulletItem = bulletItem;
    this.bulletPoint = bulletPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BulletItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out with id still holding the ID that was
    // not found, so a single throw site can name the missing view; e.g. if bullet_point is absent,
    // id equals R.id.bullet_point when the block is left.
    missingId: {
      id = R.id.bullet_item;
      TextView bulletItem = ViewBindings.findChildViewById(rootView, id);
      if (bulletItem == null) {
        break missingId;
      }

      id = R.id.bullet_point;
      AppCompatImageView bulletPoint = ViewBindings.findChildViewById(rootView, id);
      if (bulletPoint == null) {
        break missingId;
      }

      return new BulletItemBinding((LinearLayout) rootView, bulletItem, bulletPoint);
    }
    // The resource name turns the numeric ID into readable text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BulletItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView means the binding always wraps
    // the inflated row, never the parent. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_bulletlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
