/*
 * Keeps observers in insertion order without duplicates; addObserver returns false for an already
 * registered observer.
 */
package com.android.launcher3;

import java.util.LinkedHashSet;

public abstract class ObservableSource<S> extends BaseObservable {
  public final LinkedHashSet<Observer<S>> observers = new LinkedHashSet<>();
  public boolean addObserver(Observer<S> observer) {
    return observers.add(observer);
  }
}
