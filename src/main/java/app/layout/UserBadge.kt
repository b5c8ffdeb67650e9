/*
 * Bundles four nullable CommonResult values for pay, feedback, daily task and message.
 */
package app.layout

data class UserBadge (val pay: CommonResult?, val feedback: CommonResult?, val taskDaily: CommonResult?, val message: CommonResult?)
