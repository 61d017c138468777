// Stand-in for Lottie's JsonReader (the source Lottie's value parsers read from).
package json;

public abstract class JsonSource {
    public abstract double nextDouble() throws JsonFormatException;
}
