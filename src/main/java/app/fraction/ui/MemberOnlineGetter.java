package app.fraction.ui;

import com.telvinia.cr.fractions.GrandFractionMain;

import java.util.function.Function;

public final class MemberOnlineGetter implements Function {
   public static final MemberOnlineGetter INSTANCE = new MemberOnlineGetter();

   /**
    * Returns the member's online status. Any input that is not a Member throws ClassCastException.
    */
   @Override
   public final Object apply(Object entry) {
      return ((GrandFractionMain.Member) entry).status;
   }
}
