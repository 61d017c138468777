// Stand-in for a Play services Supplier under R8's name v8.w_2 (zza_3 = get).
package v8;

public interface w_2 {
    Object zza_3();
}
