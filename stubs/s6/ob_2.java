// Stand-in for Firebase Analytics' phenotype flag holder under R8's name s6.ob_2 (z.zza_3().zza() reads the flag set).
package s6;

public final class ob_2 {
    public static final ob_2 z = new ob_2();

    public ob_2 zza_3() {
        return this;
    }

    public void zza() {
    }
}
