package app.bookstore.feed

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/** Bound reference to [StoreFragment.appendBooks]. */
class SetupMoreRecommendsReference(fragment: StoreFragment) : FunctionReference(1, fragment), Function1<List<*>, Any?> {

    /**
     * The receiver is the fragment given to the constructor; arity 1 matches this single List
     * argument.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: List<*>): Any? {
        return (receiver as StoreFragment).appendBooks(p1 as List<app.model.Book>)
    }

    override val name: String
        get() = "appendBooks"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(StoreFragment::class.java)
    }

    /**
     * JVM descriptor for one List parameter and a void return; it must follow
     * appendBooks's signature.
     */
    override fun getSignature(): String {
        return "appendBooks(Ljava/util/List;)V"
    }
}
