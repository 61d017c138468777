// Stand-in for Guava's AsyncFunction as the ads SDK shades it, under R8's name ps1 (zza = apply).
package ads.component;

public interface ps1 {
    Future zza(Object input) throws Exception;
}
