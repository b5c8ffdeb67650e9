/*
 * Pairs a ResourceState with optional data. The companion factories set data only for success and
 * leave it null for loading, idle and error.
 */
package app.reader.util

/**
 * 资源组件
 */
data class ComponentResource<out T>(
    val state: ResourceState,
    val data: T?
) {
    companion object {
        fun <T> loading() = ComponentResource<T>(ResourceState.Loading, null)

        fun <T> idle() = ComponentResource<T>(ResourceState.Idle, null)

        fun <T> error(code: Int, desc: String) = ComponentResource<T>(
                ResourceState.Error(code, desc),
                null
        )

        fun <T> success(data: T) = ComponentResource(ResourceState.Success, data)
    }
}
