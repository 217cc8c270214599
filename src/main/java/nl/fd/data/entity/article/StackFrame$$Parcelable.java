/*
 * Wraps a StackFrame for an Android Parcel as an int identity index, heading and content strings,
 * and two flags written as ints. write uses a PlaceholderList so that an instance it has already
 * indexed is written as its index only. read does the reverse, returning the stored instance for a
 * known index or reading the fields and calling the four-argument constructor. CREATOR and
 * writeToParcel each begin with a new PlaceholderList.
 */
package nl.fd.data.entity.article;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.parcel.ParcelProvider;
import app.util.parcel.PlaceholderList;

import org.parceler.ParcelerRuntimeException;

public class StackFrame$$Parcelable
    implements Parcelable, ParcelProvider<StackFrame>
{

    private StackFrame stackFrame$$0;

    public final static Parcelable.Creator<StackFrame$$Parcelable> CREATOR = (new Parcelable.Creator<StackFrame$$Parcelable>() {

        @Override
        public StackFrame$$Parcelable createFromParcel(Parcel parcel) {
            return new StackFrame$$Parcelable(nl.fd.data.entity.article.StackFrame$$Parcelable.read(parcel, new PlaceholderList()));
        }

        @Override
        public StackFrame$$Parcelable[] newArray(int in) {
            return new StackFrame$$Parcelable[in] ;
        }

    });

    public StackFrame$$Parcelable(StackFrame stackFrame$$1) {
        stackFrame$$0 = stackFrame$$1;
    }

    public static nl.fd.data.entity.article.StackFrame read(Parcel parcel, PlaceholderList list) {
        StackFrame stackFrame$$2;
        int int0 = parcel.readInt();
        if (list.hasIndex(int0)) {
            if (list.isPlaceholder(int0)) {
                // A placeholder at this index means the frame is still under construction, and a
                // constructor-built object cannot be handed out before its fields are read.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            stackFrame$$2 = ((StackFrame) list.get(int0));
        } else {
            // The new frame is stored under the reserved slot and under the index read from the
            // parcel.
            int int1 = list.addPlaceholder();
            String string0 = parcel.readString();
            String string1 = parcel.readString();
            // Only the int 1 reads as true; write emits 1 or 0, so any other value reads as false.
            boolean boolean0 = (parcel.readInt())==(1);
            boolean boolean1 = (parcel.readInt())==(1);
            StackFrame stackFrame$$3 = new StackFrame(string0, string1, boolean0, boolean1);
            list.set(int1, stackFrame$$3);
            list.set(int0, stackFrame$$3);
            stackFrame$$2 = stackFrame$$3;
        }
        return stackFrame$$2;
    }

    public static void write(nl.fd.data.entity.article.StackFrame stackFrame$$4, Parcel parcel, int in, PlaceholderList list) {
        int id = list.indexOf(stackFrame$$4);
        if ((id)!=-1) {
            parcel.writeInt(id);
        } else {
            parcel.writeInt(list.add(stackFrame$$4));
            parcel.writeString(stackFrame$$4.getHeading());
            parcel.writeString(stackFrame$$4.getContent());
            // Flags go out first-in-stack then last-in-stack, the order read expects.
            parcel.writeInt(stackFrame$$4.isFirstInStack()?(1):(0));
            parcel.writeInt(stackFrame$$4.isLastInStack()?(1):(0));
        }
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        nl.fd.data.entity.article.StackFrame$$Parcelable.write(stackFrame$$0, parcel, flags, new PlaceholderList());
    }

    @Override
    public StackFrame getParcel() {
        return stackFrame$$0;
    }

}
