/*
 * Completion listener that hands follow-up work to an executor. onComplete wraps this dispatcher,
 * which carries the continuation and its result source, together with the finished task in a
 * ContinuationRunnable and submits it.
 */
package tasks.continuation;

import common.internal.Continuation;

import java.util.concurrent.Executor;

public final class ContinuationDispatcher<TResult, TContinuationResult> implements CompletionListener<TResult> {
	public final Executor executor;
	public final Continuation<TResult, TContinuationResult> continuation;
	public final CompletionSource<TContinuationResult> source;

	public ContinuationDispatcher(Executor executor, Continuation<TResult, TContinuationResult> continuation, CompletionSource<TContinuationResult> source) {
		super();
		this.executor = executor;
		this.continuation = continuation;
		this.source = source;
	}
	 
	@Override
	public final void onComplete(CompletedTask<TResult> task) {
		executor.execute(new ContinuationRunnable(this, task));
	}
}
