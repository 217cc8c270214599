/*
 * Puts one object in a one-element array and returns ImmutableLists.asUnmodifiableList of it.
 */
package app.article.view;

import java.util.List;

import nl.fd.data.entity.card.teaser.ImmutableLists;

public final class ListUtils {
   public static List wrapInList(Object obj) {
      return ImmutableLists.asUnmodifiableList(new Object[]{obj});
   }
}
