/*
 * Moves a list of Bundles across a Binder in chunks kept near the IPC size limit. getBundles
 * returns the list directly when the binder is local. Otherwise readBundles keeps transacting with
 * code 1 and sends the next index it needs. onTransact writes bundles from that index while the
 * reply is under MAX_BUNDLE_BYTES, puts a 1 before each bundle, and ends with 2 if more remain or
 * 0 when done.
 */
package media.video;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.common.collect.ImmutableList;

import java.util.List;

import util.Checks;
import androidx.media3.common.util.Util;

public final class BundleListBinder extends Binder {

  /**
   * On API 30 and above this uses the system's suggested IPC size; on earlier versions it uses 64
   * KiB.
   */
  private static final int MAX_BUNDLE_BYTES =
            Util.SDK_INT >= 30
                ? IBinder.getSuggestedMaxIpcSizeBytes()
                : 64 * 1024;

        private final ImmutableList<Bundle> bundles;

        public BundleListBinder(List<Bundle> bundles) {
    // The list is copied into an ImmutableList, so later changes to the caller's list do not
    // affect the bundles served.
    this.bundles = ImmutableList.copyOf(bundles);
    }

public static ImmutableList<Bundle> getBundles(IBinder binder) {
    if (binder instanceof BundleListBinder) {
    return ((BundleListBinder) binder).bundles;
    } else {
    return readBundles(binder);
    }
    }

    /* package */ static ImmutableList<Bundle> readBundles(IBinder binder) {
    ImmutableList.Builder<Bundle> bundles = ImmutableList.builder();
    int nextIndex = 0;
    // Reply markers: 1 = a bundle follows, 2 = more bundles remain, 0 = done.
    int status = 1;
    while (status != 0) {
    Parcel request = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try {
    request.writeInt(nextIndex);
    try {
    binder.transact(/* code= */ 1, request, reply, /* flags= */ 0);
    } catch (RemoteException e) {
    // A remote failure is rethrown as an unchecked exception, which ends the read.
    throw new RuntimeException(e);
    }
    // This loop consumes each 1 marker. The marker that ends it becomes status: a 2 starts another
    // transaction from nextIndex, and a 0 ends the outer loop.
    while ((status = reply.readInt()) == 1) {
    bundles.add(Checks.checkNotNull(reply.readBundle()));
    nextIndex++;
    }
    } finally {
    reply.recycle();
    request.recycle();
    }
    }
    return bundles.build();
    }

@Override
    protected boolean onTransact(
    int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    if (code == 1) {
    // A one-way call has no reply parcel, so the request is not handled.
    if (reply == null) {
    return false;
    }
    int nextBundleIndex = data.readInt();
    int bundleCount = bundles.size();
    // The size is checked before each write, so a reply can exceed the limit by one bundle.
    while (nextBundleIndex < bundleCount && reply.dataSize() < MAX_BUNDLE_BYTES) {
    reply.writeInt(1);
    reply.writeBundle(bundles.get(nextBundleIndex));
    nextBundleIndex++;
    }
    reply.writeInt(nextBundleIndex < bundleCount ? 2 : 0);
    return true;
    }
    return super.onTransact(code, data, reply, flags);
    }
    }
