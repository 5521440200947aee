/*
 * Decodes one JSON HUD message and applies it to the bound GrandHud. Dispatch has two stages: the
 * method string is first mapped to an action number, then a second switch on that number reads the
 * fields that method needs and calls into the HUD, its chat, pause menu, dialog menu or
 * speedometer. Speedometer commands go to SpeedometerCommandRunnable on the activity's UI thread
 * with the whole parsed object. Malformed text or a missing or mistyped field raises
 * JSONException, which is printed and ends handling of that message.
 */
package app.grand.ui;

import android.view.View;

import com.telvinia.cr.GrandHud;
import com.telvinia.cr.GrandSpeedometer;
import com.telvinia.cr.R;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class HudMessageRunnable implements Runnable {
    public final GrandHud hud;
    /**
     * Raw JSON text, which must hold a string field method plus whatever fields that method reads.
     */
    public final String message;

    public HudMessageRunnable(GrandHud hud, String message) {
        this.hud = hud;
        this.message = message;
    }

    @Override
    public final void run() {
        // Stays -1 for an unrecognised method, which the second switch treats as a no-op.
        int action;
        GrandHud hud = this.hud;
        // A null hud fails here, before any parsing.
        Objects.requireNonNull(hud);
        try {
            JSONObject json = new JSONObject(message);
            // A message without method throws here and is dropped whole.
            String method = json.getString("method");
            switch (method) {
                default: {
                    action = -1;
                    break;
                }
                case "setWantedLevel": {
                    action = 0;
                    break;
                }
                case "toggleAir": {
                    action = 1;
                    break;
                }
                case "setAir": {
                    action = 2;
                    break;
                }
                case "setIdAndNickName": {
                    action = 3;
                    break;
                }
                case "setGreenZone": {
                    action = 4;
                    break;
                }
                case "setShieldProgress": {
                    action = 5;
                    break;
                }
                case "setHeartProgress": {
                    action = 6;
                    break;
                }
                case "setLocalMoney": {
                    action = 7;
                    break;
                }
                case "setLocalAddMoney": {
                    action = 8;
                    break;
                }
                case "hideHud": {
                    action = 9;
                    break;
                }
                case "openHud": {
                    action = 10;
                    break;
                }
                case "setWeaponIcon": {
                    action = 11;
                    break;
                }
                case "setWeaponInfo": {
                    action = 12;
                    break;
                }
                case "speedMethod": {
                    action = 13;
                    break;
                }
                case "pauseMethod": {
                    action = 14;
                    break;
                }
                case "showDialog": {
                    action = 15;
                    break;
                }
                case "openChat": {
                    action = 16;
                    break;
                }
                case "closeChat": {
                    action = 17;
                    break;
                }
                case "addChatMessage": {
                    action = 18;
                    break;
                }
                case "addChatInfoMessage": {
                    action = 19;
                    break;
                }
            }
            // Action numbers that have no case below fall to default and do nothing.
            switch (action) {
                default: {
                    break;
                }
                case 0: {
                    int wantedLevel = json.getInt("wantedLevel");
                    // A level above zero shows the icon; zero or below hides it and frees its
                    // layout space.
                    hud.wantedIcon.setVisibility(wantedLevel > 0 ? View.VISIBLE : View.GONE);
                    break;
                }
                case 1: {
                    boolean state = json.getBoolean("state");
                    hud.setAirVisible(state);
                    break;
                }
                case 2: {
                    int air = json.getInt("air");
                    // Clamps air to 0..100 so that the scaled level stays inside the drawable
                    // level range 0..10000; for example 150 becomes 100, giving level 10000, and
                    // -5 becomes 0.
                    if (air < 0) {
                        air = 0;
                    } else if (air > 100) {
                        air = 100;
                    }
                    // Drawable errors are printed and swallowed, and the message still completes.
                    try {
                        hud.airClip.getDrawable().setLevel(air * 100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case 3: {
                    int id = json.getInt("id");
                    String nick = json.getString("nick");
                    hud.setPlayerInfo(id, nick);
                    break;
                }
                case 4: {
                    boolean inGreenZone = json.getBoolean("inGreenZone");
                    hud.setGreenZone(inGreenZone);
                    break;
                }
                case 7: {
                    int money = json.getInt("money");
                    hud.setMoney(money);
                    break;
                }
                case 8: {
                    int money = json.getInt("money");
                    hud.showMoneyAdd(money);
                    break;
                }
                case 9: {
                    // forceClose is required, and its absence aborts the message with
                    // JSONException.
                    boolean forceClose = json.getBoolean("forceClose");
                    hud.resetHud(forceClose);
                    break;
                }
                case 10: {
                    hud.showHud();
                    break;
                }
                case 11: {
                    int weaponId = json.getInt("weaponId");
                    hud.loadWeaponIcon(weaponId);
                    break;
                }
                case 12: {
                    String weaponInfo = json.getString("weaponInfo");
                    // An empty weaponInfo clears the bullet icon with resource 0 while the empty
                    // text is still written, so both are blank together.
                    if (weaponInfo.isEmpty()) {
                        hud.bulletIcon.setImageResource(0);
                    } else {
                        hud.bulletIcon.setImageResource(R.drawable.hud_bullet_icon);
                    }
                    hud.weaponText.setText(weaponInfo);
                    break;
                }
                case 13: {
                    GrandSpeedometer speedometer = hud.speedometer;
                    // Passes the already parsed object instead of the string, so the runnable
                    // reads speedMethod straight from it.
                    speedometer.activity.runOnUiThread(new SpeedometerCommandRunnable(speedometer, json));
                    break;
                }
                case 14: {
                    hud.pauseMenu.processPauseMenuPacket(json);
                    break;
                }
                case 15: {
                    hud.hudMenu.show(json);
                    break;
                }
                case 16: {
                    // A pending loading screen is closed and its reference cleared, so later
                    // openChat messages skip this step.
                    if (hud.loadingScreen != null) {
                        hud.loadingScreen.close();
                        hud.loadingScreen = null;
                    }
                    // The layout is made visible before updateVisibility(true) runs.
                    hud.chat.chatLayout.setVisibility(View.VISIBLE);
                    hud.chat.updateVisibility(true);
                    break;
                }
                case 17: {
                    hud.chat.close();
                    break;
                }
                case 18: {
                    // This local message shadows the field that holds the raw JSON.
                    String message = json.getString("message");
                    String nick = json.getString("nick");
                    int color = json.getInt("color");
                    int nickColor = json.getInt("nickColor");
                    hud.chat.addMessage(message, nick, color, nickColor);
                    break;
                }
                case 19: {
                    String message = json.getString("message");
                    int color = json.getInt("color");
                    // This is the last case, so no break is needed.
                    hud.chat.addInfoMessage(message, color);
                }
            }
        }
        catch (JSONException e) {
            // Only JSON errors are caught here; fields already applied in this message stay
            // applied.
            e.printStackTrace();
        }
    }
}
