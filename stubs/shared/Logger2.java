// Stand-in for the marker type R8 gave the extra constructor of Firebase Auth's generated proto builders
// (KeyBuilder, KeyFormatMessageBuilder, KeyMessageBuilder); it carries nothing.
package shared;

public final class Logger2 {
}
