// Stand-in for Play Core's Binder callback stub (what a bound Play Store service answers through).
package playcore;

public abstract class CallbackStub {
}
