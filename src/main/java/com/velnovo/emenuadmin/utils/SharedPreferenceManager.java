/*
 * Wraps one SharedPreferences file holding app settings and the signed-in user. Callers get the
 * lazily created singleton from getSharedInstance. They must call initiateSharedPreferences with a
 * Context before any getter or setter, or the still-null preferences field throws. Setters write
 * through an editor and commit synchronously.
 */
package com.velnovo.emenuadmin.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velnovo.emenuadmin.R;
import com.velnovo.emenuadmin.model.User;

/**
 *  Shared preference manager class
 *  Handle storing and retrieving data
 *  from the app's shared preferences
 */

public class SharedPreferenceManager {

    private static SharedPreferenceManager instance;
    private SharedPreferences sharedPreferences;
    private static final String EMPTY_STRING = "";

    //Method to get singleton instance of the shared preferences manager
    public static SharedPreferenceManager getSharedInstance(){
        if (instance == null){
            instance = new SharedPreferenceManager();
        }
        return instance;
    }

    //Private Constructor
    private SharedPreferenceManager(){

    }

    /**
     * Method to initiate the shared preferences manager
     *
     * @param context Context of the activity to initiate the preference manager
     */
    public void initiateSharedPreferences(Context context){
        // The file is named by the app_name string resource and opened in private mode; a later
        // call replaces it with the file from the new context.
        sharedPreferences = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    public String getIPAddress(){
        // Falls back to a built-in default host when no address has been saved; Utils reads this
        // for every image URL.
        return sharedPreferences.getString("ip_address", "192.168.1.101");
    }
    public boolean setIPAddress(String ip) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("ip_address", ip);
        // commit writes synchronously, and its boolean result tells the caller whether the write
        // succeeded.
        return editor.commit();
    }

    public String getPrimaryColor(){
        return sharedPreferences.getString("primary_color", "#ffc19d");
    }
    public boolean setPrimaryColor(String color) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("primary_color", color);
        return editor.commit();
    }

    public boolean isActivated(){
        return sharedPreferences.getBoolean("activated", false);
    }
    public void activate() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("activated", true);
        editor.commit();
    }

    /**
     * Saves id, email, restaurant name, logo and colour but not the password; primary_color shares
     * its key with setPrimaryColor, so whichever writes last wins.
     */
    public void setUser(User user) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("id", user.id);
        editor.putString("email", user.email);
        editor.putString("restaurant_name", user.restaurant_name);
        editor.putString("logo", user.logo);
        editor.putString("primary_color", user.primary_color);
        editor.commit();
    }

    public String getUserId(){
        return sharedPreferences.getString("id", "");
    }
}
