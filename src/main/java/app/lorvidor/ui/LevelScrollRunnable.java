/*
 * When run, smoothly scrolls the levels list to the position one past the current level, so level
 * 4 scrolls toward position 5.
 */
package app.lorvidor.ui;

import com.telvinia.cr.battle_pass.GrandLorviDorMain.MainScrollTask;

public final class LevelScrollRunnable implements Runnable {
    public final MainScrollTask task;

    public LevelScrollRunnable(MainScrollTask task2) {
        this.task = task2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MainScrollTask mainScrollTask = this.task;
        mainScrollTask.main.levelsRecycler.smoothScrollToPosition(mainScrollTask.main.grandLorviDor.level + 1);
    }
}
