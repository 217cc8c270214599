/*
 * Turns an error from the source into a success value, taken from fallbackFunction when one is set
 * and otherwise from defaultValue. Success and subscription pass through unchanged.
 */
package app.rx.operators;

import io.reactivex.functions.Function;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;

public final class SingleOnErrorReturn<T> extends Single<T> {
    final T defaultValue;
    final Function<? super Throwable, ? extends T> fallbackFunction;
    final SingleSource<? extends T> source;

    public SingleOnErrorReturn(SingleSource<? extends T> source, Function<? super Throwable, ? extends T> fallbackFunction, T defaultValue) {
        this.source = source;
        this.fallbackFunction = fallbackFunction;
        this.defaultValue = defaultValue;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        this.source.subscribe(new OnErrorReturnObserver(observer));
    }

    final class OnErrorReturnObserver implements SingleObserver<T> {
        private final SingleObserver<? super T> downstream;

        OnErrorReturnObserver(SingleObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        public void onSubscribe(Disposable d) {
            this.downstream.onSubscribe(d);
        }

        public void onSuccess(T value) {
            this.downstream.onSuccess(value);
        }

        public void onError(Throwable e) {
            T v;

            // fallbackFunction takes priority: when it is non-null, defaultValue is ignored, even
            // if the function returns null.
            if (SingleOnErrorReturn.this.fallbackFunction != null) {
                try {
                    v = SingleOnErrorReturn.this.fallbackFunction.apply(e);
                } catch (Throwable e2) {
                    // A throwing fallback reports both the source error and its own failure as one
                    // CompositeException; fatal ones are rethrown.
                    Exceptions.throwIfFatal(e2);
                    this.downstream.onError(new CompositeException(e, e2));
                    return;
                }
            } else {
                v = SingleOnErrorReturn.this.defaultValue;
            }

            // A null replacement never reaches onSuccess. With no function and a null
            // defaultValue, the observer gets a NullPointerException whose cause is the original
            // error. With defaultValue 0 and no function, an error becomes onSuccess(0).
            if (v == null) {
                NullPointerException t = new NullPointerException("Value supplied was null");
                t.initCause(e);
                this.downstream.onError(t);
                return;
            }

            this.downstream.onSuccess(v);
        }
    }
}
