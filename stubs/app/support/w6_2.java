// Stand-in for Firebase Analytics' app metadata parcel under R8's name app.support.w6_2.
package app.support;

public final class w6_2 {
}
