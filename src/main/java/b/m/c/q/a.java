/*
 * Captures a full generic type at runtime and compares instances by that type. The no-argument
 * constructor reads the type argument from the generic superclass, so it only works from a
 * subclass such as new a<List<String>>(){}; used directly, it throws "Missing type parameter.".
 * The other constructor takes the type as a parameter. Both pass the type through b.m.c.p.a
 * helpers before storing it.
 */
package b.m.c.q;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class a<T> {
   public final Type b_4;
   public final Class<? super T> a_4;
   public final int c;

   public a() {
      Type superType = this.getClass().getGenericSuperclass();
      if (superType instanceof Class) {
         throw new RuntimeException("Missing type parameter.");
      } else {
         this.b_4 = b.m.c.p.a.a(((ParameterizedType) superType).getActualTypeArguments()[0]);
         this.a_4 = (Class<? super T>) b.m.c.p.a.d(this.b_4);
         // The hash is computed once here and returned by hashCode, and equals looks only at b_4,
         // so the two stay consistent.
         this.c = this.b_4.hashCode();
      }
   }

   public a(Type type) {
      this.b_4 = b.m.c.p.a.a(Objects.requireNonNull(type));
      this.a_4 = (Class<? super T>) b.m.c.p.a.d(this.b_4);
      this.c = this.b_4.hashCode();
   }

   @Override
   public final boolean equals(Object object) {
      return object instanceof a && b.m.c.p.a.c(this.b_4, ((a<?>) object).b_4);
   }

   @Override
   public final int hashCode() {
      return this.c;
   }

   @Override
   public final String toString() {
      return b.m.c.p.a.e(this.b_4);
   }
}
