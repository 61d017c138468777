/*
 * Static helpers that keep objects as strings in private SharedPreferences files. Writers store
 * whatever j on a new vc.i_2 returns; readers pass the stored string to e with a Type or to d with
 * a Class. A missing key makes both readers return null, so callers must handle that.
 */
package com.drabevel.ganeshmandi.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Type;

public final class SharedPrefsUtils {

    public static <GenericClass> GenericClass getPrefObject(Context context, String prefName, String objKey, Type type) {
        SharedPreferences sharedPref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        if (sharedPref.contains(objKey)) {
            String serializedObj = sharedPref.getString(objKey, "");
            // Runs only when the key exists, so an absent key never reaches vc.i_2.
            return new vc.i_2().e(serializedObj, type);
        }
        return null;
    }

    /**
     * Reads the fixed file mandiPreference and key businessManLocation, the same pair
     * BusinessManLocationListener and NearestLocationsListener write through putPrefObject.
     */
    public static <T> T getBusinessManLocation(Context context, Class<T> objClass) {
        SharedPreferences sharedPref = context.getSharedPreferences("mandiPreference",
                Context.MODE_PRIVATE);
        if (sharedPref.contains("businessManLocation")) {
            String serializedObj = sharedPref.getString("businessManLocation", "");
            return new vc.i_2().d(serializedObj, objClass);
        }
        return null;
    }

    public static void putPrefObject(Context context, String prefName, String objKey,
                                     Object objectToPut) {
        SharedPreferences.Editor sharedPrefEdit = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE).edit();
        String serializedObj = new vc.i_2().j(objectToPut);
        sharedPrefEdit.putString(objKey, serializedObj);
        // apply updates the in-memory preferences at once and writes to disk in the background
        // without reporting failure, so a read right after sees the new value.
        sharedPrefEdit.apply();
    }

}
