// Stand-in for an R8-merged singleton of Firebase Analytics kept in AppUtils.ELEMENT_WRITER.
package measurement;

public final class ElementWriter {
}
