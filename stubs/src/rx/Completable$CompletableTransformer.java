package rx;

import rx.functions.Func1;

/**
 * Stand-in for RxJava 1.1's Completable.CompletableTransformer, which RxJava 1.2 renamed to
 * Completable.Transformer. rxlifecycle 0.6.1 was built against 1.1 and implements it in its
 * transformers, so without this bindToLifecycle() fails with NoClassDefFoundError on RxJava 1.3.8
 * (RxJava 1.1 itself does not start under Robolectric's SDK 35).
 */
public interface Completable$CompletableTransformer extends Func1<Completable, Completable> {
}
