// Stand-in for Huawei HMS (game and sign-in services are not rebuilt).
package com.huawei.hmf.tasks;

/**
 * An already finished task: each listener that matches its outcome is called at once.
 */
public class Task<T> {
    private final T result;
    private final Exception error;

    public Task(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    /**
     * Calls the listener inline, unlike HMS, which delivers it asynchronously.
     */
    public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
        if (error == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (error != null) {
            listener.onFailure(error);
        }
        return this;
    }
}
