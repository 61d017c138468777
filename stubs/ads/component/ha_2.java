// Stand-in for a Firebase Analytics measurement component under R8's name ads.component.ha_2 (z_3 = its measurement service).
package ads.component;

public final class ha_2 {
    public Object z_3;
}
