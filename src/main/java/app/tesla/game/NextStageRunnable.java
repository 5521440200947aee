package app.tesla.game;

import com.telvinia.cr.jobs.tesla.GrandTesla;

import app.ui.util.GrandWorkUtils;

/**
 * Shows the level-up dialog over the body-part fixing stage, using the second reward entry of the
 * shared GrandTesla instance; confirming the dialog runs GameFinishTeslaListener.
 */
public final class NextStageRunnable implements Runnable {
    public final FixingBodyParts stage;

    public NextStageRunnable(FixingBodyParts stage) {
        this.stage = stage;
    }

    @Override
    public void run() {
        final FixingBodyParts stage = this.stage;
        final GrandTesla tesla = GrandTesla.instance;

        GrandWorkUtils.showLevelUpDialog(stage.rootView, false, tesla.level, tesla.rewardIds.get(1), tesla.rewardAmounts.get(1), null, new GameFinishTeslaListener(stage, tesla));
    }
}
