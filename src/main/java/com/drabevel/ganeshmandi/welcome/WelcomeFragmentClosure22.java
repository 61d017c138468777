/*
 * Empty Gson TypeToken subclass that captures ArrayList<String>, so its getType result can go
 * where a Type is expected, as in SharedPrefsUtils.getPrefObject.
 */
package com.drabevel.ganeshmandi.welcome;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class WelcomeFragmentClosure22 extends TypeToken<ArrayList<String>> {
    public WelcomeFragmentClosure22() {
    }
}
