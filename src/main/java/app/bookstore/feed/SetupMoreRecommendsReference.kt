package app.bookstore.feed

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/** Bound reference to [StoreFragment.setupMoreRecommends]. */
class SetupMoreRecommendsReference(fragment: StoreFragment) : FunctionReference(1, fragment), Function1<List<*>, Unit> {

    /**
     * The receiver is the fragment given to the constructor; arity 1 matches this single List
     * argument.
     */
    override fun invoke(p1: List<*>) {
        (receiver as StoreFragment).setupMoreRecommends(p1)
    }

    override val name: String
        get() = "setupMoreRecommends"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(StoreFragment::class.java)
    }

    /**
     * JVM descriptor for one List parameter and a void return; it must follow
     * setupMoreRecommends's signature.
     */
    override fun getSignature(): String {
        return "setupMoreRecommends(Ljava/util/List;)V"
    }
}
