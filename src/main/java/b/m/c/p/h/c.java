/*
 * Looks up two reflection handles once, in the constructor, and keeps them in final fields. c
 * receives the value of the static theUnsafe field of sun.misc.Unsafe, and d receives the override
 * field of AccessibleObject. Each is left null when its own lookup throws, and the static b is
 * reassigned on every construction.
 */
package b.m.c.p.h;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;

public final class c extends b_2 {
   public static Class b;
   public final Object c;
   public final Field d;

   public c() {
      Object unsafe = null;

      try {
         b = Class.forName("sun.misc.Unsafe");
         Field theUnsafe = b.getDeclaredField("theUnsafe");
         theUnsafe.setAccessible(true);
         unsafe = theUnsafe.get(null);
      } catch (Exception ignored) {
      }

      this.c = unsafe;

      Field overrideField;
      try {
         overrideField = AccessibleObject.class.getDeclaredField("override");
      } catch (NoSuchFieldException event) {
         overrideField = null;
      }

      this.d = overrideField;
   }
}
