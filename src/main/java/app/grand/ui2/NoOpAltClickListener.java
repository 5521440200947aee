/*
 * Click listener whose single shared instance ignores every click.
 */
package app.grand.ui2;

import android.view.View;

public final class NoOpAltClickListener implements View.OnClickListener {
  public static final NoOpAltClickListener INSTANCE = new NoOpAltClickListener();

  @Override
  public final void onClick(View view) {}
}
