// Stand-in for Firebase Analytics' consent types under R8's name a7.g_2.
package a7;

public enum g_2 {
    AD_STORAGE,
    ANALYTICS_STORAGE,
}
