/*
 * Holds top-level helpers for the game UI. Analytics reporting sends each event to AppsFlyer,
 * YandexMetrica and the game's own server request. End-of-shift dialogs capture the current
 * screen, blur it and slide a HUD overlay in. The rest are small collection, text, number and
 * view-geometry utilities. The dialog helpers chain captureViewBitmap, blurSmall and animateFade,
 * so the root view must already be laid out with a non-zero size, and several helpers reach the
 * activity through NvUtil, so it must be set before they run.
 */
@file:JvmName("GrandWorkUtils")
package app.ui.util

import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.opengl.GLES20
import android.os.Bundle
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.grand.ui2.NoOpAltClickListener
import app.grand.ui2.NoOpClickListener
import app.grand.ui2.SlideAnimateRunnable
import app.ui.util2.HudUtils
import app.launcher.tasks.NoOpStringCallback
import app.network.request.ApiRequest
import app.network.request.ResponseCallback
import app.api.requests.AnalyticsEventRequest
import app.bridge.ipc.PacketWriter
import com.appsflyer.AppsFlyerLib
import com.telvinia.cr.R
import com.telvinia.launcher.GrandMobileApp
import com.telvinia.launcher.utils.SessionManager
import com.nvidia.devtech.NvEventQueueActivity
import com.nvidia.devtech.NvUtil
import com.yandex.metrica.YandexMetrica
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.LinkedList
import java.util.NoSuchElementException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import java.util.regex.Pattern
import java.util.zip.GZIPOutputStream
import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt
import kotlin.reflect.KClass
import net.openid.appauth.Preconditions
import org.json.JSONObject

/**
 * A process-wide context slot; nothing in this file reads or assigns it, so whoever sets it
 * decides how long the context is kept.
 */
@SuppressLint("StaticFieldLeak")
var appContext: Context? = null

fun getThemeColor(ctx: Context, colorId: Int): Int {
    return ctx.getColor(colorId)
}

/**
 * Wraps the pair as a one-entry immutable map, e.g. ("a" to 1) gives {a=1}.
 */
fun <K, V> kotlin.Pair<K, V>.toSingletonMap(): Map<K, V> {
    return Collections.singletonMap(first, second)
}

/**
 * Sends the same event to three sinks in turn: AppsFlyer, then YandexMetrica (the overload without
 * parameters when the map is null), then the server through sendAnalyticsEvent.
 */
fun reportEvent(s: String, hashMap: Map<String, Any>?) {
    AppsFlyerLib.getInstance().logEvent(GrandMobileApp.instance, s, hashMap)
    if (hashMap == null) YandexMetrica.reportEvent(s) else
        YandexMetrica.reportEvent(s, hashMap)
    // Falls back to an empty map so the server request always carries a params object.
    sendAnalyticsEvent(s, hashMap ?: hashMapOf())
}

/**
 * Creates a [Sequence] instance wrapping the specified [iterator].
 *
 * The sequence can be iterated only once.
 */
fun <K> asSequence(iterator: Iterator<K>): Sequence<K> {
    // constrainOnce makes a second iteration throw IllegalStateException instead of silently
    // yielding nothing from the already exhausted iterator.
    return Sequence { iterator }.constrainOnce()
}

/**
 * Returns a read-only list containing all elements of this sequence.
 */
fun <T> Sequence<T>.toList(): List<T> {
    val list = ArrayList<T>()
    for (item in this) {
        list.add(item)
    }
    // Sizes 0 and 1 return the shared empty list or an immutable singleton, so only results with
    // two or more elements are the mutable ArrayList itself.
    return when (list.size) {
        0 -> emptyList()
        1 -> singletonListOf(list[0])
        else -> list
    }
}

/**
 * Makes the same size-based choice as Sequence.toList; for two or more elements it copies the
 * array, so later writes to the array don't show in the list.
 */
fun <T> toListFromArray(array: Array<T>): List<T> {
    return when (array.size) {
        0 -> emptyList()
        1 -> singletonListOf(array[0])
        else -> ArrayList(array.asList())
    }
}

/**
 * Turns text with inline {RRGGBB} markers into styled HTML. Each marker sets the color for all
 * following text until the next marker, and text before the first marker is white. Newlines become
 * <br> and tabs become em spaces. For example "a{FF0000}b" gives a in ffffff and b in FF0000, and
 * a null receiver yields an empty Spanned.
 */
fun String?.htmlWithColorTags(): Spanned {
    val defaultColor = Integer.toHexString(0xFFFFFF)
    var res = ""
    val p = Pattern.compile("\\{([0-9A-Fa-f]{6})\\}")
    val text = this ?: ""
    // Split the text into plain segments and color tags, keeping the tags
    val parts = LinkedList<String>()
    val matcher = p.matcher(text)
    var lastEnd = 0
    // Collects text, marker, text, … text in order, so every marker sits in its own piece and
    // plain pieces may be empty (e.g. when two markers are adjacent).
    while (matcher.find()) {
        parts.add(text.substring(lastEnd, matcher.start()))
        parts.add(matcher.group())
        lastEnd = matcher.end()
    }
    parts.add(text.substring(lastEnd))
    val arr = parts.toTypedArray()
    var curColor = defaultColor
    for (i in arr.indices) {
        val curStr =
            arr[i].replace("\n", "<br>").replace("\t", "&emsp;")
        // Since the split isolated every marker, only marker pieces match here; plain pieces fall
        // through to the font wrapping.
        val p2 = Pattern.compile("\\{([0-9A-Fa-f]{6})\\}")
        val m2 = p2.matcher(curStr)
        if (m2.find()) {
            curColor = m2.group(1)
            continue
        } else {
            res += "<font color=#" + curColor + ">" + curStr + "</font>"
        }
    }
    return Html.fromHtml(res, Html.FROM_HTML_MODE_LEGACY)
}

/**
 * Draws the view into a new ARGB_8888 bitmap of its current size, painting its background first or
 * solid white when it has none, so the snapshot is opaque. A width or height of 0 (view not laid
 * out) makes createBitmap throw.
 */
fun captureViewBitmap(view: View): Bitmap {
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    val canvas: Canvas = Canvas(bitmap)

    if (view.background != null)
        view.background.draw(canvas)
    else
        canvas.drawColor(Color.WHITE)

    view.draw(canvas)
    return bitmap
}

/**
 * Uses the runtime class, so a subclass instance reports the subclass name and an anonymous class
 * gives an empty string.
 */
fun Any.getSimpleClassName(): String {
    return this::class.java.simpleName
}

/**
 * Returns the identity hash in hex; a null receiver gives "0" because identityHashCode(null) is 0.
 */
fun Any?.getIdentityHash(): String {
    return Integer.toHexString(System.identityHashCode(this))
}

/**
 * Maps an id such as "weapon_ak" to the asset inventory/weapons/weapon_ak.png: the text before the
 * first underscore picks the folder and the whole id is the file name. Unknown prefixes fall back
 * to items. An id without an underscore, or like "item_" whose trailing empty piece is dropped,
 * returns null. Any open or decode error is printed and yields null.
 */
fun loadInventoryDrawable(sId: String): Drawable? {
    val split = sId.split("_").dropLastWhile { it.isEmpty() }

    if (split.size < 2) return null

    val folder: String = when (split[0]) {
        "item" -> "items"
        "skin" -> "skins"
        "accs" -> "accessories"
        "weapon" -> "weapons"
        "veh" -> "vehicles"
        else -> "items"
    }

    return try {
        val inputStream = NvUtil.getInstance().activity.assets.open("inventory/$folder/$sId.png")

        // use closes the stream even when decoding throws.
        inputStream.use { Drawable.createFromStream(it, null) }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Returns the wrapper type for a primitive class, e.g. Int::class gives java.lang.Integer instead
 * of int, whose isInstance is false for every object. void maps to Void, and non-primitive classes
 * pass through unchanged.
 */
fun <T : Any> KClass<T>.toBoxedClass(): Class<T> {
    val clazz = java
    if (!clazz.isPrimitive) return clazz
    @Suppress("UNCHECKED_CAST")
    return (when (clazz.name) {
        "boolean" -> Boolean::class.javaObjectType
        "byte" -> Byte::class.javaObjectType
        "char" -> Char::class.javaObjectType
        "short" -> Short::class.javaObjectType
        "int" -> Int::class.javaObjectType
        "float" -> Float::class.javaObjectType
        "long" -> Long::class.javaObjectType
        "double" -> Double::class.javaObjectType
        "void" -> Void::class.java
        else -> clazz
    } as Class<T>)
}

/**
 * Returns only the Russian word for n units, with unitKind 1 for minutes, 2 for hours and anything
 * else for days. Last two digits 11–19 take the plural, last digit 1 the singular, last digit 2–4
 * the second form, and everything else the plural; e.g. 21 → singular, 112 → plural, 23 → the 2–4
 * form.
 */
fun formatTimeUnit(n: Int, unitKind: Int): String {
    var r = if (unitKind == 1) "минут" else if (unitKind == 2) "часов" else "дней"
    // n % 100 / 10 is the tens digit, e.g. 113 → 13 → 1, which keeps 11–14 out of the singular and
    // 2–4 forms.
    if (n % 100 / 10 == 1) {
        return r
    }

    val lastDigit = n % 10

    if ((lastDigit) == 1) {
        r = if (unitKind == 1) "минута" else if (unitKind == 2) "час" else "день"
        return r
    } else if ((lastDigit) == 2 || (lastDigit) == 3 || (lastDigit) == 4) {
        r = if (unitKind == 1) "минуты" else if (unitKind == 2) "часа" else "дня"
        return r
    } else {
        return r
    }
}

/**
 * Also true for Unicode space separators such as the no-break space, which Character.isWhitespace
 * alone excludes.
 */
fun Char.isWhitespaceOrSpace() = Character.isWhitespace(this) || Character.isSpaceChar(this)

/**
 * Joins scopes with single spaces, dropping duplicates but keeping first-seen order, e.g. [a, b,
 * a] → "a b". A null receiver or an empty iterable gives null, and a null or empty scope is
 * rejected by Preconditions.checkArgument.
 */
fun Iterable<String>?.joinScopes(): String? {
    var scopesSet: LinkedHashSet<String>? = this?.let { LinkedHashSet<String>() }
    if (this == null) {
        return null
    } else {
        val iterator = this.iterator()

        while (iterator.hasNext()) {
            val scope = iterator.next()
            Preconditions.checkArgument(!TextUtils.isEmpty(scope), "individual scopes cannot be null or empty")
            scopesSet?.add(scope)
        }

        // The !! holds because scopesSet is created whenever the receiver is non-null, the only
        // way to reach this branch.
        return if (scopesSet!!.isEmpty()) null else TextUtils.join(" ", scopesSet)
    }
}

/**
 * Creates a new instance of [Lazy] that uses the specified initialization function [initializer]
 * and synchronizes its initialization.
 */
fun <T> initLazy(initializer: () -> T): Lazy<T> = lazy(initializer)

/**
 * Returns an immutable list containing only the specified object [element].
 * The returned list is serializable.
 */
fun <T> singletonListOf(element: T): List<T> = Collections.singletonList(element)

/**
 * Compiles GLSL source s as shader type i (e.g. GL_VERTEX_SHADER) and returns its handle. On
 * failure it logs the info log, deletes the shader and returns 0, the GL value for no shader. It
 * needs a current GL context on the calling thread.
 */
fun compileShader(s: String, i: Int): Int {
    val compileStatus = IntArray(1)
    val shader = GLES20.glCreateShader(i)
    GLES20.glShaderSource(shader, s)
    GLES20.glCompileShader(shader)
    GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileStatus, 0)
    if (compileStatus[0] == 0) {
        Log.d("Load Shader Failed", "Compilation\n" + GLES20.glGetShaderInfoLog(shader))
        GLES20.glDeleteShader(shader)
        return 0
    }
    return shader
}

/**
 * Turns an expected element count into a hash map capacity that fits it without rehashing at load
 * factor 0.75: counts under 3 get +1, larger ones n / 0.75 + 1, e.g. 12 → 17. From 2^30 up it
 * saturates at Int.MAX_VALUE, and negatives pass through unchanged.
 */
fun Int.growCapacity() = if (this < 0) {
    this
} else if (this < 3) this + 1 else {
    if (this >= 1073741824) {
        Int.MAX_VALUE
    } else (this / 0.75f + 1.0f).toInt()
}

/**
 * Calculates the result of `this (mod b)`, where b > 0.
 * The result is always non-negative and less than b.
 */
fun Int.floorMod(b: Int): Int {
    // Kotlin's % keeps the dividend's sign, e.g. -7 % 3 = -1, so adding b gives 2.
    val r = this % b
    return if (r < 0) {
        r + b
    } else {
        r
    }
}

fun removeLayoutListener(v: View, l: ViewTreeObserver.OnGlobalLayoutListener) {
    v.getViewTreeObserver().removeOnGlobalLayoutListener(l)
}

/**
 * Reports a failed client update as error_client_update, carrying the reason and version, through
 * all sinks of reportEvent.
 */
fun reportClientUpdateError(currentVersion: String, error: String) {
    val eventParams: HashMap<String, Any> = HashMap<String, Any>()
    eventParams["reason"] = error // причина
    eventParams["version"] = currentVersion // текущая версия
    reportEvent("error_client_update", eventParams)
}

fun Throwable.addSuppressedException(exception: Throwable) {
    // Throwable.addSuppressed throws IllegalArgumentException when given the throwable itself, so
    // self-suppression is skipped.
    if (this !== exception) {
        addSuppressed(exception)
    }
}

/**
 * Posts SlideAnimateRunnable to the UI thread with an offset of 2000 along x for dir 0 and along y
 * for any other dir; a null view is ignored. runOnUiThread runs it at once when already on the UI
 * thread, otherwise queues it.
 */
fun animateFade(view: View?, dir: Int, animationListener: AnimatorListenerAdapter?) {
    if (view == null) {
        return
    }
    var deltaX = 2000f
    var deltaY = 0f

    if (dir != 0) {
        deltaX = 0f
        deltaY = 2000f
    }

    NvUtil.getInstance().activity.runOnUiThread(SlideAnimateRunnable(view, deltaX, deltaY, animationListener))
}

/**
 * Sends the event as an AnalyticsEventRequest with the name, params as a JSON object and the
 * session's device id, ignoring the response. Any exception, including from packet creation, is
 * printed and swallowed, so reporting never interrupts the caller.
 */
fun sendAnalyticsEvent(eventName: String, params: Map<String, Any>) {
    try {
        val paramsJson = JSONObject(params)
        val analyticsEventRequest = createPacket(AnalyticsEventRequest::class.java)
        analyticsEventRequest.executeWithPairs(
            NoOpStringCallback.INSTANCE as ResponseCallback<String>,
            Pair<String, Any>("event", eventName),
            Pair<String, Any>("params", paramsJson),
            Pair<String, Any>("device", SessionManager.getInstance().deviceId)
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Appends the string representation of the specified [value] object to this Appendable,
 * using [transform] when it is given.
 */
@Throws(IOException::class)
fun <T> Appendable.append(value: T, transform: ((T) -> CharSequence)?) {
    when {
        transform != null -> append(transform(value))
        // Chars and CharSequences are appended directly, without toString; a null value appends
        // "null", as Appendable.append(null) does.
        value == null || value is CharSequence -> append(value as CharSequence?)
        value is Char -> append(value)
        else -> append(value.toString())
    }
}

/**
 * Returns an immutable one-element set, so adding to it throws UnsupportedOperationException.
 */
fun <K> singletonSetOf(element: K): Set<K> = Collections.singleton(element)

/**
 * Adds the error HUD layout, shows text, and uses a blurred snapshot of rootView as the
 * background. The no-op click listener makes the background clickable, so it takes taps before
 * views underneath. Retry and exit go to the two buttons, rootView's exit control loses its
 * listener, and the dialog slides in along x.
 */
fun showErrorDialog(
    rootView: View,
    text: String,
    onRetry: View.OnClickListener?,
    onExit: View.OnClickListener?
) {
    val endGameDialog = HudUtils.addHudView(R.layout.grand_work_end_game_error)
    val img = endGameDialog.findViewById<AppCompatImageView>(R.id.twix_blur_bg)
    val txt = endGameDialog.findViewById<AppCompatTextView>(R.id.twix_error_desc)

    txt.text = text

    // blurSmall returns null when memory runs out, and setImageBitmap(null) then leaves the
    // background empty.
    img.setImageBitmap(blurSmall(captureViewBitmap(rootView)))


    img.setOnClickListener(NoOpAltClickListener.INSTANCE)

    endGameDialog.findViewById<View>(R.id.twix_repeat_btn)
        .setOnClickListener(onRetry)

    endGameDialog.findViewById<View>(R.id.twix_end_btn)
        .setOnClickListener(onExit)

    rootView.findViewById<View>(R.id.twix_exit).setOnClickListener(null)

    animateFade(endGameDialog, 0, null)
}

/**
 * Blurs bmp in place with RenderScript's intrinsic blur and returns the same bitmap. The intrinsic
 * accepts radii above 0 up to 25, so other values make setRadius throw. output copies input's
 * type, so both match the bitmap's size. The finally block destroys the script and allocations and
 * releases the RenderScript contexts whether or not a step threw.
 */
fun blurBitmap(context: Context?, bmp: Bitmap, radius: Int): Bitmap {
    var rs: RenderScript? = null

    var input: Allocation? = null

    var output: Allocation? = null

    var script: ScriptIntrinsicBlur? = null

    return try {
        rs = RenderScript.create(context)
        rs.setMessageHandler(RenderScript.RSMessageHandler())

        input = Allocation.createFromBitmap(
            rs, bmp,
            Allocation.MipmapControl.MIPMAP_NONE,
            Allocation.USAGE_SCRIPT
        )

        output = Allocation.createTyped(rs, input.type)

        script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        script.setInput(input)
        script.setRadius(radius.toFloat())
        script.forEach(output)
        output.copyTo(bmp)

        bmp
    } finally {
        if (rs != null) {
            RenderScript.releaseAllContexts()
        }

        input?.destroy()
        output?.destroy()
        script?.destroy()
    }
}

/**
 * Follows the same flow as showErrorDialog with the success layout. It fills the level number and
 * the experience and ruble amounts with their Russian labels, shows the next button only when
 * isGood, and wires the next and exit listeners.
 */
fun showLevelUpDialog(
    rootView: View,
    isGood: Boolean,
    level: Int,
    expr: Int,
    money: Int,
    onNext: View.OnClickListener?,
    onExit: View.OnClickListener?
) {
    val endGameDialog = HudUtils.addHudView(R.layout.grand_work_end_game_successful)
    val img = endGameDialog.findViewById<AppCompatImageView>(R.id.twix_blur_bg)
    val txtLvl = endGameDialog.findViewById<AppCompatTextView>(R.id.twix_level_text)
    val txtExpr = endGameDialog.findViewById<AppCompatTextView>(R.id.twix_exp_text)
    val txtMoney = endGameDialog.findViewById<AppCompatTextView>(R.id.twix_money_text)

    txtLvl.text = level.toString()
    txtExpr.text = "+$expr опыта"
    txtMoney.text = "+$money ₽"

    img.setImageBitmap(blurSmall(captureViewBitmap(rootView)))

    img.setOnClickListener(NoOpClickListener.INSTANCE)

    val secondButton = endGameDialog.findViewById<AppCompatButton>(R.id.twix_next_step_btn)

    // GONE rather than INVISIBLE, so a hidden button takes no layout space.
    secondButton.visibility = if (isGood) View.VISIBLE else View.GONE

    secondButton.setOnClickListener(onNext)

    endGameDialog.findViewById<View>(R.id.twix_end_btn)
        .setOnClickListener(onExit)

    rootView.findViewById<View>(R.id.twix_exit).setOnClickListener(null)

    animateFade(endGameDialog, 0, null)
}

/**
 * Scales down to 40% (e.g. 1000×500 → 400×200) before blurring with radius 19.5, so the blur works
 * on fewer pixels and spreads wider relative to the original. It returns that smaller bitmap, not
 * one of the input's size. Only OutOfMemoryError is caught and logged.
 */
fun blurSmall(bitmap: Bitmap): Bitmap? {
    var outputBitmap: Bitmap? = null
    try {
        val width = Math.round(bitmap.width * 0.4f)
        val height = Math.round(bitmap.height * 0.4f)
        val inputBitmap: Bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false)
        // Makes a same-sized copy of the scaled bitmap to receive the blurred pixels.
        outputBitmap = Bitmap.createBitmap(inputBitmap)
        val rs = RenderScript.create(NvUtil.getInstance().activity)
        val blurScript: ScriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        val tmpIn: Allocation = Allocation.createFromBitmap(rs, inputBitmap)
        val tmpOut: Allocation = Allocation.createFromBitmap(rs, outputBitmap)
        blurScript.setRadius(19.5f)
        blurScript.setInput(tmpIn)
        blurScript.forEach(tmpOut)
        tmpOut.copyTo(outputBitmap)
        tmpIn.destroy()
        tmpOut.destroy()
        blurScript.destroy()
        rs.destroy()
    } catch (e: OutOfMemoryError) {
        Log.e("Error", "GrandWorkUtils.blur\n" + e.message)
    }
    return outputBitmap
}

/**
 * Returns the single character from this array if the array is single element, or throws exception otherwise.
 * @throws [IllegalArgumentException] if there are more than one elements in the collection.
 */
fun CharArray.single(): Char {
    return when (size) {
        // An empty array throws NoSuchElementException, not IllegalArgumentException.
        0 -> throw NoSuchElementException("Array is empty.")
        1 -> this[0]
        else -> throw IllegalArgumentException("Array has more than one element.")
    }
}

/**
 * Instantiates the request through its public no-argument constructor by reflection. Access or
 * instantiation failures are printed and rethrown as RuntimeException, while an exception thrown
 * inside the constructor propagates unwrapped from newInstance.
 */
fun <R: ApiRequest<*>> createPacket(requestClass: Class<R>): R {
    return try {
        requestClass.newInstance()
    } catch (e: IllegalAccessException) {
        e.printStackTrace()
        throw java.lang.RuntimeException("Network packet creation error:\n$e")
    } catch (e: java.lang.InstantiationException) {
        e.printStackTrace()
        throw java.lang.RuntimeException("Network packet creation error:\n$e")
    }
}

/**
 * Formats an integer number by grouping digits by three digits via space
 */
fun Int.formatRoundedNumber(): String {
    var n = this
    val `result`: StringBuilder = StringBuilder()
    if (n < 0) {
        result.append("-")
        n = -n
    }
    // Splits into base-1000 groups, least significant first, then reverses, e.g. 1234567 → [567,
    // 234, 1] → [1, 234, 567].
    val chunks = ArrayList<String>()
    while (n > 0) {
        chunks.add((n % 1000).toString())
        n /= 1000
    }
    chunks.reverse()
    var i = 0
    for (curChunk in chunks) {
        // Every group but the first is left-padded to three digits, so 1005 gives "1 005"; each
        // group gets a trailing space, and the last one is cut off at the end.
        if (i != 0) {
            for (j in 0 until (3 - curChunk.length)) {
                result.append("0")
            }
        }
        result.append(curChunk)
        result.append(" ")
        i++
    }
    // Zero yields no groups and an empty builder, so it returns "0"; a negative always has "-"
    // here.
    if (result.toString().isEmpty()) return "0"
    return result.substring(0, result.length - 1)
}

/**
 * Copies the strings into an unmodifiable HashSet, so duplicates collapse and order is not kept;
 * with no arguments it returns the shared empty set.
 */
@Suppress("UNCHECKED_CAST")
fun setOf(vararg strings: String): Set<String> {
    return when (strings.size) {
        0 -> Collections.emptySet()
        else -> Collections.unmodifiableSet(HashSet(Arrays.asList(*strings)))
    }
}

/**
 * Adds measured size to the window-relative position, so before the first measure pass the rect is
 * empty at the view's origin.
 */
fun View.getRectInWindow(): RectF {
    val arr = IntArray(2)
    getLocationInWindow(arr)
    val left = arr[0].toFloat()
    val top = arr[1].toFloat()
    val right = left + measuredWidth
    val bottom = top + measuredHeight
    return RectF(left, top, right, bottom)
}

/**
 * Same as getRectInWindow but relative to the screen, which differs from window coordinates when
 * the window itself is offset.
 */
fun View.getRectOnScreen(): RectF {
    val arr = IntArray(2)

    getLocationOnScreen(arr)
    val left = arr[0].toFloat()
    val top = arr[1].toFloat()
    val right = left + measuredWidth
    val bottom = top + measuredHeight
    return RectF(left, top, right, bottom)
}

/**
 * Throws an [IllegalArgumentException] if the given expression evaluates to false
 */
fun checkArgument(expression: Boolean) {
    if (!expression) {
        throw IllegalArgumentException()
    }
}

/**
 * Returns radix unchanged for 2..36, the range Character.digit and toString(radix) support; e.g.
 * 16 passes and 1 throws.
 */
fun checkRadix(radix: Int): Int {
    if (radix !in 2..36) {
        throw IllegalArgumentException("radix $radix was not in valid range ${2..36}")
    }
    return radix
}

/**
 * Closes the receiver after a block that ended with cause. With no cause, a close error
 * propagates; otherwise it is attached to cause as suppressed, so the first error is not masked. A
 * null receiver is skipped.
 */
inline fun Closeable?.finally(cause: Throwable?) {
    when {
        this == null -> {}
        cause == null -> close()
        else ->
            try {
                close()
            } catch (closeException: Throwable) {
                cause.addSuppressedException(closeException)
            }
    }
}

/**
 * Returns the size of this iterable if it is known, or the specified [default] value otherwise.
 */
fun <T> Iterable<T>.collectionSizeOrDefault(default: Int): Int = if (this is Collection<*>) this.size else default

/**
 * Copies the first entry in iteration order into a singleton map; an empty map makes next() throw
 * NoSuchElementException.
 */
fun <K, V> Map<out K, V>.firstEntryAsMap(): Map<K, V> {
    val entry = this.entries.iterator().next()
    return Collections.singletonMap(entry.key, entry.value)
}

fun <T : Comparable<T>> compareNullable(a: T?, b: T?): Int {
    // Identical references, two nulls included, compare equal; otherwise null sorts first, e.g.
    // (null, 5) → -1.
    return if (a === b) 0 else when { // nulls the least
        a == null -> -1
        b == null -> 1
        else -> a.compareTo(b)
    }
}

/**
 * Adds 0.5 before truncating to round to nearest, e.g. at density 2.625, 3 dp is 7.875 → 8.
 */
fun Context.dpToPx(dp: Int): Int {
    val scale: Float = resources.displayMetrics.density
    return (dp * scale + 0.5f).toInt()
}

/**
 * Joins key=value pairs with & in the map's iteration order, encoding both sides with urlEncode;
 * an empty map gives an empty string.
 */
fun buildQueryString(params: Map<String, String>): String {
    val query = StringBuilder()
    for ((key, value) in params) {
        if (query.isNotEmpty()) query.append("&")
        query.append(urlEncode(key))
        query.append("=")
        query.append(urlEncode(value))
    }
    return query.toString()
}

/**
 * Turns URLEncoder's form encoding into RFC 3986 style: spaces become %20, and !, ', (, ) and ~
 * stay literal, e.g. "a b!" → "a+b%21" → "a%20b!". A literal + was already encoded as %2B, so only
 * spaces are affected by the first replace.
 */
fun urlEncode(str: String): String {
    return try {
        URLEncoder.encode(str, "UTF-8")
            .replace("+", "%20")
            .replace("%21", "!")
            .replace("%27", "'")
            .replace("%28", "(")
            .replace("%29", ")")
            .replace("%7E", "~")
    } catch (e: UnsupportedEncodingException) {
        throw RuntimeException(e)
    }
}

/**
 * Compares two characters for equality, ignoring or respecting their case.
 * See [String.equals] for details.
 */
fun Char.equalsChar(other: Char, ignoreCase: Boolean = false): Boolean {
    if (this == other) return true
    if (!ignoreCase) return false

    val thisUpper = this.uppercaseChar()
    val otherUpper = other.uppercaseChar()
    // Comparing the lowercase forms as well covers characters whose uppercase forms differ while
    // their lowercase forms match.
    return thisUpper == otherUpper || thisUpper.lowercaseChar() == otherUpper.lowercaseChar()
}

/**
 * Derives the power of 1000 from natural logs and prints one decimal with its suffix, e.g. 1500 →
 * exp 1 → "1.5k" and 2500000 → "2.5M". Long.MAX_VALUE reaches exp 6, the last suffix. Values under
 * 1000, negatives included, come back as plain digits. The default locale may use a comma, which
 * is replaced with a dot.
 */
fun Long.formatCompactNumber(): String {
    if (this < 1000) return "" + this
    val exp = (ln(this.toDouble()) / ln(1000.0)).toInt()
    return java.lang.String.format(
        "%.1f%c",
        this / 1000.0.pow(exp.toDouble()),
        "kMGTPE"[exp - 1]
    ).replace(",",".")
}

/**
 * An RPC packet that starts with its name. The caller writes the arguments and sends it with
 * NvEventQueueActivity.sendRPC.
 */
fun createPacket(name: String): PacketWriter {
    val packet = PacketWriter()
    packet.writeString(name)
    return packet
}

/**
 * Sends an RPC that carries only its name. Analytics events go through reportEvent instead.
 */
fun sendEvent(name: String) {
    NvEventQueueActivity.sendRPC(createPacket(name))
}

/**
 * Inflates with the parent's context, so a RecyclerView row keeps its layout params when root is
 * the parent and attachToRoot is false.
 */
fun inflate(parent: ViewGroup, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View {
    return LayoutInflater.from(parent.context).inflate(layoutId, root, attachToRoot)
}

/**
 * A builder holding the parts in order, for the caller to append to.
 */
fun newBuilder(vararg parts: String?): StringBuilder {
    val builder = StringBuilder()
    // A null part appends "null", as StringBuilder.append does.
    for (part in parts) builder.append(part)
    return builder
}

/**
 * Appends to the caller's builder and shows its whole content, so the builder keeps the value;
 * reusing it for another view repeats the earlier text unless it is cleared.
 */
fun appendAndSet(builder: StringBuilder, value: Int, view: TextView) {
    view.text = builder.append(value).toString()
}

fun appendAndSet(builder: StringBuilder, value: Int, suffix: String, view: TextView) {
    view.text = builder.append(value).append(suffix).toString()
}

/**
 * 75 and "%" show "75%".
 */
fun setSuffixedText(value: Int, suffix: String, view: TextView) {
    appendAndSet(StringBuilder(), value, suffix, view)
}

/**
 * Builds resource names such as "family_vehicle_slot3_text" for getIdentifier.
 */
@JvmOverloads
fun formatIndexed(prefix: String, index: Int, suffix: String = ""): String {
    // The index is written in decimal without padding, e.g. ("slot", 3) gives "slot3".
    return prefix + index + suffix
}
