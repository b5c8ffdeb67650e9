package app.bookstore.feed

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/** Bound reference to [StoreFragment.onLoadMoreFailed]. */
class SetupMoreErrorReference(fragment: StoreFragment) : FunctionReference(1, fragment), Function1<String, Any?> {

    /**
     * The receiver is the fragment given to the constructor; arity 1 matches this single String
     * argument.
     */
    override fun invoke(p1: String): Any? {
        return (receiver as StoreFragment).onLoadMoreFailed(p1)
    }

    override val name: String
        get() = "onLoadMoreFailed"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(StoreFragment::class.java)
    }

    /**
     * JVM descriptor for one String parameter and a void return; it must follow onLoadMoreFailed's
     * signature.
     */
    override fun getSignature(): String {
        return "onLoadMoreFailed(Ljava/lang/String;)V"
    }
}
