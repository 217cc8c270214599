/*
 * Observable base whose refCount wraps a connectable form of itself in ObservableRefCount and
 * passes it through RxPlugins.onAssembly.
 */
package app.reactive;

import io.reactivex.functions.Consumer;

import operators.ConnectableSource;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservablePublishAlt;
import io.reactivex.internal.operators.observable.ObservableRefCount;
import plugins.RxPlugins;
import io.reactivex.disposables.Disposable;

public abstract class RefCountableObservable<T> extends Observable<T> {
    /**
     * A ConnectableSource is first wrapped as an ObservablePublishAlt over its source and passed
     * through RxPlugins.onConnectableAssembly; any other instance is used as it is.
     */
    private RefCountableObservable<T> toConnectable() {
        if (this instanceof ConnectableSource) {
            return RxPlugins.onConnectableAssembly(new ObservablePublishAlt<>
                    (((ConnectableSource) this).source()));
        }
        return this;
    }
    public abstract void connect(Consumer<? super Disposable> connectTo);
    public Observable<T> refCount() {
        return RxPlugins.onAssembly(new ObservableRefCount<>(toConnectable()));
    }
}
