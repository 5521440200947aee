/*
 * Function that returns a Member's id, boxed as an Object; any input that is not a Member throws
 * ClassCastException.
 */
package app.fraction.ui;

import com.telvinia.cr.fractions.GrandFractionMain;

import java.util.function.Function;

public final class MemberIdGetter implements Function {
   public static final MemberIdGetter INSTANCE = new MemberIdGetter();

   @Override
   public final Object apply(Object entry) {
      return ((GrandFractionMain.Member) entry).id;
   }
}
