package app.bookstore.feed

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/** Bound reference to [StoreFragment.setupMoreError]. */
class SetupMoreErrorReference(fragment: StoreFragment) : FunctionReference(1, fragment), Function1<String, Unit> {

    /**
     * The receiver is the fragment given to the constructor; arity 1 matches this single String
     * argument.
     */
    override fun invoke(p1: String) {
        (receiver as StoreFragment).setupMoreError(p1)
    }

    override val name: String
        get() = "setupMoreError"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(StoreFragment::class.java)
    }

    /**
     * JVM descriptor for one String parameter and a void return; it must follow setupMoreError's
     * signature.
     */
    override fun getSignature(): String {
        return "setupMoreError(Ljava/lang/String;)V"
    }
}
