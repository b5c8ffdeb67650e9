/*
 * Wraps NovelStoreFragment.appendItems as a one-argument function reference. invoke casts the list
 * to List<Book> without checking its elements and calls appendItems on the bound fragment, while
 * name, owner and signature describe that method.
 */
package app.home.store

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Callable reference bound to the fragment. The name and JVM signature must match
 * appendItems.
 */
class RecommendsFunction(fragment: NovelStoreFragment) :
    FunctionReference(1, fragment), Function1<List<*>, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: List<*>): Any? {
        return (receiver as NovelStoreFragment).appendItems(p1 as List<app.model.Book>)
    }

    override val name: String
        get() = "appendItems"

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(NovelStoreFragment::class.java)

    override fun getSignature(): String =
        "appendItems(Ljava/util/List;)V"
}
