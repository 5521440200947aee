package app.grand.ui;

import android.view.View;

import app.common.packet.util.StringFormatter;

/**
 * Stateless shared listener. It sends only the packet name.
 */
public final class ClothesRightClickListener implements View.OnClickListener {
    public static final ClothesRightClickListener instance = new ClothesRightClickListener();

    @Override
    public final void onClick(View view) {
        StringFormatter.sendPacket("grandClothes_right");
    }
}
