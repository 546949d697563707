/*
 * Wraps a CompletableFuture, so only the first setResult or setException takes effect and later
 * calls are ignored. getResult blocks until one of them has run, with no timeout of its own.
 */
package tasks.continuation;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

/**
 * Completed once, with a result or with an exception; the first completion wins.
 */
public final class CompletionSource<TResult> {
	private final CompletableFuture<TResult> future = new CompletableFuture<>();

	public void setResult(TResult result) {
		future.complete(result);
	}

	public void setException(Exception exception) {
		future.completeExceptionally(exception);
	}

	/**
	 * Waits for completion; an exception it was completed with comes back as the cause of an
	 * ExecutionException.
	 */
	public TResult getResult() throws InterruptedException, ExecutionException {
		// Blocks the calling thread, so it must not be called on a thread that the completion
		// itself needs.
		return future.get();
	}
}
