/*
 * Runs once when the process starts and sets up the shared preferences and the request queue, so
 * every screen can reach both through their static accessors.
 */
package com.velnovo.emenuadmin;

import android.app.Application;

import com.velnovo.emenuadmin.VolleyHelper.NetworkManager;
import com.velnovo.emenuadmin.utils.SharedPreferenceManager;

/**
 * Prepares the preferences and the network queue before any screen starts.
 */
public class EmenuAdminApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferenceManager.getSharedInstance().initiateSharedPreferences(this);
        NetworkManager.initiate(this);
    }
}
