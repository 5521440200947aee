package app.fraction.ui;

import com.telvinia.cr.fractions.GrandFractionMain;

import java.util.function.Function;

public final class MemberFlagGetter implements Function {
   public static final MemberFlagGetter INSTANCE = new MemberFlagGetter();

   /**
    * Returns the member's extra value. Any input that is not a Member throws ClassCastException.
    */
   @Override
   public final Object apply(Object entry) {
      return ((GrandFractionMain.Member) entry).extra;
   }
}
