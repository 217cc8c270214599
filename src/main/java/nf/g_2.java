/*
 * Static forwarders: each method passes its arguments unchanged to the static method of the same
 * name. b goes to h_2, c and d go to j_2, and e, f, i, j and l go to l_2, which g_2 itself
 * extends, so all of them can be reached through g_2 alone.
 */
package nf;

import functions.p_2;

import java.util.Iterator;
import java.util.List;

public final class g_2 extends l_2 {
   public static d_2 b(p_2 generator) {
      return h_2.b(generator);
   }

   public static d_2 c(Iterator $this$asSequence) {
      return j_2.c($this$asSequence);
   }

   public static d_2 d(d_2 $this$constrainOnce) {
      return j_2.d($this$constrainOnce);
   }

   public static Iterable e(d_2 $this$asIterable) {
      return l_2.e($this$asIterable);
   }

   public static d_2 f(d_2 $this$drop, int n) {
      return l_2.f($this$drop, n);
   }

   public static String i(d_2 $this$joinToString, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, ff.l_2 transform, int mask, Object handler) {
      return l_2.i($this$joinToString, separator, prefix, postfix, limit, truncated, transform, mask, handler);
   }

   public static d_2 j(d_2 $this$map, ff.l_2 transform) {
      return l_2.j($this$map, transform);
   }

   public static List l(d_2 $this$toList) {
      return l_2.l($this$toList);
   }
}
