/*
 * Receives each result that EngineerSubscriber forwards from onNext.
 */
package com.cm.engineer51.subscribers;

public interface SubscriberOnNextListener<T> {
    void onNext(T t);
}
