/*
 * Lets PageThemeImpl pass through a Parcel. write stores an identity int and, on first sight of an
 * instance, its seven fields in a fixed order. read takes the identity back and either returns an
 * instance already rebuilt or reads the fields in that same order. One PlaceholderList per read or
 * write pass maps identities to instances, so an object reached twice is written once and restored
 * as a single object.
 */
package nl.fd.ui.pagetheme;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.parcel.PlaceholderList;
import app.util.parcel.ParcelProvider;

import org.parceler.ParcelerRuntimeException;

@SuppressWarnings({"unchecked", "ALL"})
public class PageThemeImpl$$Parcelable
    implements Parcelable, ParcelProvider<PageThemeImpl> {

  private PageThemeImpl pageTheme;

  public PageThemeImpl$$Parcelable(PageThemeImpl pageTheme$$2) {
    pageTheme = pageTheme$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    // Each top-level write starts with a fresh PlaceholderList. read does the same in CREATOR.
    write(pageTheme, parcel$$2, flags, new PlaceholderList());
  }

  @Override
  public int describeContents() {
    // Nothing special such as file descriptors is written, so no content flags are reported.
    return 0;
  }

  @Override
  public PageThemeImpl getParcel() {
    return pageTheme;
  }

  public static final Parcelable.Creator<PageThemeImpl$$Parcelable> CREATOR = new Parcelable.Creator<PageThemeImpl$$Parcelable>() {
    @Override
    public PageThemeImpl$$Parcelable createFromParcel(
        Parcel parcel$$1) {
      return new PageThemeImpl$$Parcelable(
          read(parcel$$1, new PlaceholderList()));
    }

    @Override
    public PageThemeImpl$$Parcelable[] newArray(int size) {
      return new PageThemeImpl$$Parcelable[size];
    }
  };

  public static PageThemeImpl read(Parcel parcel$$3,
      PlaceholderList placeholders$$1) {

    // A known identity means this theme was already met in this pass. If its slot still holds a
    // placeholder, construction is still underway and the data refers back to itself.
    int identity$$2 = parcel$$3.readInt();
    if (placeholders$$1.hasIndex(identity$$2)) {
      if (placeholders$$1.isPlaceholder(identity$$2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (PageThemeImpl) placeholders$$1.get(identity$$2);
    }
    // Reserves a slot before the fields are read, so a reference back to this instance is caught
    // by the check above.
    int index$$2 = placeholders$$1.addPlaceholder();

    String themeName$$1;
    int pageBackground$$1;
    int pageAccent$$1;
    int linkColor$$1;
    int navigationBackground$$1;
    int navigationIcon$$1;
    int navigationAccent$$1;

    themeName$$1 = parcel$$3.readString();
    pageBackground$$1 = parcel$$3.readInt();
    pageAccent$$1 = parcel$$3.readInt();
    linkColor$$1 = parcel$$3.readInt();
    navigationBackground$$1 = parcel$$3.readInt();
    navigationIcon$$1 = parcel$$3.readInt();
    navigationAccent$$1 = parcel$$3.readInt();
    // Arguments follow the constructor's order, where navigationIcon comes before
    // navigationAccent, not the order the fields are declared.
    PageThemeImpl pageTheme$$10 = new PageThemeImpl(
      themeName$$1,
      pageBackground$$1,
      pageAccent$$1,
      linkColor$$1,
      navigationBackground$$1,
      navigationIcon$$1,
      navigationAccent$$1);
    // Both the reserved slot and the identity read from the parcel get the finished object, so
    // later references by either index resolve to it.
    placeholders$$1.set(index$$2, pageTheme$$10);
    placeholders$$1.set(identity$$2, pageTheme$$10);
    return pageTheme$$10;
  }

  public static void write(PageThemeImpl pageTheme$$3,
      Parcel parcel$$5, int flags$$1,
      PlaceholderList placeholders$$3) {

    int identity$$3 = placeholders$$3.indexOf(pageTheme$$3);
    if (identity$$3 != -1) {
      parcel$$5.writeInt(identity$$3);
    } else {
      // add returns the new identity, which is written first so that read can register it. The
      // field writes below must stay in the order read consumes them.
      parcel$$5.writeInt(placeholders$$3.add(pageTheme$$3));

      parcel$$5.writeString(pageTheme$$3.getThemeName());
      parcel$$5.writeInt(pageTheme$$3.getPageBackground());
      parcel$$5.writeInt(pageTheme$$3.getPageAccent());
      parcel$$5.writeInt(pageTheme$$3.getLinkColor());
      parcel$$5.writeInt(pageTheme$$3.getNavigationBackground());
      parcel$$5.writeInt(pageTheme$$3.getNavigationIcon());
      parcel$$5.writeInt(pageTheme$$3.getNavigationAccent());
    }
  }
}
