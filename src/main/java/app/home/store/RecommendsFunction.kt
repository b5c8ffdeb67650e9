package app.home.store

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Callable reference bound to the fragment. The name and JVM signature must match
 * setupMoreRecommends.
 */
class RecommendsFunction(fragment: NovelStoreFragment) :
    FunctionReference(1, fragment), Function1<List<*>, Unit> {
    override fun invoke(p1: List<*>) {
        (receiver as NovelStoreFragment).setupMoreRecommends(p1)
    }

    override fun getName(): String =
        "setupMoreRecommends"

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(NovelStoreFragment::class.java)

    override fun getSignature(): String =
        "setupMoreRecommends(Ljava/util/List;)V"
}
