/*
 * Stores the text around an editor's cursor in an EditorInfo for input methods. On API 30 and up
 * the platform setter does the work. Below that, the selection is rebased onto the supplied text
 * and password fields get no text. Texts up to 2048 chars are stored whole; longer ones are cut to
 * at most 2048 chars around the selection. All of it is written into extras under fixed keys,
 * together with the selection's head and end.
 */
package inputmethod;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import util.Checks;

@SuppressLint("PrivateConstructorForUtilityClass")
public final class EditorInfoCompat {

  private static final String[] EMPTY_STRING_ARRAY = new String[0];

  /**
   * Stores the array reference as given, with no null check.
   */
  public static void setContentMimeTypes(
      EditorInfo editorInfo, String[] contentMimeTypes) {
    editorInfo.contentMimeTypes = contentMimeTypes;
  }

  /**
   * cursorOffset is where charSequence begins within the editor's full text; the initial
   * selection, given in full-text positions, is rebased onto charSequence.
   */
  public static void setSurroundingTextWithCursor(
      EditorInfo editorInfo, CharSequence charSequence, int cursorOffset) {
    Checks.checkNotNull(charSequence);
    if (Build.VERSION.SDK_INT >= 30) {
      Api30Impl.setSurroundingSubText(editorInfo, charSequence, cursorOffset);
      return;
    }

    int selStart = editorInfo.initialSelStart;
    int selEnd = editorInfo.initialSelEnd;
    // start and end are the smaller and larger selection bound minus cursorOffset, so a reversed
    // selection works too: initialSelStart 120, initialSelEnd 110 and offset 100 give start 10 and
    // end 20.
    int start = selStart > selEnd ? selEnd - cursorOffset : selStart - cursorOffset;
    int end = selStart > selEnd ? selStart - cursorOffset : selEnd - cursorOffset;
    int length = charSequence.length();
    // A negative offset, or a selection reaching outside the given text, stores no text with a
    // 0..0 selection.
    if (cursorOffset < 0 || start < 0 || end > length) {
      putSurroundingText(editorInfo, /* text= */ null, /* selStart= */ 0, /* selEnd= */ 0);
      return;
    }
    // Password fields never expose their content.
    if (isPasswordInputType(editorInfo.inputType)) {
      putSurroundingText(editorInfo, /* text= */ null, /* selStart= */ 0, /* selEnd= */ 0);
    } else if (length <= 2 * 1024) {
      putSurroundingText(editorInfo, charSequence, start, end);
    } else {
      putTruncatedSurroundingText(editorInfo, charSequence, start, end);
    }
  }

  /**
   * Treats the text as starting at offset 0 of the editor's contents.
   */
  public static void setSurroundingTextCompat(
      EditorInfo editorInfo, CharSequence charSequence) {
    if (Build.VERSION.SDK_INT >= 30) {
      Api30Impl.setSurroundingSubText(editorInfo, charSequence, 0);
    } else {
      setSurroundingTextWithCursor(editorInfo, charSequence, 0);
    }
  }

  private static void putSurroundingText(
      EditorInfo editorInfo,
      CharSequence text,
      int selStart,
      int selEnd
  ) {
    // extras may be absent, so a Bundle is created before writing.
    if (editorInfo.extras == null) {
      editorInfo.extras = new Bundle();
    }
    SpannableStringBuilder spannableStringBuilder = null;
    // Text is copied into a SpannableStringBuilder; a null text stays null, which stores no text.
    if (text != null) {
      spannableStringBuilder = new SpannableStringBuilder(text);
    }
    editorInfo.extras.putCharSequence(
        "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT",
        spannableStringBuilder);
    editorInfo.extras.putInt(
        "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selStart);
    editorInfo.extras.putInt(
        "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selEnd);
  }

  /**
   * Keeps at most 2048 chars: the selection if it is 1024 chars or fewer, up to 80% of the rest
   * before it, and the remainder after it. Here cursorOffset is the selection start. With length
   * 5000 and selection 3000..3010: remaining is 2038 and the before-cap is 1630. After is
   * min(1990, 408) = 408 and before is min(3000, 1630) = 1630, so chars 1370..3418 are kept and
   * the stored selection is 1630..1640.
   */
  private static void putTruncatedSurroundingText(
      EditorInfo editorInfo, CharSequence text, int cursorOffset, int end) {
    CharSequence surroundingText;
    int OPTIMIZED_INPUT_CONNECTION_SYNC_AROUND_CURSOR_TEXT_MAX_LENGTH = 2048;
    int RATIO_OF_BEFORE_CURSOR_IN_OPTIMIZED_INPUT_CONNECTION = 80; // %
    int OPTIMIZED_INPUT_CONNECTION_SYNC_SELECTED_TEXT_MAX_LENGTH = 1024;
    int selectionLength = end - cursorOffset;
    // Cas particulier : le texte sélectionné est trop long. Réinitialisez la longueur de la
    // sélection à 0 pour la rendre le plus petite possible.
    if (selectionLength > OPTIMIZED_INPUT_CONNECTION_SYNC_SELECTED_TEXT_MAX_LENGTH) {
      selectionLength = 0;
    }
    int remainingLength = OPTIMIZED_INPUT_CONNECTION_SYNC_AROUND_CURSOR_TEXT_MAX_LENGTH - selectionLength;
    int numberOfSurroundingChars = Math.min(text.length() - end, remainingLength - Math.min(cursorOffset, (int) (remainingLength * (RATIO_OF_BEFORE_CURSOR_IN_OPTIMIZED_INPUT_CONNECTION / 100.0))));

    // Room the text after the selection did not use goes back to the text before it.
    int offsetForBeforeCursor = Math.min(cursorOffset, remainingLength - numberOfSurroundingChars);
    // Supprimez si le début est coupé à l'intérieur de la paire de substitution.
    if (isSurrogateAt(text, cursorOffset - offsetForBeforeCursor, /* firstSurrogate= */ true)) {
      // Moves the start one char right so the kept text doesn't begin with an orphan low
      // surrogate.
      offsetForBeforeCursor--;
    }
    // Supprimez si la fin est coupée à l'intérieur de la paire de substitution.
    if (isSurrogateAt(text, (end + numberOfSurroundingChars) - 1, /* firstSurrogate= */ false)) {
      // Drops the last char so the kept text doesn't end with an orphan high surrogate.
      numberOfSurroundingChars--;
    }
    int newStart = cursorOffset - offsetForBeforeCursor;
    int newEnd = (cursorOffset + selectionLength) + numberOfSurroundingChars;
    // When an overlong selection was dropped, the text before it is joined directly to the text
    // after it, leaving a bare cursor between them.
    if (selectionLength != end - cursorOffset) {
      surroundingText =
          TextUtils.concat(
              text.subSequence(newStart, newStart + offsetForBeforeCursor),
              text.subSequence(end, numberOfSurroundingChars + end));
    } else {
      surroundingText = text.subSequence(newStart, newEnd);
    }
    // Positions become relative to the kept text: the selection starts right after the kept
    // prefix.
    newStart = offsetForBeforeCursor + 0;
    newEnd = selectionLength + newStart;
    putSurroundingText(
        editorInfo,
        surroundingText,
        newStart,
        newEnd);
  }

  // Whether the character at offset is a low surrogate (at a start) or a high surrogate (at an end).
  private static boolean isSurrogateAt(
      CharSequence charSequence, int offset, boolean firstSurrogate) {
    if (firstSurrogate) {
      return Character.isLowSurrogate(charSequence.charAt(offset));
    }
    return Character.isHighSurrogate(charSequence.charAt(offset));
  }

  /**
   * Compares class and variation bits together, so only the text password, web password and number
   * password variations count.
   */
  private static boolean isPasswordInputType(int inputType) {
    int variation = inputType & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
    return variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
        || variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
        || variation
        == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
  }

  /**
   * Keeps the API 30 call in its own class, reached only behind the SDK checks.
   */
  private static class Api30Impl {

    static void setSurroundingSubText(EditorInfo editorInfo, CharSequence text, int cursorOffset) {
      editorInfo.setInitialSurroundingSubText(text, cursorOffset);
    }
  }
}
