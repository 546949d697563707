/*
 * Gets the whole finished task, so a continuation reads task.result; it either returns its own
 * value or throws.
 */
package common.internal;

import tasks.continuation.CompletedTask;

/**
 * Work that follows a task: given the completed task, returns its own result or throws.
 */
public interface Continuation<TResult, TContinuationResult> {
	TContinuationResult then(CompletedTask<TResult> task) throws Exception;
}
