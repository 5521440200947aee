/*
 * Function that returns a Member's warnCount, boxed as an Object; any input that is not a Member
 * throws ClassCastException.
 */
package app.fraction.ui;

import com.telvinia.cr.fractions.GrandFractionMain;

import java.util.function.Function;

public final class MemberWarnsGetter implements Function {
   public static final MemberWarnsGetter INSTANCE = new MemberWarnsGetter();

   @Override
   public final Object apply(Object entry) {
      return ((GrandFractionMain.Member) entry).warnCount;
   }
}
