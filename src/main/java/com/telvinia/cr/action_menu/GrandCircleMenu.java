/*
 * Builds and drives a two-level circular action menu whose items arrive one at a time from the
 * bridge, then hands their drawable ids to GrandCircleMenuView. open resets the ring state,
 * redraws the first circle and scales the view in, and close hides it and reports the exit.
 * updateCenterImage picks the icons of the ring held in firstRing and chooses a back or exit
 * center image. sendItemClick maps a tapped slot back to an item id and sends it out as an RPC
 * packet. animateSecondCircle runs a short animation against the view.
 */
package com.telvinia.cr.action_menu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import app.actionmenu.MenuAnimationListener;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.PacketWriter;

import com.nvidia.devtech.NvEventQueueActivity;
import com.nvidia.devtech.NvUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import solver.SolverEnums;

@CommandModule(namespace = "actionMenu")
public class GrandCircleMenu {

    /**
     * Items of every ring, kept in the order addItem received them; clear empties it before a new
     * set is sent.
     */
    public List<MenuItem> items = new ArrayList<>();
    /**
     * Ring shown in the first circle; -1 until open sets it to 0.
     */
    public int firstRing = -1;
    public int secondRing = -1;

    public Stack<Integer> history = new Stack<>();

    public GrandCircleMenuView view;

    @CommandMethod
    public void addItem(int ringId, int slot, int parentRing, int itemIconType, int itemId, int subIconType1, int subItemId1, int subIconType2, int subItemId2, int subIconType3, int subItemId3, int subIconType4, int subItemId4) {
        // Each icon type is an index into SolverEnums.circleIconTypeValues(), so an index outside
        // that array throws here. The main icon and the four sub-icons are all turned into
        // drawable ids before the item is stored.
        items.add(new MenuItem(ringId, slot, itemId, resolveIconId(itemId, SolverEnums.circleIconTypeValues()[itemIconType]),
                new int[] {
                        resolveIconId(subItemId1, SolverEnums.circleIconTypeValues()[subIconType1]),
                        resolveIconId(subItemId2, SolverEnums.circleIconTypeValues()[subIconType2]),
                        resolveIconId(subItemId3, SolverEnums.circleIconTypeValues()[subIconType3]),
                        resolveIconId(subItemId4, SolverEnums.circleIconTypeValues()[subIconType4])
                }, parentRing));
    }

    /**
     * Builds the name "circle_<iconId>_<suffix>" and looks it up as a drawable, for example iconId
     * 5 with index 2 gives "circle_5_normal". Any index other than 0, 1 or 2 yields -1 without a
     * lookup.
     */
    public int resolveIconId(int iconId, int iconType) {
        String iconName = null;
        switch (SolverEnums.zeroBasedIndex(iconType)) {
            case 0:
                iconName = "active";
                break;
            case 1:
                iconName = "inactive";
                break;
            case 2:
                iconName = "normal";
                break;
        }
        if (iconName == null) {
            return -1;
        }
        // getIdentifier returns 0 when no drawable has that name, so an unknown icon comes back as
        // 0, not -1.
        return NvUtil.getInstance().getActivity().getResources().getIdentifier("circle_" + iconId + "_" + iconName, "drawable", NvUtil.getInstance().getActivity().getPackageName());
    }

    public void updateCenterImage() {
        GrandCircleMenuView.CenterImageType backNormal = GrandCircleMenuView.CenterImageType.BACK, backPressed = GrandCircleMenuView.CenterImageType.BACK_PRESSED,
                exitNormal = GrandCircleMenuView.CenterImageType.EXIT, exitPressed = GrandCircleMenuView.CenterImageType.EXIT_PRESSED;

        // Collects icons in list order, not by slot, so the view's drawn order matches
        // sendItemClick's slot lookup only when a ring's items were added in slot order.
        List<Integer> items = new ArrayList<>();
        boolean hasBack = false;
        for (MenuItem item : this.items) {
            // Any item whose parent is the current ring makes the center show "back"; otherwise it
            // shows "exit".
            if (item.parentRing == firstRing)
                hasBack = true;
            if (item.ringId == firstRing)
                items.add(item.iconId);
        }
        this.view.setItems(items.stream().mapToInt(Integer::intValue).toArray());
        GrandCircleMenuView.CenterImageType centerImageType = this.view.getCenterImageType();
        // Only the back/exit choice is switched; whether the image is in its pressed form is kept
        // as it was.
        if (hasBack) {
            if (centerImageType == exitNormal)
                this.view.setCenterImageType(backNormal);
            else if (this.view.getCenterImageType() == exitPressed)
                this.view.setCenterImageType(backPressed);
        } else {
            if (centerImageType == backNormal)
                this.view.setCenterImageType(exitNormal);
            else if (this.view.getCenterImageType() == backPressed)
                this.view.setCenterImageType(exitPressed);
        }
    }

    public void sendItemClick(int slot, boolean secondCircle) {
        // Stays 0 when no item of the current ring has this slot, and 0 is then sent as the item
        // id.
        int itemId = 0;
        for (MenuItem item : this.items) {
            if (item.ringId == this.firstRing && item.slot == slot) {
                itemId = item.itemId;
                break;
            }
        }
        // Packet layout: event name, first ring, second ring only for the second circle, then the
        // item id.
        PacketWriter writer = new PacketWriter();
        if (secondCircle) {
            writer.writeString("actionMenu_itemClickSecondCircle");
            writer.writeInt(this.firstRing);
            writer.writeInt(this.secondRing);
        } else {
            writer.writeString("actionMenu_itemClickFirstCircle");
            writer.writeInt(this.firstRing);
        }
        writer.writeInt(itemId);
        NvEventQueueActivity.sendRPC(writer);
    }


    @CommandMethod
    public void clear() {
        this.items.clear();
    }

    @CommandMethod
    public void close() {
        PacketWriter writer;
        // Hides the view first, then reports the exit and lifts the anti-pause set by open.
        view.setVisibility(View.GONE);
        writer = new PacketWriter();
        writer.writeString("actionMenu_exit");
        NvEventQueueActivity.sendRPC(writer);

        NvEventQueueActivity.setAntiPause(false);
    }

    public void animateSecondCircle(boolean forward) {
        // Runs progress 0 to 1 over 300 ms with an accelerating curve; the update listener gets
        // this menu and the direction.
        ValueAnimator va = ValueAnimator.ofFloat(0, 1);
        va.addUpdateListener(new MenuAnimationListener(this, forward));
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // -1 switches off the view's clip. A forward run also hides and empties both outer
                // ring groups.
                view.setAnimateSecondCircleProgress(-1);
                if (forward)
                    view.resetRings();
                super.onAnimationEnd(animation);
            }
        });
        va.setDuration(300);
        va.setInterpolator(new AccelerateInterpolator());
        va.start();
    }

    @CommandMethod
    public void open() {
        // Every open starts from ring 0 with no second ring and an empty history, before the
        // center image and icons are rebuilt.
        firstRing = 0;
        secondRing = -1;
        history.clear();
        updateCenterImage();
        // Scale is forced to 0 first so the 200 ms animation always grows from nothing, even after
        // an earlier open.
        view.setScaleX(0);
        view.setScaleY(0);
        view.animate().scaleY(1).scaleX(1).setDuration(200);
        view.setVisibility(View.VISIBLE);
        NvEventQueueActivity.setAntiPause(true);
    }

    /**
     * One menu entry: its ring, its slot in that ring, the ring it belongs under, and its resolved
     * main and four sub-icon drawable ids.
     */
    public static class MenuItem {
        public int ringId;
        public int slot;
        public int iconId;
        public int itemId;
        public int parentRing;
        public int[] subIconIds;

        public MenuItem(int ringId, int slot, int itemId, int iconId, int[] subIconIds, int parentRing) {
            this.ringId = ringId;
            this.slot = slot;
            this.itemId = itemId;
            this.iconId = iconId;
            this.subIconIds = subIconIds;
            this.parentRing = parentRing;
        }
    }

}
