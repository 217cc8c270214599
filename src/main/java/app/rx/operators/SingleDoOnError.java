/*
 * Wraps a Single so an action sees each error before the observer does, while subscription and
 * success pass straight through. DoOnErrorObserver is an inner class and reads the action from the
 * enclosing operator.
 */
package app.rx.operators;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;

public final class SingleDoOnError<T> extends Single<T> {
    final SingleSource<T> source;
    final Consumer<? super Throwable> onErrorAction;

    public SingleDoOnError(SingleSource<T> source, Consumer<? super Throwable> onErrorAction) {
        this.source = source;
        this.onErrorAction = onErrorAction;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        this.source.subscribe(new DoOnErrorObserver(observer));
    }

    final class DoOnErrorObserver implements SingleObserver<T> {
        private final SingleObserver<? super T> downstream;

        DoOnErrorObserver(SingleObserver<? super T> actual) {
            this.downstream = actual;
        }

        @Override
        public void onSubscribe(Disposable d) {
            this.downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(T value) {
            this.downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
            // The original error is delivered unchanged unless the action itself fails.
            Throwable ex = e;

            try {
                SingleDoOnError.this.onErrorAction.accept(e);
            } catch (Throwable ex2) {
                // Fatal errors are rethrown; any other failure of the action is merged with the
                // original. For example, an IOException from the source and an
                // IllegalStateException from the action reach the observer as one
                // CompositeException holding both.
                Exceptions.throwIfFatal(ex2);
                ex = new CompositeException(e, ex2);
            }

            this.downstream.onError(ex);
        }
    }
}
