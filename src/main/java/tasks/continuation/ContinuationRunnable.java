/*
 * Runs a dispatcher's continuation on a finished task and completes the dispatcher's source with
 * its value or its exception. Anything caught as an Exception reaches the thread waiting in
 * getResult; an Error is not caught, and the source then stays uncompleted.
 */
package tasks.continuation;

final class ContinuationRunnable<TResult, TContinuationResult> implements Runnable {
	public final ContinuationDispatcher<TResult, TContinuationResult> dispatcher;
	public final CompletedTask<TResult> task;

	ContinuationRunnable(ContinuationDispatcher<TResult, TContinuationResult> dispatcher, CompletedTask<TResult> task) {
		this.dispatcher = dispatcher;
		this.task = task;
	}

	@Override
	public void run() {
		try {
			dispatcher.source.setResult(dispatcher.continuation.then(task));
		} catch (Exception e) {
			dispatcher.source.setException(e);
		}
	}
}
