// Stand-in for an R8-merged singleton of Firebase Analytics kept in AppUtils.ELEMENT_READER.
package measurement;

public final class ElementReader {
}
