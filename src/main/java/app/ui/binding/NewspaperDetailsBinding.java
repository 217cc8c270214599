/*
 * Binds the newspaper details layout to typed fields: the root LinearLayout, a details list, and a
 * page strip with its own list. bind looks up each required child in a fixed order and builds the
 * binding only when all three exist. Otherwise it throws, naming the first id it did not find.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import nl.fdmg.fd.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NewspaperDetailsBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final LinearLayout detailsLayout;

  public final RecyclerView detailsRecycler;

  public final LinearLayout pageStrip;

  public final RecyclerView pageStripRecycler;

  private NewspaperDetailsBinding(LinearLayout rootView,
      LinearLayout detailsLayout, RecyclerView detailsRecycler,
      LinearLayout pageStrip, RecyclerView pageStripRecycler) {
    this.rootView = rootView;
    this.detailsLayout = detailsLayout;
    this.detailsRecycler = detailsRecycler;
    this.pageStrip = pageStrip;
    this.pageStripRecycler = pageStripRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NewspaperDetailsBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error below.
    int id;
    missingId: {
      // The root itself serves as detailsLayout, so both fields point at one view; a root that is
      // not a LinearLayout fails here with a ClassCastException.
      LinearLayout detailsLayout = (LinearLayout) rootView;

      id = R.id.newspaper_details_recyclerview;
      RecyclerView detailsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (detailsRecycler == null) {
        break missingId;
      }

      id = R.id.newspaper_page_strip;
      LinearLayout pageStrip = ViewBindings.findChildViewById(rootView, id);
      if (pageStrip == null) {
        break missingId;
      }

      id = R.id.newspaper_page_strip_recycler;
      RecyclerView pageStripRecycler = ViewBindings.findChildViewById(rootView, id);
      if (pageStripRecycler == null) {
        break missingId;
      }

      return new NewspaperDetailsBinding((LinearLayout) rootView, detailsLayout, detailsRecycler,
          pageStrip, pageStripRecycler);
    }
    // Reached only through a break; it turns the numeric id left in id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
