// Stand-in for media3's DefaultAllocator (the memory a sample buffer takes from).
package memory;

public final class AllocatorPool {
}
