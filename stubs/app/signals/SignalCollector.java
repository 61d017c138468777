// Stand-in for the ads SDK's signal collector (resultQueue = the signals gathered so far).
package app.signals;

import ads.component.ResultQueue;

public final class SignalCollector {
    public final ResultQueue resultQueue = new ResultQueue();
}
