/*
 * Holds at most one quest dialog, one modal and one notification at a time, and exposes commands
 * in the "quests" namespace to manage them. The constructor registers the instance with
 * CommandRegistry and adds it to the PendingQueue list. Each show method first closes the current
 * instance of that kind, then creates and shows a new one. Each close method closes the current
 * instance and clears its field, so a repeated close does nothing.
 */
package com.telvinia.cr.quests;

import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.CommandRegistry;
import app.grand.ui.Dismissable;
import app.grand.ui.PendingQueue;

@CommandModule(namespace = "quests")
public class GrandQuestManager implements Dismissable {
    public GrandQuestsDialog questsDialog;
    public GrandQuestsModal questsModal;
    public GrandQuestsNotification questsNotification;


    public GrandQuestManager() {
        CommandRegistry.getInstance().register(this);
        PendingQueue.getInstance().pending.add(this);
    }

    @Override
    public void close() {
        // Dismissing closes only the dialog, passing true through to its close.
        closeDialog(true);
    }

    @CommandMethod
    public void closeDialog(boolean animate){
        // The flag reaches GrandQuestsDialog.close as its skip argument.
        if(questsDialog != null) questsDialog.close(animate);
        questsDialog = null;
    }

    @CommandMethod
    public void closeModal(){
        if(questsModal != null) questsModal.close();
        questsModal = null;
    }

    @CommandMethod
    public void closeNotification(){
        if(questsNotification != null) questsNotification.close();
        questsNotification = null;
    }

    @CommandMethod
    public void showDialog(String title, String content, int helpPos){
        // The old dialog is closed first so that its close, which clears anti-pause, runs before
        // the new show turns anti-pause on again.
        if(questsDialog != null) closeDialog(true);
        questsDialog = new GrandQuestsDialog();
        questsDialog.show(title, content, helpPos);
    }

    @CommandMethod
    public void showModal(String title, String desc, String imgName, String reward, String completeBtn, int status, boolean skip){
        if(questsModal != null) closeModal();
        questsModal = new GrandQuestsModal();
        questsModal.show(title, desc, imgName, reward, completeBtn, status, skip);
    }

    @CommandMethod
    public void showNotification(String desc){
        if(questsNotification != null) closeNotification();
        questsNotification = new GrandQuestsNotification();
        questsNotification.show(desc);
    }
}
