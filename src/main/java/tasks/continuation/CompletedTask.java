/*
 * Immutable holder passed to listeners and continuations; nothing checks whether the result is
 * null.
 */
package tasks.continuation;

/**
 * A finished task, holding its result.
 */
public final class CompletedTask<TResult> {
	public final TResult result;

	public CompletedTask(TResult result) {
		this.result = result;
	}
}
