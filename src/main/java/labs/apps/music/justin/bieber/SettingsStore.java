/*
 * Thin wrapper over the private SharedPreferences file named by SETTINGS: a missing key reads as
 * "0" for strings and 0 for ints, and writes go through apply, which saves in the background.
 */
package labs.apps.music.justin.bieber;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsStore {
    
    SharedPreferences prefs;
    
    public SettingsStore(Context context){
        prefs = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
    }
    
    public static String SETTINGS = "Settings"; //The Shared preferences settings
    public static String NO_ADS_KEY = "NOADS";

    
    public String getString(String key){
        // NoAdsManager relies on this "0" default to tell that no ad-free grant exists.
        return prefs.getString(key, "0");
    }
    
    public void putInt(String key, Integer val){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, val);
        editor.apply();
    }

    public void putString(String key, String val){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, val);
        editor.apply();
    }
    
    public Integer getInt(String key){
        return prefs.getInt(key, 0);
    }

}
