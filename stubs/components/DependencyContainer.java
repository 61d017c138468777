// Stand-in for Firebase's ComponentContainer (what a component factory reads its dependencies from).
package components;

public interface DependencyContainer {
}
