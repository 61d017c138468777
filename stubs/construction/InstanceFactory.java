// Stand-in for a factory interface (a new concurrent map) that integrity.IntegrityServiceFactories implements.
package construction;

public interface InstanceFactory {
    Object newConcurrentMap();
}
