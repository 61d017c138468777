/*
 * One class serves several small factory and helper roles by implementing each callback interface
 * with a short method, and three shared static instances of it are exposed. Each method is
 * independent and keeps no instance state; only the static pool fields and sharedHelper are
 * shared.
 */
package integrity;

import app.support.DefaultSettings;
import app.support.SettingsHolder;
import app.support.ValueSupplier;

import ads.component.DefaultTransformer;
import ads.component.EventListener;
import ads.component.ObjectPool;
import ads.component.Releasable;
import ads.component.ResourceHandler;
import ads.component.SharedHelper;
import ads.component.Transformer;
import ads.component.TransformerFactory;
import ads.component.WorkerPool;

import java.util.concurrent.ConcurrentSkipListMap;

import config.ComponentRegistry;

import json.JsonFormatException;
import json.JsonSource;

import parser.JsonValues;
import parser.ValueParser;

public final class IntegrityServiceFactories
        implements ValueSupplier, TransformerFactory, ResourceHandler,
        EventListener, ValueParser, construction.InstanceFactory {
    public static SharedHelper sharedHelper;

    /**
     * The three instances are the same class with no fields, so they behave identically.
     */
    public static final IntegrityServiceFactories factoryInstance = new IntegrityServiceFactories();
    public static final IntegrityServiceFactories converterInstance = new IntegrityServiceFactories();
    public static final IntegrityServiceFactories readerInstance = new IntegrityServiceFactories();

    public static final ObjectPool pool = new ObjectPool(2);
    public static final WorkerPool threadPool = new WorkerPool(2);

    @Override
    public Object readIntFlag() {
        // the default settings are read before the flag value
        SettingsHolder holder = DefaultSettings.instance;
        // The cast narrows the registry value to int, and the return type Object then boxes it as
        // an Integer.
        return (int) ComponentRegistry.instance.get().value();
    }

    @Override
    public Object scaleByFloat(JsonSource reader, float value_) throws JsonFormatException {
        // Reads the next number from the reader and scales it, so a read failure propagates as
        // JsonFormatException before any multiplication.
        return JsonValues.readNumber(reader) * value_;
    }

    @Override
    public Object newConcurrentMap() {
        // Each call builds a new map with natural key ordering, so keys must be mutually
        // Comparable or insertion throws ClassCastException.
        return new ConcurrentSkipListMap();
    }

    @Override
    public void doNothing() {}

    @Override
    public void releaseResource(Object resource) {
        ((Releasable) resource).release();
    }

    @Override
    public Transformer[] createTransformers() {
        // Returns a fresh one-element array on each call, so callers never share it.
        return (Transformer[]) new Transformer[]{ new DefaultTransformer() };
    }
}
