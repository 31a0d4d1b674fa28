/*
 * Wraps one private SharedPreferences file that holds the session, the server addresses, the
 * configs JSON and a few other values. String values go through get and set, so a missing key
 * reads as "", and callers test for "" to mean unset. Writes use apply, which updates the
 * in-memory values at once and writes to disk in the background.
 */
package garvidor.companyapp.training.Component;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and session. A session is the user's uuid and api token; while one is
 * stored the user is logged in.
 */
public class ClsSharedPreference {

    private static final String PREF_NAME = "training_pref";
    private final SharedPreferences pref;

    public ClsSharedPreference(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Every string getter goes through here, so a key that was never written reads as "".
     */
    private String get(String key) {
        return pref.getString(key, "");
    }

    private void set(String key, String value) {
        pref.edit().putString(key, value).apply();
    }

    /**
     * The three values go in one edit, so a reader never sees a token without its uuid.
     */
    public void createLoginSession(String uuid, String apiToken, String name) {
        pref.edit().putString("uuid", uuid).putString("api_token", apiToken).putString("name", name).apply();
    }

    /**
     * Both uuid and token must be non-empty; either one missing means signed out.
     */
    public boolean isLoggedIn() {
        return !get_uuid().equals("") && !get_api_token().equals("");
    }

    /**
     * Removes just the three session keys; server addresses, configs and the percent flag stay for
     * the next session.
     */
    public void logoutUser() {
        pref.edit().remove("uuid").remove("api_token").remove("name").apply();
    }

    public String get_uuid() {
        return get("uuid");
    }

    public String get_api_token() {
        return get("api_token");
    }

    public String getName() {
        return get("name");
    }

    public String getApiUrl() {
        return get("api_url");
    }

    public void setApiUrl(String url) {
        set("api_url", url);
    }

    public String get_file_url() {
        return get("file_url");
    }

    public void set_file_url(String url) {
        set("file_url", url);
    }

    public String getDictionaryUrl() {
        return get("dictionary_url");
    }

    public void setDictionaryUrl(String url) {
        set("dictionary_url", url);
    }

    public String getWebinarUrl() {
        return get("webinar_url");
    }

    public void setWebinarUrl(String url) {
        set("webinar_url", url);
    }

    public String getConfigs() {
        return get("configs");
    }

    public void setConfigs(String configs) {
        set("configs", configs);
    }

    /** True when the server turned on the percent screens (config type 12). */
    public boolean get_Percent_Active() {
        // Defaults to false until Splash has saved it.
        return pref.getBoolean("percent_active", false);
    }

    public void set_Percent_Active(boolean active) {
        pref.edit().putBoolean("percent_active", active).apply();
    }

    public String getToken() {
        return get("push_token");
    }

    public String getAndroidID() {
        return get("android_id");
    }

    public String getLinkFile() {
        return get("link_file");
    }

    public String getLinkName() {
        return get("link_name");
    }

    public void setIdClassCurrent(String uuid) {
        set("id_class_current", uuid);
    }

    public String getLinkVoiceComment() {
        return get("link_voice_comment");
    }

    public void setLinkVoiceComment(String link) {
        set("link_voice_comment", link);
    }
}
