/*
 * Holds the game's user settings in one shared AllSettings instance and reads or writes its fields
 * by SettingKey through reflection. Each accessor scans the declared fields and picks the first
 * int or boolean field whose SettingRange annotation has the requested id. It then converts
 * between boxed values and the primitive field, and any failure surfaces as a bare
 * RuntimeException. getRange exposes the annotation's min and max for int settings so callers can
 * bound their input.
 */
package com.telvinia.cr.pause;

import android.util.Pair;

import androidx.annotation.Keep;

import app.pause.listeners.GameSettingsUi.SettingKey;
import app.pause.listeners.SettingRange;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.lang.reflect.Field;

import proguard.annotation.KeepClassMembers;

public class GameSettingsStore {
	/**
	 * Field names double as JSON keys, so the keep annotations stop shrinking from renaming or
	 * removing them; unknown JSON properties are skipped instead of failing deserialization.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	@KeepClassMembers
	@Keep
	public static class AllSettings {
		@SettingRange(id = SettingKey.SOUNDS) public int sound;
		@SettingRange(id = SettingKey.RADIO) public int radio;
		@SettingRange(id = SettingKey.EFFECTS) public int effects;
		@SettingRange(id = SettingKey.BROWSER) public int browserSound;
		@SettingRange(id = SettingKey.BRIGHT) public int bright;
		@SettingRange(id = SettingKey.DRAWING) public int drawing;
		@SettingRange(id = SettingKey.AIMING) public boolean aiming;
		@SettingRange(id = SettingKey.VIBRATION) public boolean vibration;
		@SettingRange(id = SettingKey.VEHICLE_RUDDER) public int vehicleRudder;
		@SettingRange(id = SettingKey.CAMERA_INVERSION) public boolean cameraInversion;
		@SettingRange(id = SettingKey.FPS) public int fps;
		/**
		 * Only resolution overrides the annotation's maximum, here to 255; every other field takes
		 * SettingRange's default bounds.
		 */
		@SettingRange(id = SettingKey.RESOLUTION, maxValue = 255) public int resolution;
		@SettingRange(id = SettingKey.REFLECTION) public int reflection;
	}
	public static int getInt(SettingKey key) {
		return getValue(Integer.class, key);
	}
	@SuppressWarnings("unchecked")
	public static <T> T getValue(Class<T> clazz, SettingKey key) {
		// clazz only chooses between getInt and getBoolean; asking for an Integer from a boolean
		// setting makes getInt throw, which is rethrown as a RuntimeException.
		if(!(clazz == Integer.class || clazz == Boolean.class)) {
			throw new RuntimeException();
		}
		for(Field f : settings.getClass().getDeclaredFields()) {
			if(f.getType() != int.class && f.getType() != boolean.class) continue;
			SettingRange range = f.getAnnotation(SettingRange.class);
			if(range != null && range.id() == key) {
				if(clazz == Integer.class) {
					try {
						return (T) (Integer) f.getInt(settings);
					} catch (Exception e) {
						e.printStackTrace();
						throw new RuntimeException();
					}
				} else if(clazz == Boolean.class) {
					try {
						return (T) (Boolean) f.getBoolean(settings);
					} catch (Exception e) {
						throw new RuntimeException();
					}
				}
			}
		}
		// Reached when no int or boolean field carries the key.
		throw new RuntimeException();
	}
	public static Pair<Integer, Integer> getRange(SettingKey key) {
		for(Field f : settings.getClass().getDeclaredFields()) {
			// Boolean settings are skipped, so asking for the range of AIMING, VIBRATION or
			// CAMERA_INVERSION ends in the exception below.
			if(f.getType() != int.class) continue;
			SettingRange range = f.getAnnotation(SettingRange.class);
			if(range != null && range.id() == key) {
				return new Pair<Integer, Integer>(range.minValue(), range.maxValue());
			}
		}
		throw new RuntimeException();
	}
	/**
	 * Unlike setValue, a key with no matching field leaves settings unchanged and returns without
	 * throwing.
	 */
	public static void setInt(SettingKey key, int value) {
		for(Field f : settings.getClass().getDeclaredFields()) {
			SettingRange range = f.getAnnotation(SettingRange.class);
			if(range != null && range.id() == key) {
				if(f.getType() == int.class) {
					try {
						f.set(settings, value);
						return;
					} catch (Exception e) {
						e.printStackTrace();
						throw new RuntimeException();
					}
				} else if(f.getType() == boolean.class) {
					try {
						// Any nonzero value counts as true, so 2 and -1 both store true and only 0
						// stores false.
						f.set(settings, value == 0 ? false : true);
						return;
					} catch (Exception e) {
						e.printStackTrace();
						throw new RuntimeException();
					}
				} else {
					return;
				}
			}
		}
	}
	public static void setValue(Class<?> clazz, SettingKey key, Object value) {
		if(!(clazz == Integer.class || clazz == Boolean.class)) {
			throw new RuntimeException();
		}
		for(Field f : settings.getClass().getDeclaredFields()) {
			if(f.getType() != int.class && f.getType() != boolean.class) continue;
			SettingRange range = f.getAnnotation(SettingRange.class);
			if(range != null && range.id() == key) {
				try {
					// Field.set unboxes value, so it must be an Integer for an int field or a
					// Boolean for a boolean field; a mismatch such as a Boolean for sound throws
					// and is rethrown as a RuntimeException.
					f.set(settings, value);
					return;
				} catch (Exception e) {
					e.printStackTrace();
					throw new RuntimeException();
				}
			}
		}
		throw new RuntimeException();
	}
	/**
	 * Single shared instance that every accessor reads and writes; assigning a new AllSettings,
	 * for example one parsed from JSON, changes what all of them see.
	 */
	public static AllSettings settings = new AllSettings();
}
