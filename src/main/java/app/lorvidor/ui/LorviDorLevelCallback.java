/*
 * A screen controller that also accepts a level number through setLevel.
 */
package app.lorvidor.ui;

import app.grand.ui.ScreenController;

public interface LorviDorLevelCallback extends ScreenController {
    void setLevel(int i);
}
