/*
 * Holds one shared instance, chosen once when the class loads: an a when d.a is below 9, otherwise
 * a c.
 */
package b.m.c.p.h;

import b.m.c.p.d;

public abstract class b_2 {
   public static final b_2 a = d.a < 9 ? new a() : new c();
}
