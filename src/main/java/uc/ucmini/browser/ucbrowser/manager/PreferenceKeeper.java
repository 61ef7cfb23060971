/*
 * Stores a saved response string, an app session counter and an app-rated flag in the default
 * shared preferences. It reaches them through one static Context, so setContext must run before
 * any other method is called. Every write goes through apply, so the stored value is updated in
 * memory at once but saved to disk later.
 */
package uc.ucmini.browser.ucbrowser.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceKeeper {

    /**
     * Shared by every method and set only by setContext.
     */
    private static Context context;

    public static void setContext(Context context){
        PreferenceKeeper.context = context;
    }

    public static String getApiResponse(){
        // Returns null until saveApiResponse has stored something.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("response",null);
    }

    public static void saveApiResponse(String apiResponse){
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("response",apiResponse);
        editor.apply();
    }

    public static void appSessionUpdate(){
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // Reads the stored count, which is 0 when never set, and writes it plus one, so 2 becomes
        // 3.
        int currentVal = getAppSessionCount();
        editor.putInt("sessionCount",currentVal+1);
        editor.apply();
    }

    public static int getAppSessionCount(){
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("sessionCount",0);
    }

    public static void updateAppRated(Boolean isAppRated){
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("isAppRated",isAppRated);
        editor.apply();
    }

    public static boolean isAppRated(){
        // Defaults to false when no value has been stored yet.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isAppRated",false);
    }
}
