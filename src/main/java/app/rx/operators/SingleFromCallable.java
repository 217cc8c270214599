package app.rx.operators;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposables;

import java.util.concurrent.Callable;

import yd.b_2;

public final class SingleFromCallable<T> extends Single<T> {

    final Callable<? extends T> callable;

    public SingleFromCallable(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        b_2 d = Disposables.b();
        // onSubscribe comes first so the observer can dispose before the callable runs. The check
        // that follows then skips the call.
        observer.onSubscribe(d);
        if (d.isDisposed()) {
            return;
        }

        T value;

        try {
            value = de.a_2.e(callable.call(), "The callable returned a null value");
        } catch (Throwable ex) {
            zd.a_2.b(ex);
            // A failure after disposal goes to qe.a_2.t rather than to the observer.
            if (!d.isDisposed()) {
                observer.onError(ex);
            } else {
                qe.a_2.t(ex);
            }
            return;
        }

        // A value produced after disposal is dropped.
        if (!d.isDisposed()) {
            observer.onSuccess(value);
        }
    }
}
