package playcore;

// Stand-in for Play Core's Binder callback stub (what a bound Play Store service answers through).
public abstract class CallbackStub {
}
