/*
 * Rebuilds the arguments of a business intro screen from a Bundle. fromBundle demands a "name" key
 * and copies its value into the values map. The getter, equals, hashCode and toString all read
 * that map.
 */
package app.businesscard;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

public final class BusinessIntroFragmentArgs {
    public final HashMap values = new HashMap();

    @NonNull
    public static BusinessIntroFragmentArgs fromBundle(@NonNull Bundle bundle) {
        BusinessIntroFragmentArgs __result = new BusinessIntroFragmentArgs();
        // The class loader is set before any read so the Bundle can unparcel its contents with
        // this app's classes.
        bundle.setClassLoader(BusinessIntroFragmentArgs.class.getClassLoader());
        // Only the key's presence is required, so a key mapped to null passes and stores null as
        // the name.
        if (bundle.containsKey("name")) {
            String name;
            name = bundle.getString("name");
            __result.values.put("name", name);
        } else {
            throw new IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public String getName() {
        return (String) values.get("name");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && getClass() == object.getClass()) {
            BusinessIntroFragmentArgs that = (BusinessIntroFragmentArgs) object;
            if (values.containsKey("name") != that.values.containsKey("name")) {
                return false;
            }
            if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With a null name the hash is 31, and otherwise it is 31 plus the String hash of the
        // name.
        int result = 1;
        result = 31 * result + (getName() != null ? getName().hashCode() : 0);
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
        return "BusinessIntroFragmentArgs{"
                + "name=" + getName()
                + "}";
    }
}
