/*
 * Function that returns a Member's name as an Object; any input that is not a Member throws
 * ClassCastException.
 */
package app.fraction.ui;

import com.telvinia.cr.fractions.GrandFractionMain;

import java.util.function.Function;

public final class MemberNameGetter implements Function {
   public static final MemberNameGetter INSTANCE = new MemberNameGetter();

   @Override
   public final Object apply(Object entry) {
      return ((GrandFractionMain.Member) entry).name;
   }
}
