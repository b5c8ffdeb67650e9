/*
 * Wraps NovelStoreFragment.onLoadMoreFailed as a one-argument Kotlin function reference. A String
 * passed to invoke goes to that method on the bound fragment, while name, owner and signature
 * describe the method for reflection.
 */
package app.home.store

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Callable reference bound to the fragment. The name and JVM signature must match onLoadMoreFailed.
 */
class ErrorFunction(fragment: NovelStoreFragment) :
    FunctionReference(1, fragment), Function1<String, Any?> {
    override fun invoke(p1: String): Any? {
        return (receiver as NovelStoreFragment).onLoadMoreFailed(p1)
    }

    override val name: String
        get() = "onLoadMoreFailed"

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(NovelStoreFragment::class.java)

    override fun getSignature(): String =
        "onLoadMoreFailed(Ljava/lang/String;)V"
}
