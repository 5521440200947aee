/*
 * Click listener whose single shared instance ignores every click.
 */
package app.grand.ui2;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
  public static final NoOpClickListener INSTANCE = new NoOpClickListener();

  @Override
  public final void onClick(View view) {}
}
