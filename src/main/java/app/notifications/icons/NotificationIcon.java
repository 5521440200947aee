/*
 * Enum of nine notification icon values, each holding a drawable resource id, with one shared
 * Random created in the static initializer.
 */
package app.notifications.icons;

import com.telvinia.cr.R;

import java.util.Random;

public enum NotificationIcon {
    ITEM0(R.drawable.ic_gw_item_1),
    ITEM1(R.drawable.ic_gw_item_2),
    ITEM2(R.drawable.ic_gw_item_3),
    ITEM3(R.drawable.ic_gw_item_4),
    ITEM4(R.drawable.ic_gw_item_5),
    ITEM5(R.drawable.ic_gw_item_6),
    ITEM6(R.drawable.ic_gw_item_7),
    ITEM7(R.drawable.ic_gw_item_8),
    ITEM8(R.drawable.ic_gw_item_9);

    public final int drawableRes;
    public static final Random random;

    NotificationIcon(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    static {
        random = new Random();
    }
}
