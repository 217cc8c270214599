/*
 * Fails every subscriber with a Throwable obtained by calling the supplier anew for each
 * subscription. It is delivered through EmptyDisposable, so onSubscribe comes before onError.
 */
package app.rx.operators;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

import java.util.concurrent.Callable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;

public final class SingleErrorCallable<T> extends Single<T> {
    final Callable<? extends Throwable> throwableSupplier;

    public SingleErrorCallable(Callable<? extends Throwable> errorSupplier) {
        this.throwableSupplier = errorSupplier;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        Throwable error;

        try {
            error = ObjectHelper.requireNonNull(throwableSupplier.call(), "Callable returned null throwable. Null values are generally not allowed in 2.x operators and sources.");
        } catch (Throwable t) {
            // If the supplier throws, that Throwable becomes the error. If it is fatal,
            // throwIfFatal rethrows it and nothing is delivered.
            error = t;
            Exceptions.throwIfFatal(t);
        }

        EmptyDisposable.error(error, observer);
    }

}
