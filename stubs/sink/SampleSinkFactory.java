// Stand-in for the factory of sample sinks that app.support.AppUtils implements.
package sink;

public interface SampleSinkFactory {
    SampleSink createBuffer(int dataType);
}
