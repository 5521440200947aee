/*
 * Runnable that enables the given button when run; WorkLevelClickListener posts one per button a
 * second after it disables them.
 */
package app.grand.ui2;

import androidx.appcompat.widget.AppCompatButton;

public final class EnableButtonRunnable implements Runnable {
  public final AppCompatButton button;

  public EnableButtonRunnable(AppCompatButton button) {
    this.button = button;
  }

  @Override
  public final void run() {
    this.button.setEnabled(true);
  }
}
