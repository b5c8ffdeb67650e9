/*
 * Outcome of a task request; the finishIds list is taken but not kept.
 */
package app.model

class TaskResult(
    val code: Int,
    val message: String,
    val success: Boolean,
    finishIds: List<Int>,
)
