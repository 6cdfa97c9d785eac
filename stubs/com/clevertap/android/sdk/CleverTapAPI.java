// Stand-in for the CleverTap Android SDK (analytics; not served here): keeps what the app pushes
// in memory and writes it to the log, so that the app's tracking calls run. Only the members the
// app calls.
package com.clevertap.android.sdk;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.clevertap.android.sdk.exceptions.CleverTapMetaDataNotFoundException;
import com.clevertap.android.sdk.exceptions.CleverTapPermissionsNotSatisfied;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CleverTapAPI {
    private static CleverTapAPI instance;
    private Location location;
    public final EventHandler event = new EventHandler();
    public final ProfileHandler profile = new ProfileHandler();

    public static synchronized CleverTapAPI getInstance(Context context)
            throws CleverTapMetaDataNotFoundException, CleverTapPermissionsNotSatisfied {
        if (instance == null) {
            instance = new CleverTapAPI();
        }
        return instance;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public static class EventHandler {
        public final List<String> pushed = new ArrayList<>();

        public void push(String eventName) {
            push(eventName, new HashMap<String, Object>());
        }

        public void push(String eventName, HashMap<String, Object> actions) {
            pushed.add(eventName);
            Log.i("CleverTap", "event " + eventName + " " + actions);
        }
    }

    public static class ProfileHandler {
        public void push(HashMap<String, Object> profile) {
            Log.i("CleverTap", "profile " + profile);
        }
    }
}
