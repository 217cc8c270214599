package app.rx.operators;

import be.g_2;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import yd.b_2;

import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Passes every signal through unchanged and runs onSuccessAction only after the value has been
 * delivered downstream.
 */
public final class SingleDoOnSuccess<T> extends Single<T> {

    final SingleSource<T> source;

    final g_2<? super T> onSuccessAction;

    public SingleDoOnSuccess(SingleSource<T> source, g_2<? super T> onSuccessAction) {
        this.source = source;
        this.onSuccessAction = onSuccessAction;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(new DoOnSuccessObserver<T>(observer, onSuccessAction));
    }

    static final class DoOnSuccessObserver<T> implements SingleObserver<T>, b_2 {

        final SingleObserver<? super T> downstream;

        final g_2<? super T> onSuccessAction;

        b_2 upstream;

        DoOnSuccessObserver(SingleObserver<? super T> actual, g_2<? super T> onSuccessAction) {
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
        public void onSubscribe(b_2 d) {
            // DisposableHelper.validate rejects a second onSubscribe and keeps the first upstream.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                // Downstream gets this wrapper, so its dispose reaches upstream. dispose and
                // isDisposed need upstream to be set here first.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            downstream.onSuccess(value);

            // The action runs after delivery, so its failure can no longer reach the observer and
            // goes to qe.a_2.t instead.
            try {
                onSuccessAction.accept(value);
            } catch (Throwable ex) {
                zd.a_2.b(ex);
                qe.a_2.t(ex);
            }
        }

    }

}
