/*
 * Holds the fraction summary and rank table that the command bridge pushes in, and opens or closes
 * the two fraction screens. The constructor registers this object and both pages with
 * CommandRegistry, queues it in PendingQueue and publishes it as the static instance that the
 * pages read. Commands fill the scalar fields through the setters and the rank map through
 * addCurrentRang and addRang. showMain then stores its own arguments and builds the main screen,
 * whose init reads those fields and the rank for rankId, so that rank must already have been
 * added. close hands off to both pages.
 */
package com.telvinia.cr.fractions;

import app.ui.util.GrandWorkUtils;
import app.grand.ui.Dismissable;
import app.grand.ui.PendingQueue;
import app.grand.ui.ScreenController;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.CommandRegistry;
import app.ui.util2.HudUtils;
import app.fraction.ui.TouchConsumer;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvEventQueueActivity;

import java.util.Map;
import java.util.Objects;

@CommandModule(namespace = "grandFractions")
public class GrandFraction implements Dismissable {

    public enum Page {
        MAIN,
        SETTINGS
    }

    public final NvEventQueueActivity activity;
    /**
     * Both pages are created once in the constructor and reused; showMain and close cast the
     * entries back to their concrete classes.
     */
    public final Map<Page, ScreenController> pages = new androidx.collection.ArrayMap<>();
    /**
     * Rank table keyed by rank id. It is shared by reference with the settings page and emptied
     * when the main page finishes closing, so ranks must be sent again before each showMain. The
     * settings page reads it by positions 0 to size minus one, so ids are expected to run from 0
     * without gaps.
     */
    public final Map<Integer, Rang> rangs = new androidx.collection.ArrayMap<>();

    /**
     * Already formatted by setBalance, so the pages only copy it into a text view.
     */
    public String balanceText = "";
    public String name = "";
    public int membersCount = 0;
    public int onlineMembersCount = 0;

    /// 1 - opened storage
    /// 2 - closed storage
    public int storageStatus = 0;
    /**
     * Key into rangs for the viewer's own rank; GrandFractionMain.init looks it up and reads its
     * permission flags.
     */
    public int rankId = 0;

    /**
     * Set by the constructor. The pages reach this object only through this field, so a later
     * construction redirects them to the new object.
     */
    public static GrandFraction instance;

    public GrandFraction(NvEventQueueActivity activity) {
        CommandRegistry.getInstance().register(this);
        PendingQueue.getInstance().pending.add(this);
        instance = this;

        this.activity = activity;
        pages.put(Page.MAIN, new GrandFractionMain());
        pages.put(Page.SETTINGS, new GrandFractionSettings());

        // Each page is registered on its own so its command methods become reachable under its own
        // namespace.
        for (Map.Entry<Page, ScreenController> entry : pages.entrySet())
            CommandRegistry.getInstance().register(entry.getValue());
    }

    @CommandMethod
    public void showMain(int balance, int membersCount, int onlineMembersCount, int storageStatus, int rankId, String name) {
        // The setters run before page.init because init copies balanceText, the counts, name and
        // storageStatus into views and uses rankId to choose the permissions.
        this.setBalance(balance);
        this.setMembersCount(membersCount);
        this.setOnlineMembersCount(onlineMembersCount);
        this.setStorageStatus(storageStatus);
        this.setRankId(rankId);
        this.setName(name);

        final GrandFractionMain page = (GrandFractionMain) pages.get(Page.MAIN);
        Objects.requireNonNull(page);
        // The view returned by addHudView becomes the page root. sortMembers needs that root, so
        // init must run first; mode 1 is passed through SolverEnums.zeroBasedIndex to pick the
        // starting order.
        page.init(HudUtils.addHudView(R.layout.grand_fraction_main));
        page.sortMembers(1);
        page.rootView.setOnTouchListener(TouchConsumer.INSTANCE);
        GrandWorkUtils.animateFade(page.rootView, 0, null);
        // Matched by setAntiPause(false) once the main page or the settings page finishes fading
        // out.
        NvEventQueueActivity.setAntiPause(true);
    }

    @CommandMethod
    public void addCurrentRang(int id, String rangName, boolean canManageStorage, boolean canSpawnCars, boolean canDismiss, boolean canPromote, boolean canDemote, boolean canGiveWarn, boolean canTakeWarn, boolean canSetTag, boolean canGivePrize, boolean canSetAccess) {
        // Replaces any entry with the same id. A later addRang with that id would replace it again
        // with a rank whose flags are all false.
        if (rangs.get(id) != null) rangs.remove(id);
        rangs.put(id, new Rang(id, rangName, canManageStorage, canSpawnCars, canDismiss, canPromote, canDemote, canGiveWarn, canTakeWarn, canSetTag, canGivePrize, canSetAccess));
    }

    @CommandMethod
    public void addRang(int id, String rangName) {
        // Ranks added here carry only a title; every permission flag keeps its false default.
        rangs.put(id, new Rang(id, rangName));
    }

    @CommandMethod
    @Override
    public void close() {
        final GrandFractionMain main = (GrandFractionMain) pages.get(Page.MAIN);
        final GrandFractionSettings settings = (GrandFractionSettings) pages.get(Page.SETTINGS);

        // Each page fades itself out and removes its views when its animation ends.
        if (main != null) main.close();
        if (settings != null) settings.hide();
    }

    @CommandMethod
    public void setBalance(int balance) {
        // The compact number gets a space and the ruble sign appended.
        this.balanceText = GrandWorkUtils.formatCompactNumber(balance) + " ₽";
    }

    @CommandMethod
    public void setMembersCount(int membersCount) {
        this.membersCount = membersCount;
    }

    @CommandMethod
    public void setName(String name) {
        this.name = name;
    }

    @CommandMethod
    public void setOnlineMembersCount(int onlineMembersCount) {
        this.onlineMembersCount = onlineMembersCount;
    }

    @CommandMethod
    public void setRankId(int rankId) {
        this.rankId = rankId;
    }

    @CommandMethod
    public void setStorageStatus(int storageStatus) {
        this.storageStatus = storageStatus;
    }

    /**
     * One rank: a title and one flag per action the main screen can show. The constructors keep
     * only these; the id exists only as the key in the rangs map.
     */
    public static class Rang {
        public String title;

        public boolean canManageStorage = false;
        public boolean canSpawnCars = false;
        public boolean canDismiss = false;
        public boolean canSetAccess = false;
        public boolean canPromote = false;
        public boolean canDemote = false;
        public boolean canGiveWarn = false;
        public boolean canTakeWarn = false;
        public boolean canSetTag = false;
        public boolean canGivePrize = false;

        public Rang(int id, String title) {
            this.title = title;
        }

        public Rang(int id, String title, boolean canManageStorage, boolean canSpawnCars, boolean canDismiss, boolean canPromote, boolean canDemote, boolean canGiveWarn, boolean canTakeWarn, boolean canSetTag, boolean canGivePrize, boolean canSetAccess) {
            this.title = title;
            this.canManageStorage = canManageStorage;
            this.canSpawnCars = canSpawnCars;
            this.canDismiss = canDismiss;
            this.canSetAccess = canSetAccess;
            this.canPromote = canPromote;
            this.canDemote = canDemote;
            this.canGiveWarn = canGiveWarn;
            this.canTakeWarn = canTakeWarn;
            this.canSetTag = canSetTag;
            this.canGivePrize = canGivePrize;
        }
    }
}
