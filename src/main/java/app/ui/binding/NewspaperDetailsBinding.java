package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import nl.fdmg.fd.R;
import z3.a_2;
import z3.b_2;

/**
 * View binding for a newspaper details layout whose root is itself the details LinearLayout.
 */
public final class NewspaperDetailsBinding implements a_2 {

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

  public static NewspaperDetailsBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error below.
    int id;
    missingId: {
      // The root doubles as detailsLayout, so rootView must be a LinearLayout or this cast throws
      // ClassCastException.
      LinearLayout detailsLayout = (LinearLayout) rootView;

      id = R.id.newspaper_details_recyclerview;
      RecyclerView detailsRecycler = b_2.a(rootView, id);
      if (detailsRecycler == null) {
        break missingId;
      }

      id = R.id.newspaper_page_strip;
      LinearLayout pageStrip = b_2.a(rootView, id);
      if (pageStrip == null) {
        break missingId;
      }

      id = R.id.newspaper_page_strip_recycler;
      RecyclerView pageStripRecycler = b_2.a(rootView, id);
      if (pageStripRecycler == null) {
        break missingId;
      }

      return new NewspaperDetailsBinding((LinearLayout) rootView, detailsLayout, detailsRecycler,
          pageStrip, pageStripRecycler);
    }
    // Reached only through a break, so id names the first view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
