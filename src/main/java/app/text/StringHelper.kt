/*
 * Collects stateless static helpers that build text, do fixed Int and Float arithmetic, fill maps
 * and wrap RxJava streams; @JvmStatic lets Java call each one as a plain static method. The text
 * helpers append their arguments in the order given, and most turn a null String? or Any? into the
 * text "null" through append or +. The two Rx wrappers compose a stream with a transformer taken
 * from a DataRepository's ErrorHandler.
 */
package app.text

import androidx.recyclerview.widget.RecyclerView
import app.data.DataRepository
import app.widget.StatusViewBuilder
import androidx.fragment.app.Fragment
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestOptions
import com.squareup.moshi.JsonReader
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import org.xmlpull.v1.XmlPullParser

/** Shared helpers for building strings and for small calculations. */
object StringHelper {
    /**
     * Shifts value by offset, scales it, then adds addend: 5, 1, 2, 3 gives (5 − 1) × 2 + 3 = 11.
     */
    @JvmStatic
    fun subtractMultiplyAdd(value: Float, offset: Float, factor: Float, addend: Float): Float {
        return (value - offset) * factor + addend
    }

    /**
     * The addend goes in before the final scaling: 2, 3, 1, 4 gives (2 × 3 + 1) × 4 = 28. Int
     * overflow wraps without error.
     */
    @JvmStatic
    fun multiplyAddMultiply(first: Int, second: Int, addend: Int, factor: Int): Int {
        return (first * second + addend) * factor
    }

    /**
     * Counts the characters of value's string form; a null value renders as "null", so it counts 4
     * before addend.
     */
    @JvmStatic
    fun stringLengthPlus(value: Any?, addend: Int): Int {
        return value.toString().length + addend
    }

    /**
     * Stores only the pair's second element under key, replacing any earlier entry. The returned
     * first + second depends on neither the map nor the pair.
     */
    @JvmStatic
    fun putSecondAndSum(pair: Pair<*, *>, map: MutableMap<in Any?, in Any?>, key: Any?, first: Int, second: Int): Int {
        map[key] = pair.second
        return first + second
    }

    /**
     * value is the drawable resource id that Glide shows when a load with these options fails.
     */
    @JvmStatic
    fun sizedRequestOptions(value: Int): BaseRequestOptions<*> {
        return RequestOptions().error(value)
    }

    /**
     * Throws IllegalStateException naming expression if observable is null; otherwise emissions
     * are delivered on the Android main thread, and the subscribe thread stays as it was.
     */
    @JvmStatic
    fun <T> subscribeOnIo(observable: Observable<T>?, expression: String?): Observable<T> {
        Intrinsics.checkExpressionValueIsNotNull(observable, expression)
        return observable!!.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Composes source with the Single transformer of the same ErrorHandler that DataRepository
     * gives its remote and whose login-expired stream clears the stored authorization.
     */
    @JvmStatic
    fun <T> withFactory(repository: DataRepository, source: Single<T>): Single<T> {
        return source.compose(repository.transformer.flowableErrorTransformer())
    }

    // The Observable form of withFactory.
    @JvmStatic
    fun <T> bindRepositoryResult(repository: DataRepository, source: Observable<T>): Observable<T> {
        return source.compose(repository.transformer.observableErrorTransformer())
    }

    /**
     * An index outside 0 until sequence.length throws before function runs; otherwise function's
     * result is returned unchanged.
     */
    @JvmStatic
    fun invokeOnCharAt(sequence: CharSequence, index: Int, function: (Char) -> Any?): Any? {
        return function.invoke(sequence[index])
    }

    /**
     * capacity only sizes the initial buffer, and longer text still fits because StringBuilder
     * grows. A null prefix with 7 gives "null7".
     */
    @JvmStatic
    fun concatIntWithCapacity(capacity: Int, prefix: String?, value: Int): String {
        return StringBuilder(capacity).append(prefix).append(value).toString()
    }

    /**
     * Writes prefix, first, infix and second in that order: "w=", 3, ",h=", 4 gives "w=3,h=4".
     */
    @JvmStatic
    fun concatIntsWithCapacity(capacity: Int, prefix: String?, first: Int, infix: String?, second: Int): String {
        return StringBuilder(capacity).append(prefix).append(first).append(infix).append(second).toString()
    }

    @JvmStatic
    fun concatWithCapacity(capacity: Int, prefix: String?, suffix: String?): String {
        return StringBuilder(capacity).append(prefix).append(suffix).toString()
    }

    @JvmStatic
    fun concatThreeWithCapacity(capacity: Int, first: String?, second: String?, third: String?): String {
        return StringBuilder(capacity).append(first).append(second).append(third).toString()
    }

    /**
     * Appends a space, then the view, its adapter, layout manager and context as toString text; a
     * missing adapter or layout manager prints as null. The caller's builder is changed as well as
     * read.
     */
    @JvmStatic
    fun appendRecyclerViewInfo(view: RecyclerView, stringBuilder: StringBuilder): String {
        stringBuilder.append(" $view, adapter:${view.adapter}, layout:${view.layoutManager}, context:${view.context}")
        return stringBuilder.toString()
    }

    /**
     * The steps run in order: read textResId, check it, show it as the empty state at index, then
     * read and return resultResId. The returned text is therefore not the shown one.
     */
    @JvmStatic
    fun loadStringAndNotify(host: Fragment, textResId: Int, expression: String?, viewBuilder: StatusViewBuilder, index: Int, resultResId: Int): String {
        val string = host.getString(textResId)
        Intrinsics.checkExpressionValueIsNotNull(string, expression)
        viewBuilder.showEmpty(index, string)
        return host.getString(resultResId)
    }

    /**
     * Appends the reader's current JSON path, such as $.items[2], which names the place the reader
     * has reached.
     */
    @JvmStatic
    fun appendPath(item: JsonReader, stringBuilder: StringBuilder): String {
        stringBuilder.append(item.path)
        return stringBuilder.toString()
    }

    /**
     * Writes the simple name twice, c after the first copy and c2 after the second: String, "<",
     * ">" gives "String<String>".
     */
    @JvmStatic
    fun appendClassNames(cls: Class<*>, stringBuilder: StringBuilder, c: String?, c2: String?): String {
        stringBuilder.append(cls.simpleName)
        stringBuilder.append(c)
        stringBuilder.append(cls.simpleName)
        stringBuilder.append(c2)
        return stringBuilder.toString()
    }

    /**
     * enum.toString() is the constant's name unless the enum overrides it; c and c2 follow it
     * directly.
     */
    @JvmStatic
    fun appendEnum(enum: Enum<*>, stringBuilder: StringBuilder, c: String?, c2: String?): String {
        stringBuilder.append(enum.toString())
        stringBuilder.append(c)
        stringBuilder.append(c2)
        return stringBuilder.toString()
    }

    /**
     * Appends the Kotlin class reference of obj's runtime type, not obj's own value.
     */
    @JvmStatic
    fun appendKotlinClass(obj: Any, stringBuilder: StringBuilder): String {
        stringBuilder.append(obj::class)
        return stringBuilder.toString()
    }

    /**
     * Kotlin's String?.plus renders a null c as "null": null, 5 gives "null5".
     */
    @JvmStatic
    fun concatInt(c: String?, n: Int): String {
        return c + n
    }

    @JvmStatic
    fun concatIntWithSuffix(c: String?, n: Int, c2: String?): String {
        return c + n + c2
    }

    @JvmStatic
    fun concatLong(c: String?, value: Long): String {
        return c + value
    }

    /**
     * obj is rendered through its toString, or as "null"; ErrorConsumer builds its log line with
     * this.
     */
    @JvmStatic
    fun concatObject(c: String?, obj: Any?): String {
        return c + obj
    }

    @JvmStatic
    fun concatObjectWithSuffix(c: String?, obj: Any?, c2: String?): String {
        return c + obj + c2
    }

    /**
     * Unlike concat, a null c reaches StringBuilder's String constructor, which throws
     * NullPointerException instead of writing "null".
     */
    @JvmStatic
    fun concatWithBuilder(c: String?, c2: String?): String {
        return StringBuilder(c).append(c2).toString()
    }

    @JvmStatic
    fun concatThree(c: String?, c2: String?, c3: String?): String {
        return c + c2 + c3
    }

    /**
     * The builder keeps n and c after this call, and the returned text is its whole content, not
     * just the added part.
     */
    @JvmStatic
    fun appendIntAndBuild(stringBuilder: StringBuilder, n: Int, c: String?): String {
        stringBuilder.append(n)
        stringBuilder.append(c)
        return stringBuilder.toString()
    }

    /**
     * The second argument is a single Char: obj "x", '!' appends "x!".
     */
    @JvmStatic
    fun appendWithCharAndBuild(stringBuilder: StringBuilder, obj: Any?, c: Char): String {
        stringBuilder.append(obj)
        stringBuilder.append(c)
        return stringBuilder.toString()
    }

    @JvmStatic
    fun appendObjectAndBuild(stringBuilder: StringBuilder, obj: Any?, c: String?): String {
        stringBuilder.append(obj)
        stringBuilder.append(c)
        return stringBuilder.toString()
    }

    @JvmStatic
    fun appendStringsAndBuild(stringBuilder: StringBuilder, c: String?, c2: String?): String {
        stringBuilder.append(c)
        stringBuilder.append(c2)
        return stringBuilder.toString()
    }

    /**
     * getName gives null when the parser is not on a tag or entity reference, and append writes
     * that as "null".
     */
    @JvmStatic
    fun appendParserName(xmlPullParser: XmlPullParser, stringBuilder: StringBuilder): String {
        stringBuilder.append(xmlPullParser.name)
        return stringBuilder.toString()
    }

    @JvmStatic
    fun appendPositionDescription(xmlPullParser: XmlPullParser, stringBuilder: StringBuilder, c: String?): String {
        stringBuilder.append(xmlPullParser.positionDescription)
        stringBuilder.append(c)
        return stringBuilder.toString()
    }

    /**
     * Starts a fresh builder holding just c, for callers that keep appending.
     */
    @JvmStatic
    fun builderOfChar(c: Char): StringBuilder {
        return StringBuilder().append(c)
    }

    @JvmStatic
    fun builderWithCapacity(capacity: Int, c: String?, c2: String?, c3: String?, c4: String?): StringBuilder {
        return StringBuilder(capacity).append(c).append(c2).append(c3).append(c4)
    }

    @JvmStatic
    fun builderOfString(c: String?): StringBuilder {
        return StringBuilder().append(c)
    }

    // The names the callers use for builderOfString and concatInt.
    @JvmStatic
    fun newBuilderFrom(c: String?): StringBuilder = builderOfString(c)

    /**
     * Another name for builderOfString; it behaves the same as newBuilderFrom.
     */
    @JvmStatic
    fun newBuilder(c: String?): StringBuilder = builderOfString(c)

    @JvmStatic
    fun concatStringInt(c: String?, n: Int): String = concatInt(c, n)

    /**
     * Returns the builder unfinished so callers can add more: "a", 1, "b", 2, "c" holds "a1b2c".
     */
    @JvmStatic
    fun builderWithInts(c: String?, n: Int, c2: String?, n2: Int, c3: String?): StringBuilder {
        return StringBuilder().append(c).append(n).append(c2).append(n2).append(c3)
    }

    /**
     * Returns the same list instance it stores under key, replacing any earlier value, so items
     * added later show through the map.
     */
    @JvmStatic
    fun putNewList(map: MutableMap<in Any?, in Any?>, key: Any?): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        map[key] = list
        return list
    }

    /**
     * Returns nothing; the caller's builder is the only place the four appended values end up.
     */
    @JvmStatic
    fun appendAll(stringBuilder: StringBuilder, c: String?, c2: String?, c3: String?, c4: String?) {
        stringBuilder.append(c)
        stringBuilder.append(c2)
        stringBuilder.append(c3)
        stringBuilder.append(c4)
    }

    /**
     * Reads one boolean out of the packed flags integer at the field's own bit position;
     * expression names the value in the not-null error.
     */
    @JvmStatic
    fun flagValue(booleanFlagField: Flags.BooleanFlagField, flags: Int, expression: String?): Boolean {
        val value = booleanFlagField.get(flags)
        Intrinsics.checkExpressionValueIsNotNull(value, expression)
        return value
    }

    /**
     * Multiplying before dividing truncates only once: 7, 3, 2, 1 gives 21 / 2 + 1 = 11. A zero
     * divisor throws ArithmeticException.
     */
    @JvmStatic
    fun multiplyDivideAdd(first: Int, second: Int, divisor: Int, addend: Int): Int {
        return first * second / divisor + addend
    }

    @JvmStatic
    fun concat(c: String?, c2: String?): String {
        return c + c2
    }

    /**
     * Returns the builder rather than a string: "id=", 4, ";" holds "id=4;".
     */
    @JvmStatic
    fun builderWithInt(c: String?, n: Int, c2: String?): StringBuilder {
        return StringBuilder().append(c).append(n).append(c2)
    }

    @JvmStatic
    fun builderWithObject(c: String?, obj: Any?, c2: String?): StringBuilder {
        return StringBuilder().append(c).append(obj).append(c2)
    }

    @JvmStatic
    fun builderOfThree(c: String?, c2: String?, c3: String?): StringBuilder {
        return StringBuilder().append(c).append(c2).append(c3)
    }

    // Builds the text without keeping it.
    @JvmStatic
    fun discardConcatWithCapacity(capacity: Int, c: String?, c2: String?) {
        StringBuilder(capacity).append(c).append(c2).toString()
    }

    // Builds the text without keeping it.
    @JvmStatic
    fun discardConcatInt(c: String?, n: Int) {
        val text = c + n
    }

    // Builds the text without keeping it.
    @JvmStatic
    fun discardConcatObject(c: String?, obj: Any?) {
        val text = c + obj
    }

    /**
     * Int.hashCode() returns the number itself, so this is n + n2 + n3 + n4 with wrap-around: 1,
     * 2, 3, 4 gives 10.
     */
    @JvmStatic
    fun mappedSum(n: Int, n2: Int, n3: Int, n4: Int): Int {
        return n.hashCode() + n2 + n3 + n4
    }

    /**
     * Returns the builder holding c then c2, so callers can append further before taking the text.
     */
    @JvmStatic
    fun builderOfTwo(c: String?, c2: String?): StringBuilder {
        return StringBuilder().append(c).append(c2)
    }
}
