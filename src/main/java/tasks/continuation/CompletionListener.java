/*
 * Callback that receives the finished-task wrapper, not the bare result.
 */
package tasks.continuation;

/**
 * Told when a task completes.
 */
public interface CompletionListener<TResult> {
	void onComplete(CompletedTask<TResult> task);
}
