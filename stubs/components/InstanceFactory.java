// Stand-in for Firebase's ComponentFactory (makes a component from the container), as app.support.AppUtils implements it.
package components;

public interface InstanceFactory {
    Object createComponents(DependencyContainer container);
}
