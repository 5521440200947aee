/*
 * Handles a tap on a segment of the circle menu. It looks up the item at the tapped slot on the
 * current first ring. An item with parentRing -1 either toggles a second ring of sub-icons or
 * sends its click. Any other item pushes the current ring onto history and opens its parent ring,
 * and MenuBackClickListener later pops that history.
 */
package app.actionmenu;

import android.graphics.BitmapFactory;

import com.telvinia.cr.action_menu.GrandCircleMenu;
import com.telvinia.cr.action_menu.GrandCircleMenuView;

public final class MenuSegmentSelectListener implements GrandCircleMenuView.ItemClickListener {

    public final GrandCircleMenu menu;

    @Override
    public final void onItemClick(int slot, int angle) {
        GrandCircleMenu value = this.menu;
        GrandCircleMenu.MenuItem foundedSlot = null;
        for (GrandCircleMenu.MenuItem item : value.items) {
            // When several items match, the loop keeps the last one.
            if (item.ringId != value.firstRing || item.slot != slot) continue;
            foundedSlot = item;
        }
        // With no item at that slot on this ring, the tap is ignored and all ring state stays as
        // it was.
        if (foundedSlot == null) {
            return;
        }

        boolean hasSecondRing = false;
        if (foundedSlot.parentRing == -1) {
            // Any non-zero sub-icon id is enough for the item to open a second ring.
            for (int id : foundedSlot.subIconIds) {
                if (id == 0) continue;
                hasSecondRing = true;
                break;
            }
            if (hasSecondRing) {
                // Tapping the slot whose second ring is already open closes it: secondRing goes
                // back to -1 and the animation runs with true.
                if (value.secondRing == slot) {
                    value.secondRing = -1;
                    value.animateSecondCircle(true);
                    return;
                }
                // Example: angle 270 gives isRight true, which shows the second-ring side and
                // fills slots 2..5; angle 90 uses the first-ring side and slots 6, 7, 0, 1.
                boolean isRight = angle > 180;
                GrandCircleMenuView ringView = value.view;
                int[] icons = foundedSlot.subIconIds;
                if (isRight) {
                    ringView.secondRingVisible = true;
                    ringView.firstRingVisible = false;
                } else {
                    ringView.secondRingVisible = false;
                    ringView.firstRingVisible = true;
                }
                // Both counts are reset, and then only the chosen side counts the non-zero ids;
                // for example, ids {a, b, 0, 0} give a count of 2 on that side.
                ringView.secondRingCount = 0;
                ringView.firstRingCount = 0;
                for (int icon : icons) {
                    if (icon != 0) {
                        if (isRight) {
                            ringView.secondRingCount++;
                        } else {
                            ringView.firstRingCount++;
                        }
                    }
                }
                // Second-ring icons fill slots 2..5 on one side or 6, 7, 0, 1 on the other.
                if (isRight) {
                    // Indexes 0..3 are always read, so subIconIds needs at least four entries.
                    ringView.iconBitmaps[2] = BitmapFactory.decodeResource(ringView.getResources(), icons[0]);
                    ringView.iconBitmaps[3] = BitmapFactory.decodeResource(ringView.getResources(), icons[1]);
                    ringView.iconBitmaps[4] = BitmapFactory.decodeResource(ringView.getResources(), icons[2]);
                    ringView.iconBitmaps[5] = BitmapFactory.decodeResource(ringView.getResources(), icons[3]);
                } else {
                    ringView.iconBitmaps[6] = BitmapFactory.decodeResource(ringView.getResources(), icons[0]);
                    ringView.iconBitmaps[7] = BitmapFactory.decodeResource(ringView.getResources(), icons[1]);
                    ringView.iconBitmaps[0] = BitmapFactory.decodeResource(ringView.getResources(), icons[2]);
                    ringView.iconBitmaps[1] = BitmapFactory.decodeResource(ringView.getResources(), icons[3]);
                }
                // The view is redrawn with the new bitmaps before secondRing is recorded and the
                // opening animation runs.
                ringView.invalidate();
                value.secondRing = slot;
                value.animateSecondCircle(false);
                return;
            }
            // A top-level item whose sub-icon ids are all zero acts directly, so its click is sent
            // with true.
            value.sendItemClick(slot, true);
        }
        else {
            // The current ring is saved so the back button can return to it.
            value.history.push(value.firstRing);
            value.firstRing = foundedSlot.parentRing;
            value.updateCenterImage();
        }
        // Both the send path and the navigate path end here, which closes any open second ring.
        value.secondRing = -1;
        value.view.resetRings();
    }

    public MenuSegmentSelectListener(GrandCircleMenu menu) {
        this.menu = menu;
    }
}
