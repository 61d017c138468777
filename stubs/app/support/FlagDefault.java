// Stand-in for Firebase Analytics' flag defaults type, merged by R8 into app.support.
package app.support;

public final class FlagDefault {
}
