package app.home.store

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Callable reference bound to the fragment. The name and JVM signature must match setupMoreError.
 */
class ErrorFunction(fragment: NovelStoreFragment) :
    FunctionReference(1, fragment), Function1<String, Unit> {
    override fun invoke(p1: String) {
        (receiver as NovelStoreFragment).setupMoreError(p1)
    }

    override fun getName(): String =
        "setupMoreError"

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(NovelStoreFragment::class.java)

    override fun getSignature(): String =
        "setupMoreError(Ljava/lang/String;)V"
}
