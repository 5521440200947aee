package app.grand.ui;

import com.telvinia.cr.GrandHud;
import com.nvidia.devtech.NvUtil;

public final class HudRefreshTask implements Runnable {
    public final GrandHud.RefreshTask task;

    public HudRefreshTask(GrandHud.RefreshTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        GrandHud hud = this.task.hud;
        // runOnUiThread runs ClockUpdateRunnable at once when already on the UI thread and posts it
        // otherwise.
        NvUtil.getInstance().getActivity().runOnUiThread(new ClockUpdateRunnable(hud));
    }
}
