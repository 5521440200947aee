/*
 * Screen contract covering init with a view, layout id, view access and teardown.
 */
package app.grand.ui;

import android.view.View;

public interface ScreenController {
    void init(View view);

    int getLayoutId();

    void onDestroy();

    View getView();
}
