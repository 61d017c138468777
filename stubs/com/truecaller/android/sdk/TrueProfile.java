// Stand-in for the Truecaller SDK's TrueProfile: the name and phone number of the person signing in
// (filled from what is typed on the welcome screen).
package com.truecaller.android.sdk;

public class TrueProfile {
    public String firstName;
    public String lastName;
    public String phoneNumber;
}
