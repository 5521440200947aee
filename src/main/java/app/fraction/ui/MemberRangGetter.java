/*
 * Function that returns a Member's rankId, boxed as an Object; any input that is not a Member
 * throws ClassCastException.
 */
package app.fraction.ui;

import com.telvinia.cr.fractions.GrandFractionMain;

import java.util.function.Function;

public final class MemberRangGetter implements Function {
   public static final MemberRangGetter INSTANCE = new MemberRangGetter();

   @Override
   public final Object apply(Object entry) {
      return ((GrandFractionMain.Member) entry).rankId;
   }
}
