// Stand-in for com.google.firebase:firebase-config's FirebaseRemoteConfig: no jar is served and the
// real one fetches from Google's servers. Here the "server" is the Java system properties named
// after the keys (main_api_url_new, second_api_url_new, main_api): each fetch reads them and
// activates them. The settings last given are kept, so getInfo().getConfigSettings() shows the
// minimum fetch interval the fetch ran with. The Tasks are the real ones from play-services-tasks.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {

    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    private static final String[] KEYS = {"main_api_url_new", "second_api_url_new", "main_api"};

    private static FirebaseRemoteConfig instance;

    private static volatile Exception fetchFailure;

    private final Map<String, String> active = new HashMap<>();

    private volatile FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Makes fetches fail with this exception, as the real ones do when the server can't be reached (a test's own call); null ends it. */
    public static void setFetchFailure(Exception failure) {
        fetchFailure = failure;
    }

    /** Fetches the values (the system properties) and activates them; true when they changed. */
    public Task<Boolean> fetchAndActivate() {
        if (fetchFailure != null) {
            return Tasks.forException(fetchFailure);
        }
        Map<String, String> fetched = new HashMap<>();
        for (String key : KEYS) {
            String value = System.getProperty(key);
            if (value != null) {
                fetched.put(key, value);
            }
        }
        synchronized (active) {
            boolean changed = !fetched.equals(active);
            active.clear();
            active.putAll(fetched);
            return Tasks.forResult(changed);
        }
    }

    public String getString(String key) {
        synchronized (active) {
            String value = active.get(key);
            return value == null ? "" : value;
        }
    }

    public boolean getBoolean(String key) {
        return TRUE.matcher(getString(key)).matches();
    }

    public FirebaseRemoteConfigInfo getInfo() {
        FirebaseRemoteConfigSettings current = settings;
        return () -> current;
    }
}
