/*
 * Wraps a platform InputContentInfo behind a private interface, so callers reach its content URI,
 * description, link URI and permission request through one type. wrap returns null for null input
 * and otherwise casts the object. unwrap hands back the platform object.
 */
package inputmethod;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoCompat {

  private final InputContentInfoImpl mImpl;

  private interface InputContentInfoImpl {

    Uri getContentUri();

    ClipDescription getDescription();

    Uri getLinkUri();

    void requestPermission();

    Object unwrap();
  }

  private static final class InputContentInfoApi25 implements InputContentInfoImpl {

    final InputContentInfo mObject;

    InputContentInfoApi25(Object inputContentInfo) {
      // The cast throws ClassCastException for anything other than an InputContentInfo.
      mObject = (InputContentInfo) inputContentInfo;
    }

    @Override
    public Uri getContentUri() {
      return mObject.getContentUri();
    }

    @Override
    public ClipDescription getDescription() {
      return mObject.getDescription();
    }

    @Override
    public Uri getLinkUri() {
      return mObject.getLinkUri();
    }

    @Override
    public void requestPermission() {
      mObject.requestPermission();
    }

    @Override
    public Object unwrap() {
      return mObject;
    }
  }

  public Uri getContentUri() {
    return mImpl.getContentUri();
  }

  public ClipDescription getDescription() {
    return mImpl.getDescription();
  }

  public Uri getLinkUri() {
    return mImpl.getLinkUri();
  }

  public void requestPermission() {
    mImpl.requestPermission();
  }

  public Object unwrap() {
    return mImpl.unwrap();
  }

  private InputContentInfoCompat(InputContentInfoImpl impl) {
    mImpl = impl;
  }

  public static InputContentInfoCompat wrap(Object inputContentInfo) {
    if (inputContentInfo == null) {
      return null;
    }
    return new InputContentInfoCompat(new InputContentInfoApi25(inputContentInfo));
  }
}
