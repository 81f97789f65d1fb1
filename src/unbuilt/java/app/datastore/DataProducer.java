/*
 * Adapts a UnaryFunction to the DataHandler interface: produce passes each request straight to the
 * function and returns its result. The function is checked at construction and never changes
 * afterwards.
 */
package app.datastore;

import app.stdlib.Intrinsics;

import app.functions.UnaryFunction;

import app.callbacks.DataHandler;

import app.callbacks.DataRequest;

public final class DataProducer implements DataHandler {
    public final UnaryFunction produceNewData;

    @Override
    public final Object produce(DataRequest request) {
        return this.produceNewData.invoke(request);
    }

    public DataProducer(UnaryFunction produceNewData) {
        Intrinsics.checkNotNullParameter(produceNewData, "produceNewData");
        this.produceNewData = produceNewData;
    }
}
