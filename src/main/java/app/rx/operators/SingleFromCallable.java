/*
 * Runs the callable synchronously on the subscribing thread, once per subscription, and emits its
 * result, checking for disposal at each step.
 */
package app.rx.operators;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposables;

import java.util.concurrent.Callable;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;

public final class SingleFromCallable<T> extends Single<T> {

    final Callable<? extends T> callable;

    public SingleFromCallable(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        Disposable d = Disposables.empty();
        observer.onSubscribe(d);
        // An observer that disposes inside onSubscribe prevents the callable from running at all.
        if (d.isDisposed()) {
            return;
        }

        T value;

        try {
            // A null result fails with a NullPointerException through the catch below.
            value = ObjectHelper.requireNonNull(callable.call(), "The callable returned a null value");
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            // A failure after disposal goes to RxJavaPlugins.onError rather than to the observer.
            if (!d.isDisposed()) {
                observer.onError(ex);
            } else {
                RxJavaPlugins.onError(ex);
            }
            return;
        }

        // A value produced after disposal is dropped silently, unlike an error.
        if (!d.isDisposed()) {
            observer.onSuccess(value);
        }
    }
}
