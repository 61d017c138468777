// Stand-in for an int-mapping interface that app.support.AppUtils implements (media3's track type mapping).
package mapping;

public interface IntMapper {
    int mapDataType(int dataType);
}
