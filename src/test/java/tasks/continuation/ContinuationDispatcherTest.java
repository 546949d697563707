/*
 * Drives ContinuationDispatcher directly with the common ForkJoinPool as its executor, checking
 * that both a returned value and a thrown exception end up in the CompletionSource. The timeouts
 * stop a test whose getResult would otherwise wait forever.
 */
package tasks.continuation;

import static org.junit.Assert.*;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ForkJoinPool;

import org.junit.Test;

public class ContinuationDispatcherTest {

	@Test(timeout = 10000)
	public void onCompleteRunsTheContinuationAndCompletesTheSource() throws Exception {
		CompletionSource<Integer> source = new CompletionSource<>();
		new ContinuationDispatcher<String, Integer>(ForkJoinPool.commonPool(), task -> task.result.length(), source)
				.onComplete(new CompletedTask<>("four"));
		// "four".length() is 4; getResult blocks until the pool thread has completed the source.
		assertEquals(Integer.valueOf(4), source.getResult());
	}

	@Test(timeout = 10000)
	public void exceptionThrownByTheContinuationCompletesTheSource() throws Exception {
		IllegalStateException failure = new IllegalStateException("no result");
		CompletionSource<Integer> source = new CompletionSource<>();
		new ContinuationDispatcher<String, Integer>(ForkJoinPool.commonPool(), task -> {
			throw failure;
		}, source).onComplete(new CompletedTask<>("four"));
		try {
			source.getResult();
			fail();
		} catch (ExecutionException e) {
			// The same exception instance arrives as the cause of the ExecutionException.
			assertSame(failure, e.getCause());
		}
	}
}
