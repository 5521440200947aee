/*
 * Field annotation kept at runtime so it can be read by reflection; without explicit bounds it
 * gives a range of 0 to 100.
 */
package app.pause.listeners;

import app.pause.listeners.GameSettingsUi.SettingKey;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface SettingRange {
    SettingKey id();

    int maxValue() default 100;

    int minValue() default 0;
}
