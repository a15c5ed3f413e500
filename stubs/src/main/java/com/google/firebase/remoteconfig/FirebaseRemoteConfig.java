// Stand-in for Firebase Remote Config (the served firebase-config fetches only from Google's server, which
// can't be had here): defaults as the app sets them, and fetchAndActivate activating the values of a
// setting - the class-path file remote-config.properties (stubs/src/main/resources), where a Java system
// property of the same key overrides the file's value.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * Keeps the app's defaults and the active values as strings in two maps guarded by the instance
 * lock; fetchAndActivate replaces the active map from a class-path properties file, with system
 * properties overriding it, and each getter tries the active value, then the default, then the
 * static default.
 */
public class FirebaseRemoteConfig {

    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0.0;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    static final String SETTING_RESOURCE = "remote-config.properties";

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Replaces the defaults (values are kept as strings, as the service keeps them). */
    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> newDefaults) {
        defaults.clear();
        for (Map.Entry<String, Object> e : newDefaults.entrySet()) {
            Object v = e.getValue();
            if (v instanceof byte[]) {
                defaults.put(e.getKey(), new String((byte[]) v, StandardCharsets.UTF_8));
            } else if (v != null) {
                defaults.put(e.getKey(), v.toString());
            }
        }
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings newSettings) {
        if (newSettings == null) {
            throw new NullPointerException("settings must not be null");
        }
        // The settings are only stored in this stub, and fetchAndActivate reads the file on every
        // call, unlike Remote Config, which serves cached values until the minimum fetch interval
        // has passed.
        settings = newSettings;
        return Tasks.forResult(null);
    }

    /** Reads the setting and activates its values; true when that changed the active values. */
    public synchronized Task<Boolean> fetchAndActivate() {
        Map<String, String> fetched;
        try {
            // A missing file fails the task in this stub, where Remote Config would fetch from its
            // server instead.
            fetched = readSetting();
        } catch (IOException e) {
            return Tasks.forException(new FirebaseException("Remote Config stand-in: " + e.getMessage(), e));
        }
        boolean changed = !fetched.equals(active);
        active.clear();
        active.putAll(fetched);
        return Tasks.forResult(changed);
    }

    public synchronized String getString(String key) {
        String v = active.get(key);
        if (v != null) {
            return v;
        }
        v = defaults.get(key);
        return v != null ? v : DEFAULT_VALUE_FOR_STRING;
    }

    public synchronized double getDouble(String key) {
        Double d = parseDouble(active.get(key));
        if (d == null) {
            d = parseDouble(defaults.get(key));
        }
        return d != null ? d : DEFAULT_VALUE_FOR_DOUBLE;
    }

    public synchronized long getLong(String key) {
        Long l = parseLong(active.get(key));
        if (l == null) {
            l = parseLong(defaults.get(key));
        }
        return l != null ? l : DEFAULT_VALUE_FOR_LONG;
    }

    public synchronized boolean getBoolean(String key) {
        Boolean b = parseBoolean(active.get(key));
        if (b == null) {
            b = parseBoolean(defaults.get(key));
        }
        return b != null ? b : DEFAULT_VALUE_FOR_BOOLEAN;
    }

    /** Stand-in only (for tests): drops defaults, active values and settings, as on a fresh install. */
    public synchronized void standInReset() {
        defaults.clear();
        active.clear();
        settings = new FirebaseRemoteConfigSettings.Builder().build();
    }

    // ------------------------------------------------------------------ helpers

    private static Map<String, String> readSetting() throws IOException {
        Properties file = new Properties();
        ClassLoader cl = FirebaseRemoteConfig.class.getClassLoader();
        InputStream in = cl == null ? ClassLoader.getSystemResourceAsStream(SETTING_RESOURCE)
                : cl.getResourceAsStream(SETTING_RESOURCE);
        if (in == null) {
            throw new IOException("no " + SETTING_RESOURCE + " on the class path");
        }
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            file.load(r);
        }
        Map<String, String> out = new HashMap<>();
        for (String key : file.stringPropertyNames()) {
            String override = System.getProperty(key);
            out.put(key, override != null ? override : file.getProperty(key).trim());
        }
        return out;
    }

    private static Double parseDouble(String s) {
        if (s == null) {
            return null;
        }
        try {
            return Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Long parseLong(String s) {
        if (s == null) {
            return null;
        }
        try {
            return Long.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Boolean parseBoolean(String s) {
        if (s == null) {
            return null;
        }
        switch (s.trim().toLowerCase(Locale.ROOT)) {
            case "1": case "true": case "t": case "yes": case "y": case "on":
                return true;
            case "0": case "false": case "f": case "no": case "n": case "off": case "":
                return false;
            default:
                return null;
        }
    }
}
