/*
 * Wraps a Single to run an action on each success value after the observer has received it; errors
 * pass through untouched. The observer sits between upstream and downstream as the Disposable, so
 * disposing from downstream reaches the source.
 */
package app.rx.operators;

import io.reactivex.functions.Consumer;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.exceptions.Exceptions;

public final class SingleDoOnSuccess<T> extends Single<T> {

    final SingleSource<T> source;

    final Consumer<? super T> onSuccessAction;

    public SingleDoOnSuccess(SingleSource<T> source, Consumer<? super T> onSuccessAction) {
        this.source = source;
        this.onSuccessAction = onSuccessAction;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(new DoOnSuccessObserver<T>(observer, onSuccessAction));
    }

    /**
     * Static nested class, so it gets the action through its constructor rather than from the
     * enclosing operator.
     */
    static final class DoOnSuccessObserver<T> implements SingleObserver<T>, Disposable {

        final SingleObserver<? super T> downstream;

        final Consumer<? super T> onSuccessAction;

        /**
         * Set in onSubscribe; dispose and isDisposed delegate to it.
         */
        Disposable upstream;

        DoOnSuccessObserver(SingleObserver<? super T> actual, Consumer<? super T> onSuccessAction) {
            this.downstream = actual;
            this.onSuccessAction = onSuccessAction;
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // DisposableHelper.validate refuses a second onSubscribe and disposes the new
            // Disposable, so upstream is set only once. Downstream is handed this wrapper rather
            // than d.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            downstream.onSuccess(value);

            // The action runs after delivery, so its failure can no longer reach the observer and
            // goes to RxJavaPlugins.onError instead.
            try {
                onSuccessAction.accept(value);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins.onError(ex);
            }
        }

    }

}
