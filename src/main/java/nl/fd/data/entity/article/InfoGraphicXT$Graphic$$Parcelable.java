/*
 * Parcels an InfoGraphicXT.Graphic as an index followed by its view type, its name and its image,
 * with the image going through the Image helper on the shared PlaceholderList. Read mirrors write
 * field by field. It rebuilds the view from its enum name and passes the three values to the
 * Graphic constructor in declaration order. The same index scheme as the outer infographic lets a
 * graphic reached twice in one parcel come back as one instance.
 */
package nl.fd.data.entity.article;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.parcel.ParcelProvider;
import app.util.parcel.PlaceholderList;

import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unused")
public class InfoGraphicXT$Graphic$$Parcelable
    implements Parcelable, ParcelProvider<InfoGraphicXT.Graphic> {

  public static final Parcelable.Creator<InfoGraphicXT$Graphic$$Parcelable> CREATOR =
      new Parcelable.Creator<InfoGraphicXT$Graphic$$Parcelable>() {
        @Override
        public InfoGraphicXT$Graphic$$Parcelable createFromParcel(Parcel parcel) {
          return new InfoGraphicXT$Graphic$$Parcelable(read(parcel, new PlaceholderList()));
        }

        @Override
        public InfoGraphicXT$Graphic$$Parcelable[] newArray(int size) {
          return new InfoGraphicXT$Graphic$$Parcelable[size];
        }
      };

  private InfoGraphicXT.Graphic graphic;

  public InfoGraphicXT$Graphic$$Parcelable(InfoGraphicXT.Graphic graphic) {
    this.graphic = graphic;
  }

  @Override
  public InfoGraphicXT.Graphic getParcel() {
    return graphic;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(graphic, parcel, flags, new PlaceholderList());
  }

  public static void write(InfoGraphicXT.Graphic graphic, Parcel parcel, int idx, PlaceholderList placeholders) {
    int offset = placeholders.indexOf(graphic);

    if (offset != -1) {
      parcel.writeInt(offset);
      return;
    }

    parcel.writeInt(placeholders.add(graphic));

    nl.fd.data.entity.article.InfoGraphicXT.GraphicViewType view = graphic.getView();
    // The enum travels as its name, and null is written as a null string so the reader can restore
    // null.
    parcel.writeString(view == null ? null : view.name());
    parcel.writeString(graphic.getName());
    nl.fd.data.entity.card.teaser.Image$$Parcelable.write(graphic.getImage(), parcel, idx, placeholders);
  }

  public int describeContents() {
    return 0;
  }

  public static InfoGraphicXT.Graphic read(Parcel parcel, PlaceholderList placeholderList) {
    int id = parcel.readInt();

    if (placeholderList.hasIndex(id)) {
      // A placeholder at this id means the graphic is still being built further up the stack, and
      // returning it would hand out an incomplete object, so reading stops.
      if (placeholderList.isPlaceholder(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (InfoGraphicXT.Graphic) placeholderList.get(id);
    }

    int idx = placeholderList.addPlaceholder();
    String viewName = parcel.readString();
    // valueOf throws IllegalArgumentException for a name that matches no current constant, for
    // example after one is renamed.
    nl.fd.data.entity.article.InfoGraphicXT.GraphicViewType view = viewName == null ? null : InfoGraphicXT.GraphicViewType.valueOf(viewName);
    String name = parcel.readString();
    nl.fd.data.entity.card.teaser.Image image = nl.fd.data.entity.card.teaser.Image$$Parcelable.read(parcel, placeholderList);
    nl.fd.data.entity.article.InfoGraphicXT.Graphic graphic = new nl.fd.data.entity.article.InfoGraphicXT.Graphic(view, name, image);
    placeholderList.set(idx, graphic);
    placeholderList.set(id, graphic);

    return graphic;
  }
}
