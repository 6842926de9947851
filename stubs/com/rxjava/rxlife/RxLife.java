// Stand-in for RxLife (com.github.liujingxing.rxlife, not served): delivers on the main thread
// and drops what arrives once the owner is destroyed.
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableConverter;

public class RxLife {

    public static <T> ObservableConverter<T, Observable<T>> toMain(LifecycleOwner owner) {
        return upstream -> upstream.observeOn(AndroidSchedulers.mainThread())
                .filter(item -> isAlive(owner))
                .onErrorResumeNext(e -> isAlive(owner) ? Observable.error(e) : Observable.empty());
    }

    private static boolean isAlive(LifecycleOwner owner) {
        return owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
    }
}
