// Stand-in for the ads SDK's ad component under R8's name vk0 (zzb = its objects).
package ads.component;

public final class vk0 {
    public vj0 objects;

    public vj0 zzb() {
        return objects;
    }
}
