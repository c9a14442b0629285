/*
 * Single-method callback that hands an asynchronous result of type T back to the caller.
 */
package sydelix.gpwallet.pay;

public interface DataListener<T> {
    void onComplete(T t);
}
