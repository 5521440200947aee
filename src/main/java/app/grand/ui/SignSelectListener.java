package app.grand.ui;

import android.view.View;

import com.telvinia.cr.GrandSelectSign;

public final class SignSelectListener implements View.OnClickListener {
   public final GrandSelectSign sign;

   public SignSelectListener(GrandSelectSign sign) {
      this.sign = sign;
   }

   public final void onClick(View view) {
      // Always selects sign 4, whichever view was clicked.
      sign.selectSign(4);
   }
}
