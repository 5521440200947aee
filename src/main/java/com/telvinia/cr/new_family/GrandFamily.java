/*
 * Keeps family summary data that the server sets through "familyMenu" commands, and maps each
 * Section to a page object that reads that data. The constructor builds every page and also
 * registers each one for commands. requestPageData sends a one-string RPC naming the data wanted.
 * showPage and hidePage attach and detach page views on the HUD and switch anti-pause on and off.
 * show() opens the MAIN page, and close() hands every page to a FamilyItemConsumer.
 */
package com.telvinia.cr.new_family;

import android.view.View;

import app.grand.ui.Dismissable;
import app.grand.ui.PendingQueue;
import app.ui.util2.HudUtils;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.CommandRegistry;
import app.bridge.ipc.PacketWriter;
import com.telvinia.cr.family.inventory.FamilyItemConsumer;
import com.telvinia.cr.family.inventory.IgnoreTouchListener2;
import com.telvinia.cr.family.inventory.InventoryItemView;

import com.nvidia.devtech.NvEventQueueActivity;

import java.util.HashMap;
import java.util.Map;

@CommandModule(namespace = "familyMenu")
public class GrandFamily implements Dismissable {

    public static GrandFamily instance;

    public String familyName = "";
    public int membersCount;
    public int onlineMembers;

    public int bankLevel;
    public int bankCount;
    public int bankCapacity;
    public int bankMoney;

    public boolean controlLockMembers;
    public boolean controlLockRanks;
    public boolean controlLockVehicles;
    public int familyStars;
    public int familyStarsProgress;

    /**
     * NONE has no entry in pages, so showPage(NONE) throws NullPointerException. hidePage(NONE)
     * catches that exception and still turns anti-pause off.
     */
    public enum Section {
        NONE,
        MAIN,
        BANK,
        CONTROL_MEMBERS, CONTROL_RANKS, CONTROL_VEHICLES, CONTROL_PERMISSIONS,
        STARS_ACHIEVEMENTS, STARS_TOP, STARS_AWARDS, STARS_PRIZE,
        UPGRADE, ENTERPRISES, INVENTORY, MEMBERS
    }

    /**
     * HashMap gives no defined iteration order, so the order in which the loop below registers
     * pages, and the order close() visits them, is unspecified.
     */
    public final Map<Section, InventoryItemView> pages = new HashMap<>();

    public GrandFamily() {
        instance = this;
        CommandRegistry.getInstance().register(this);
        PendingQueue.getInstance().pending.add(this);
        pages.put(Section.MAIN, new GrandFamilyMenu());
        pages.put(Section.BANK, new GrandFamilyBank());
        pages.put(Section.MEMBERS, new GrandFamilyMembers());
        pages.put(Section.UPGRADE, new GrandFamilyUpgrade());
        pages.put(Section.INVENTORY, new GrandFamilyInventory());
        pages.put(Section.ENTERPRISES, new GrandFamilyEnterprises());
        pages.put(Section.STARS_PRIZE, new GrandFamilyPrize());
        pages.put(Section.STARS_TOP, new GrandFamilyStarsTop());
        pages.put(Section.STARS_AWARDS, new GrandFamilyStarsAwards());
        pages.put(Section.STARS_ACHIEVEMENTS, new GrandFamilyStarsAchievements());
        pages.put(Section.CONTROL_RANKS, new GrandFamilyControlRanks());
        pages.put(Section.CONTROL_MEMBERS, new GrandFamilyControlMembers());
        pages.put(Section.CONTROL_VEHICLES, new GrandFamilyControlVehicles());
        pages.put(Section.CONTROL_PERMISSIONS, new GrandFamilyControlPermissions());
        for (Map.Entry<Section, InventoryItemView> entry : pages.entrySet()) {
            CommandRegistry.getInstance().register(entry.getValue());
        }
    }

    /**
     * Only nine sections have their own request name. MAIN, BANK, INVENTORY, STARS_PRIZE,
     * CONTROL_PERMISSIONS and NONE all fall to the default, so BANK sends "grandFamilyMenu_Get".
     */
    public void requestPageData(Section section) {
        PacketWriter packet = new PacketWriter();
        String most;
        switch (section) {
            case MEMBERS:
                most = "grandFamilyMenu_GetMembers";
                break;
            case ENTERPRISES:
                most = "grandFamilyMenu_GetEnterprises";
                break;
            case UPGRADE:
                most = "grandFamilyMenu_GetUpgrade";
                break;
            case STARS_AWARDS:
                most = "grandFamilyMenu_GetStarsAwards";
                break;
            case STARS_TOP:
                most = "grandFamilyMenu_GetStarsTop";
                break;
            case STARS_ACHIEVEMENTS:
                most = "grandFamilyMenu_GetStarsAchievements";
                break;
            case CONTROL_RANKS:
                most = "grandFamilyMenu_GetControlRanks";
                break;
            case CONTROL_MEMBERS:
                most = "grandFamilyMenu_GetControlMembers";
                break;
            case CONTROL_VEHICLES:
                most = "grandFamilyMenu_GetControlVehicles";
                break;
            default:
                most = "grandFamilyMenu_Get";
                break;
        }
        // The packet carries only the request name and no section index, so the server tells
        // requests apart by this string alone.
        packet.writeString(most);
        NvEventQueueActivity.sendRPC(packet);
    }

    public void showPage(Section section) {
        InventoryItemView page = pages.get(section);
        // A page shown again replaces its earlier view.
        HudUtils.removeViewFromParent(page.getView());
        // A fresh view is inflated on every call, and init must follow so the page binds to this
        // new view rather than the one removed above.
        View view = HudUtils.addHudView(page.getLayoutId());
        view.setOnTouchListener(IgnoreTouchListener2.INSTANCE);
        page.init(view);
        NvEventQueueActivity.setAntiPause(true);
    }

    public void hidePage(Section section) {
        // Any failure, including a missing page or an error in onDestroy, is caught here so that
        // anti-pause is still reset below.
        try {
            InventoryItemView page = pages.get(section);
            page.onDestroy();
            HudUtils.removeViewFromParent(page.getView());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        NvEventQueueActivity.setAntiPause(false);
    }

    @Override
    public void close() {
        pages.forEach(new FamilyItemConsumer(this));
    }

    @CommandMethod
    public void show() {
        showPage(Section.MAIN);
    }

    @CommandMethod
    public void setMembersCount(int membersCount) {
        this.membersCount = membersCount;
    }

    @CommandMethod
    public void setOnlineMembers(int onlineMembers) {
        this.onlineMembers = onlineMembers;
    }

    @CommandMethod
    public void setBankLevel(int bankLevel) {
        this.bankLevel = bankLevel;
    }

    /**
     * Count and capacity arrive together, so they are always replaced as a pair.
     */
    @CommandMethod
    public void setBankCounts(int bankCount, int bankCapacity) {
        this.bankCount = bankCount;
        this.bankCapacity = bankCapacity;
    }

    /**
     * This only stores the value and does not refresh any view. An open bank page shows the new
     * amount only after its updateMoney command runs.
     */
    @CommandMethod
    public void setBankMoney(int bankMoney) {
        this.bankMoney = bankMoney;
    }

    @CommandMethod
    public void setControlLockStatus(boolean members, boolean ranks, boolean vehicles) {
        controlLockMembers = members;
        controlLockRanks = ranks;
        controlLockVehicles = vehicles;
    }

    @CommandMethod
    public void setFamilyStars(int stars) {
        familyStars = stars;
    }

    @CommandMethod
    public void setFamilyStarsProgress(int progress) {
        familyStarsProgress = progress;
    }

    @CommandMethod
    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }
}
