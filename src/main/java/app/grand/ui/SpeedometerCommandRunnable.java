/*
 * Applies one speedometer command to a GrandSpeedometer, chosen by the speedMethod field of an
 * already parsed JSON object. Most methods change one thing each, while setSpeedData carries six
 * fields and updates only those not equal to -1. HudMessageRunnable creates this runnable and
 * queues it on the speedometer activity's UI thread. A missing or mistyped field raises
 * JSONException, which is printed; because each case reads all its fields before applying any, a
 * failing command changes nothing.
 */
package app.grand.ui;

import android.view.animation.Animation;

import app.ui.anim.ProgressBarAnimation;

import com.telvinia.cr.GrandSpeedometer;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class SpeedometerCommandRunnable implements Runnable {

    public final GrandSpeedometer speedometer;
    public final JSONObject json;

    public SpeedometerCommandRunnable(GrandSpeedometer speedometer, JSONObject json) {
        this.speedometer = speedometer;
        this.json = json;
    }

    @Override
    public final void run() {
        String realMethod;
        GrandSpeedometer speedometer = this.speedometer;
        // A null speedometer throws before the JSON is read.
        Objects.requireNonNull(speedometer);
        try {
            realMethod = this.json.getString("speedMethod");
            // An unknown speedMethod hits default and changes nothing.
            switch (realMethod) {
                default: {
                    break;
                }
                case "showSpeedometer": {
                    boolean showHelp = this.json.getBoolean("showHelp");
                    speedometer.revealMainGroup(showHelp);
                    break;
                }
                case "hideSpeedometer": {
                    speedometer.setMainGroupVisible(false);
                    break;
                }
                case "setSpeed": {
                    int speed = this.json.getInt("speed");
                    speedometer.speedText.setText((CharSequence)String.valueOf(speed));
                    break;
                }
                case "setDamagePercent": {
                    int damagePercent = this.json.getInt("damagePercent");
                    // Animates hpProgress from its current value to damagePercent over 200 ms
                    // instead of jumping; for example, 80 to 30 sweeps down across that time.
                    ProgressBarAnimation animation = new ProgressBarAnimation(speedometer.hpProgress, speedometer.hpProgress.getProgress(), damagePercent);
                    animation.setDuration(200L);
                    speedometer.hpProgress.startAnimation((Animation)animation);
                    break;
                }
                case "setMaxPetrol": {
                    int maxPetrol = this.json.getInt("maxPetrol");
                    // Only the bar maximum changes, and the current petrol value is left as it is.
                    speedometer.fuelProgress.setMax(maxPetrol);
                    break;
                }
                case "setPetrol": {
                    int petrol = this.json.getInt("petrol");
                    speedometer.animateFuelProgress(petrol);
                    break;
                }
                case "setLockDoorStatus": {
                    boolean doorStatus = this.json.getBoolean("doorStatus");
                    speedometer.setLockIconsAlpha(doorStatus);
                    break;
                }
                case "setEnableEngineStatus": {
                    boolean engineStatus = this.json.getBoolean("engineStatus");
                    speedometer.setEngineIconTint(engineStatus);
                    break;
                }
                case "setSpeedData": {
                    // All six keys must be present even when their value is -1, because getInt
                    // throws on a missing key.
                    int _showSpeed = this.json.getInt("_showSpeed");
                    int _fuel = this.json.getInt("_fuel");
                    int _maxFuel = this.json.getInt("_maxFuel");
                    int _engine = this.json.getInt("_engine");
                    int _doors = this.json.getInt("_doors");
                    int _lights = this.json.getInt("_lights");
                    // -1 means the value is left unchanged
                    if (_fuel != -1) {
                        speedometer.animateFuelProgress(_fuel);
                    }
                    if (_maxFuel != -1) {
                        speedometer.fuelProgress.setMax(_maxFuel);
                    }
                    if (_engine != -1) {
                        // 1 means on, and any other value except -1, such as 0 or 2, counts as
                        // off.
                        speedometer.setEngineIconTint(_engine == 1);
                    }
                    if (_doors != -1) {
                        speedometer.setLockIconsAlpha(_doors == 1);
                    }
                    if (_lights != -1) {
                        speedometer.setLightIconsAlpha(_lights == 1);
                    }
                    // _showSpeed -1 leaves visibility alone, 0 hides and 1 reveals; isOpen becomes
                    // true only for 1, so a value of 2 sets isOpen false but leaves the group as
                    // it is.
                    if (_showSpeed == -1) break;
                    speedometer.isOpen = _showSpeed == 1;
                    if (_showSpeed == 0) {
                        speedometer.setMainGroupVisible(false);
                        break;
                    }
                    if (_showSpeed != 1) break;
                    // Passes true, which showSpeedometer takes as its showHelp value.
                    speedometer.revealMainGroup(true);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
