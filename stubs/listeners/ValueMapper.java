// Stand-in for a library's int-to-int mapping interface that app.support.AppUtils2 implements.
package listeners;

public interface ValueMapper {
    int mapValue(int value);
}
