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
import b.m.b.m.n_2
import b.m.b.m.t_2
import b.m.b.m.u
import b.m.b.m.v_2
import b.m.b.m.w_2
import b.m.b.n.j.j.m0
import b.m.b.n.j.j.m_2
import b.m.b.n.j.j.n0
import b.m.b.y.e0
import app.grand.ui2.NoOpAltClickListener
import app.grand.ui2.NoOpClickListener
import app.grand.ui2.SlideAnimateRunnable
import app.ui.util2.HudUtils
import app.launcher.tasks.NoOpStringCallback
import app.network.request.ApiRequest
import app.api.requests.AnalyticsEventRequest
import app.bridge.ipc.PacketWriter
import com.appsflyer.AppsFlyerLib
import com.telvinia.cr.R
import com.telvinia.launcher.GrandMobileApp
import com.telvinia.launcher.utils.SessionManager
import com.nvidia.devtech.NvEventQueueActivity
import com.nvidia.devtech.NvUtil
import com.skydoves.colorpickerview.ColorPickerView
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
import l.b.b.j_2
import l.b.b.k_2
import org.json.JSONObject

@SuppressLint("StaticFieldLeak")
var appContext: Context? = null

fun getThemeColor(ctx: Context, colorId: Int): Int {
    return ctx.getColor(colorId)
}

/**
 * When the drawable is a b.t.b.c, the point is pulled onto a circle of radius min(width/2,
 * height/2) around the view centre. Otherwise the edge is found by bisection.
 */
fun clampToWheel(colorPickerView: ColorPickerView, point: Point): Point {
    val pointCenter = Point(colorPickerView.measuredWidth / 2, colorPickerView.measuredHeight / 2)

    if (colorPickerView.e.drawable != null && colorPickerView.e.drawable is b.t.b.c) {
        val wheelRadius = colorPickerView.width * 0.5f
        val wheelCenterY = colorPickerView.height * 0.5f
        var offsetX = point.x - wheelRadius
        var offsetY = point.y - wheelCenterY

        if (sqrt(
                (offsetX * offsetX + offsetY * offsetY).toDouble()
            ) > min(
                wheelRadius.toDouble(),
                wheelCenterY.toDouble()
            )
        ) {
            // The ratio scales the offset back to the circle. In a 200x100 view the limit is 50,
            // so a touch at (200,50) has an offset of (100,0) and ratio 0.5, and lands at
            // (150,50).
            val ratio = min(
                wheelRadius.toDouble(),
                wheelCenterY.toDouble()
            ) / sqrt((offsetX * offsetX + offsetY * offsetY).toDouble())
            offsetX = (offsetX * ratio).toFloat()
            offsetY = (offsetY * ratio).toFloat()
        }

        return Point(
            (offsetX + wheelRadius).toInt(),
            (offsetY + wheelCenterY).toInt()
        )
    } else {
        return findEdgePoint(colorPickerView, point, pointCenter)
    }
}

/**
 * The pool is scanned under its own lock, so the set of runnables cannot change mid-scan. Only
 * alive tasks (h()) with another id and the same path count.
 */
fun enqueueRemoveDuplicate(
    originId: Int,
    originTotalBytes: Long,
    path: String?,
    filename: String?,
    taskDownloadDispatcher: b.p.a.f
): Boolean {
    if (filename != null && path != null) {
        val downloadPool = (taskDownloadDispatcher as b.p.a.q.f).b_4
        // Look for another alive task that writes to the same target path
        val duplicateTaskId = synchronized(downloadPool) {
            var foundId = 0
            val size = downloadPool.a.size()
            for (index in 0 until size) {
                val runnable = downloadPool.a.valueAt(index)
                if (runnable != null && runnable.h()) {
                    val model = runnable.c_3
                    if (model.a != originId && path == model.d()) {
                        foundId = runnable.c_3.a
                        break
                    }
                }
            }
            foundId
        }
        // An id of 0 means no duplicate was found, so a task whose id is 0 can never be reported
        // as the duplicate.
        if (duplicateTaskId != 0) {
            val dispatcher = b.p.a.o.e.a.a
            val pendingEvent = b.p.a.m.f(duplicateTaskId, path, filename)

            // Sizes above Int.MAX_VALUE (2147483647) take the Long-based b.p.a.o.c variant.
            // Smaller ones are narrowed to Int for the i_2 variant. The same split is repeated at
            // 179 and 206.
            if (originTotalBytes > 2147483647L) {
                dispatcher.a(b.p.a.o.c.d(originId, originTotalBytes, pendingEvent))
            } else {
                dispatcher.a(b.p.a.o.i_2.d(originId, originTotalBytes.toInt(), pendingEvent))
            }

            return true
        } else {
            return false
        }
    } else {
        return false
    }
}

/**
 * When pathOrUrl is true, this never reports anything. Otherwise it reports only when the file
 * already exists, using its current length.
 */
fun enqueueExistingFile(originId: Int, path: String?, pathOrUrl: Boolean, extraBl: Boolean): Boolean {
    if (pathOrUrl) {
        return false
    } else if (path != null) {
        val file = File(path)
        if (file.exists()) {
            val dispatcher = b.p.a.o.e.a.a
            val length = file.length()

            if (length > 2147483647L) {
                dispatcher.a(
                    if (extraBl) b.p.a.o.c.a(originId, true, length)
                    else b.p.a.o.c.b_2(originId, true, length)
                )
            } else {
                dispatcher.a(
                    if (extraBl) b.p.a.o.i_2.a(originId, true, length.toInt())
                    else b.p.a.o.i_2.b_2(originId, true, length.toInt())
                )
            }

            return true
        } else {
            return false
        }
    } else {
        return false
    }
}

/**
 * The event is sent only when c(task) is true. It carries the task's current offset and total.
 */
fun enqueueCompletedTask(originId: Int, task: b.p.a.p.c, taskDownloadDispatcher: b.p.a.f, extraBl: Boolean): Boolean {
    if ((taskDownloadDispatcher as b.p.a.q.f).c(task)) {
        val dispatcher = b.p.a.o.e.a.a
        val currentOffset = task.a()
        val total = task.h

        if (total > 2147483647L) {
            dispatcher.a(
                if (extraBl) b.p.a.o.c.h_2(originId, currentOffset, total)
                else b.p.a.o.c.i_2(originId, currentOffset, total)
            )
        } else {
            dispatcher.a(
                if (extraBl) b.p.a.o.i_2.h_2(originId, currentOffset.toInt(), total.toInt())
                else b.p.a.o.i_2.i_3(originId, currentOffset.toInt(), total.toInt())
            )
        }

        return true
    } else {
        return false
    }
}

/**
 * Each key that is present is copied under its analytics name. An unparsable timestamp or udt
 * value is logged and skipped, and the event is still sent.
 */
fun logFcmEvent(str: String, extras: Bundle?) {
    val bundle = extras ?: Bundle()
    val appMeasurementApi = Bundle()
    val mId = bundle.getString("google.c.a.c_id")
    if (mId != null) {
        appMeasurementApi.putString("_nmid", mId)
    }
    val mLabel = bundle.getString("google.c.a.c_l")
    if (mLabel != null) {
        appMeasurementApi.putString("_nmn", mLabel)
    }
    val mLabelTimeStamp = bundle.getString("google.c.a.m_l")
    if (!TextUtils.isEmpty(mLabelTimeStamp)) {
        appMeasurementApi.putString("label", mLabelTimeStamp)
    }
    val mChannel = bundle.getString("google.c.a.m_c")
    if (!TextUtils.isEmpty(mChannel)) {
        appMeasurementApi.putString("message_channel", mChannel)
    }
    val msgSource = bundle.getTopicSender()
    if (msgSource != null) {
        appMeasurementApi.putString("_nt", msgSource)
    }
    val mSendTtlUseDeviceTimeTimeStamp = bundle.getString("google.c.a.ts")
    if (mSendTtlUseDeviceTimeTimeStamp != null) {
        try {
            appMeasurementApi.putInt("_nmt", mSendTtlUseDeviceTimeTimeStamp.toInt())
        } catch (throwable: NumberFormatException) {
            Log.w("FirebaseMessaging", "Error while parsing timestamp in GCM event", throwable)
        }

    }
    val mUDT =
        if (bundle.containsKey("google.c.a.udt")) bundle.getString("google.c.a.udt") else null
    if (mUDT != null) {
        try {
            appMeasurementApi.putInt("_ndt", mUDT.toInt())
        } catch (throwable2: NumberFormatException) {
            Log.w("FirebaseMessaging", "Error while parsing use_device_time in GCM event", throwable2)
        }

    }
    val messageType = if (e0.l(bundle)) "display" else "data"
    // The display/data type is attached only for the "_nr" and "_nf" events.
    if (str == "_nr" || str == "_nf") {
        appMeasurementApi.putString("_nmc", messageType)
    }
    if (Log.isLoggable("FirebaseMessaging", 3)) {
        val fcmEventPayload = appMeasurementApi.toString()
        Log.d(
            "FirebaseMessaging",
            StringBuilder(str.length + 37 + fcmEventPayload.length).append("Logging to scion event=")
                .append(str).append(" scionPayload=").append(fcmEventPayload).toString()
        )
    }
    val firebaseApp = b.m.b.g_2.b()
    firebaseApp.a()
    val appMeasurementApi2 = firebaseApp.g.a(b.m.b.j.a.a::class.java)
    // Without the analytics component, the event is dropped with only a warning.
    if (appMeasurementApi2 != null) {
        appMeasurementApi2.c("fcm", str, appMeasurementApi)
    } else {
        Log.w("FirebaseMessaging", "Unable to log event: analytics library is missing")
    }
}

fun <K, V> kotlin.Pair<K, V>.toSingletonMap(): Map<K, V> {
    return Collections.singletonMap(first, second)
}

/**
 * Core and max size are both i over an unbounded queue, so the pool never exceeds i threads. With
 * core timeout enabled, idle threads end after 15 s, so an idle pool holds no threads.
 */
fun newThreadPool(i: Int, str: String): ThreadPoolExecutor {
    val threadPoolExecutor = ThreadPoolExecutor(
        i,
        i,
        15,
        TimeUnit.SECONDS,
        LinkedBlockingQueue(),
        b.p.a.s.a(str)
    )
    threadPoolExecutor.allowCoreThreadTimeOut(true)
    return threadPoolExecutor
}

/**
 * The same event goes to AppsFlyer, YandexMetrica and the backend. A null map is sent to
 * YandexMetrica without parameters and to the backend as an empty map.
 */
fun reportEvent(s: String, hashMap: Map<String, Any>?) {
    AppsFlyerLib.getInstance().logEvent(GrandMobileApp.instance, s, hashMap)
    if (hashMap == null) YandexMetrica.reportEvent(s) else
        YandexMetrica.reportEvent(s, hashMap)
    sendAnalyticsEvent(s, hashMap ?: hashMapOf())
}

/**
 * This is a bisection between point and point2. The midpoint replaces point when j returns 0
 * there, and replaces point2 otherwise. Once the ends are within 3 px, point2 is returned. Each
 * call halves the gap, so the depth is about log2(distance/3).
 */
fun findEdgePoint(colorPickerView: ColorPickerView, point: Point, point2: Point): Point {
    if (sqrt(
            (abs(point2.x - point.x) * abs(point2.x - point.x)
                    + abs(point2.y - point.y) * abs(point2.y - point.y)).toDouble()
        ).toInt() <= 3) {
        return point2
    }
    val point3 = Point((point2.x + point.x) / 2, (point2.y + point.y) / 2)
    return if (colorPickerView.j(point3.x, point3.y) == 0) {
        findEdgePoint(colorPickerView, point3, point2)
    } else findEdgePoint(colorPickerView, point, point3)
}

/**
 * The direct-boot receive action always gives false. Otherwise only the exact string "1" under the
 * key counts.
 */
fun hasMessageFlag(intent: Intent?): Boolean {
    if (intent == null || "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT" == intent.action) return false
    val bundleExtra = intent.extras
    val z = bundleExtra != null && "1" == bundleExtra.getString("google.c.a.e")
    return z
}

/**
 * Creates a [Sequence] instance wrapping the specified [iterator].
 *
 * The sequence can be iterated only once.
 */
fun <K> asSequence(iterator: Iterator<K>): Sequence<K> {
    return Sequence { iterator }.constrainOnce()
}

/**
 * A single worker runs over an unbounded queue. DiscardPolicy silently drops tasks rejected after
 * shutdown. The unconfigurable wrapper stops callers from casting it back and resizing it.
 */
fun newCrashlyticsExecutor(name: String): ExecutorService {
    val atomicLong = AtomicLong(1L)
    val threadFactory = m0(name, atomicLong)
    val discardPolicy = ThreadPoolExecutor.DiscardPolicy()
    // Create threading infrastructure
    val threadPool =
        Executors.unconfigurableExecutorService(
            ThreadPoolExecutor(
                1,
                1,
                0L,
                TimeUnit.MILLISECONDS,
                LinkedBlockingQueue(),
                threadFactory,
                discardPolicy
            )
        )

    val durationBeforeBlocking = 2L
    val timeUnit = TimeUnit.SECONDS
    // The hook thread hands n0 the name, the pool and a 2 second limit at JVM shutdown.
    val hook = Thread(
        n0(name, threadPool, durationBeforeBlocking, timeUnit),
        "Crashlytics Shutdown Hook for $name"
    )

    // Register shutdown hook with Java
    val runtime = Runtime.getRuntime()
    runtime.addShutdownHook(hook)

    return threadPool
}

/**
 * An absent property returns the default without a range check. A non-numeric value or one outside
 * minValue..maxValue throws IllegalStateException.
 */
fun parseSystemPropertyLong(name: String, defaultValue: Long, minValue: Long, maxValue: Long): Long {
    val value = getSystemProperty(name)
    val longValue = if (value != null) value.toLongOrNull() else null
    var result = defaultValue
    if (longValue != null) {
        result = longValue
        if (minValue <= result && result <= maxValue) {
            return result
        }

        throw IllegalStateException("System property '$name' should be in range $minValue..$maxValue, but is '$result'")
    } else if (value != null) {
        throw IllegalStateException("System property '$name' has unrecognized value '$value'")
    } else {
        // A system property wasn't specified, use default value instead
        return defaultValue
    }
}

fun getSystemProperty(name: String): String? {
    return try {
        System.getProperty(name)
    } catch (ex: SecurityException) {
        // If not allowed to read system properties return null
        return null
    }
}

fun getSystemPropertyInt(
    propertyName: String,
    defaultValue: Int,
    minValue: Int,
    maxValue: Int,
    propertyModifiers: Int,
    marker: Any?
): Int {
    // Bit 4 of propertyModifiers forces the minimum to 1, and bit 8 lifts the maximum to
    // Int.MAX_VALUE. The same holds for Long at 425.
    return parseSystemPropertyLong(
        propertyName,
        defaultValue.toLong(),
        if (propertyModifiers and 4 != 0) 1 else minValue.toLong(),
        if (propertyModifiers and 8 != 0) Int.MAX_VALUE.toLong() else maxValue.toLong()
    ).toInt()
}

fun getSystemPropertyLong(
    propertyName: String,
    defaultValue: Long,
    minValue: Long,
    maxValue: Long,
    propertyModifiers: Int,
    marker: Any?
): Long {
    return parseSystemPropertyLong(
        propertyName,
        defaultValue,
        if (propertyModifiers and 4 != 0) 1 else minValue,
        if (propertyModifiers and 8 != 0) Long.MAX_VALUE else maxValue
    )
}

/**
 * Returns a read-only list containing all elements of this sequence.
 */
fun <T> Sequence<T>.toList(): List<T> {
    val list = ArrayList<T>()
    for (item in this) {
        list.add(item)
    }
    // An empty result shares the library empty list, and a single element is wrapped in an
    // immutable singleton. Only larger results return the ArrayList itself.
    return when (list.size) {
        0 -> emptyList()
        1 -> singletonListOf(list[0])
        else -> list
    }
}

fun <T> toListFromArray(array: Array<T>): List<T> {
    return when (array.size) {
        0 -> emptyList()
        1 -> singletonListOf(array[0])
        else -> ArrayList(array.asList())
    }
}

/**
 * Text like "a{FF0000}b" renders "a" in the default colour and "b" in FF0000. A tag changes the
 * colour of every later segment until the next tag.
 */
fun String?.htmlWithColorTags(): Spanned {
    // This yields "ffffff", which is white, for the text before the first tag.
    val defaultColor = Integer.toHexString(0xFFFFFF)
    var res = ""
    val p = Pattern.compile("\\{([0-9A-Fa-f]{6})\\}")
    val text = this ?: ""
    // Split the text into plain segments and color tags, keeping the tags
    val parts = LinkedList<String>()
    val matcher = p.matcher(text)
    var lastEnd = 0
    // The loop splits the text on every tag, so plain segments never contain a tag. The matcher at
    // 478 can therefore tell tag parts from text parts.
    while (matcher.find()) {
        parts.add(text.substring(lastEnd, matcher.start()))
        parts.add(matcher.group())
        lastEnd = matcher.end()
    }
    parts.add(text.substring(lastEnd))
    val arr = parts.toTypedArray()
    var curColor = defaultColor
    for (i in arr.indices) {
        // Newlines and tabs would be collapsed by HTML parsing, so they are turned into <br> and
        // an em space first.
        val curStr =
            arr[i].replace("\n", "<br>").replace("\t", "&emsp;")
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

fun createComponent(part: String, key: String): n_2<*> {
    val preference = b.m.b.z.c(part, key)
    val builder = n_2.a(b.m.b.z.f::class.java)
    builder.d = 1
    builder.c(b.m.b.m.a(preference))
    return builder.b()
}

/**
 * Each interface in a component's c.a is keyed by u together with !c.b(). A second provider of the
 * same key is rejected only when c.b() is true.
 */
fun validateComponentGraph(comps: List<n_2<*>>) {
    val requiredCount = HashMap<u, HashSet<t_2>>(comps.size)
    // Build dependency graph
    for (c: n_2<*> in comps) {
        val node = t_2(c)
        for (intr in c.a) {
            val uniq = u(intr, !c.b(), null)
            if (!requiredCount.containsKey(uniq)) requiredCount[uniq] = hashSetOf()
            val nodeRefs = requiredCount[uniq]
            if (nodeRefs!!.isNotEmpty() && !(!c.b())) {
                throw IllegalArgumentException(
                    String.format(
                        "Multiple components provide %s.",
                        intr
                    )
                )
            }
            nodeRefs.add(node)
        }
    }
    for (nodeRefs in requiredCount.values) {
        for (node in nodeRefs) {
            // Only dependencies whose c is 0 become edges. A dependency with no registered
            // provider is skipped rather than reported here.
            for (dep in node.a.b) {
                if (dep.c == 0) {
                    val depNodeRefs = requiredCount[u(dep.a_4, dep.a(), null)]
                        ?: continue
                    for (depNode in depNodeRefs) {
                        node.b.add(depNode)
                        depNode.c.add(node)
                    }
                }
            }
        }
    }

    // Do a topo sort and make sure all nodes have been visited
    val allNodes = HashSet<t_2>()
    for (s in requiredCount.values) {
        allNodes.addAll(s)
    }
    val roots = HashSet<t_2>()
    for (n in allNodes) {
        if (n.a()) roots.add(n)
    }
    // This is Kahn's topological sort. A node is queued when a() holds, and each removal drops it
    // from its children's c. If fewer nodes are visited than there are components, the nodes left
    // with outgoing edges are reported through w_2.
    var visitedCount = 0
    while (!roots.isEmpty()) {
        val n = roots.iterator().next()
        roots.remove(n)
        visitedCount++
        for (child in n.b) {
            child.c.remove(n)
            if (child.a()) roots.add(child)
        }
    }

    if (visitedCount == comps.size) return

    val componentsWithCycle = ArrayList<n_2<*>>()
    for (n in allNodes) {
        if (!n.a() && !n.b.isEmpty()) {
            componentsWithCycle.add(n.a)
        }
    }

    throw w_2(componentsWithCycle)
}

fun createContextComponent(s: String, g: b.m.b.z.g_2<Context>): n_2<*> {
    val builder = n_2.a(b.m.b.z.f::class.java)
    builder.d = 1
    builder.a(v_2(Context::class.java, 1, 0))
    builder.c(b.m.b.z.b_2(s, g))
    return builder.b()
}

/**
 * The view needs a non-zero width and height, or Bitmap.createBitmap throws. The background is
 * drawn first, with white where there is none, so the snapshot has no transparent areas.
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

fun Any.getSimpleClassName(): String {
    return this::class.java.simpleName
}

fun Any?.getIdentityHash(): String {
    return Integer.toHexString(System.identityHashCode(this))
}

/**
 * "skin_12" maps to "inventory/skins/skin_12.png". An id without a non-empty part after '_'
 * returns null, unknown prefixes use the items folder, and a missing asset yields null.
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

        Drawable.createFromStream(inputStream, null)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * A primitive class maps to its wrapper, so int becomes java.lang.Integer. Reference classes are
 * returned as they are.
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
 * unitKind 1 selects minutes, 2 selects hours, and any other value selects days. The form follows
 * Russian plural rules.
 */
fun formatTimeUnit(n: Int, unitKind: Int): String {
    var r = if (unitKind == 1) "минут" else if (unitKind == 2) "часов" else "дней"
    // Any n ending in 10..19 takes the plural form, so 11, 12 and 114 never use the singular or
    // the 2–4 form.
    if (n % 100 / 10 == 1) {
        return r
    }

    val lastDigit = n % 10

    // The last digit 1 gives the singular, so 21 gives "минута". The digits 2..4 give the second
    // form, so 23 gives "часа". Every other digit falls through to the plural set above.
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
 * Only senders starting with "/topics/" are returned, and every other value gives null.
 */
fun Bundle.getTopicSender(): String? {
    val from = getString("from")
    return if (from != null && from.startsWith("/topics/")) {
        from
    } else null
}

/**
 * The read loop stops at the first read that returns zero or less. finish() writes the gzip
 * trailer before the stream is handed to m_2.b. This stream, the receiver, is not closed here.
 */
@Throws(IOException::class)
fun InputStream.compressStreamToFile(initialFile: File) {
    var gzipOp: GZIPOutputStream? = null
    try {
        gzipOp = GZIPOutputStream(FileOutputStream(initialFile))
        val buffer = ByteArray(1024 * 8 /* 8k buffer */)
        var length: Int
        while (true) {
            length = read(buffer)
            if (length <= 0) break
            gzipOp.write(buffer, 0, length)
        }
        gzipOp.finish()
    } finally {
        m_2.b(gzipOp)
    }
}

fun Char.isWhitespaceOrSpace() = Character.isWhitespace(this) || Character.isSpaceChar(this)

/**
 * A null receiver or one with no scopes gives null. Duplicates are dropped and first-seen order is
 * kept, so ["a","b","a"] gives "a b".
 */
fun Iterable<String>?.joinScopes(): String? {
    var scopesSet: LinkedHashSet<String>? = this?.let { LinkedHashSet<String>() }
    if (this == null) {
        return null
    } else {
        val iterator = this.iterator()

        while (iterator.hasNext()) {
            val scope = iterator.next()
            q.a.a.e.m(!TextUtils.isEmpty(scope), "individual scopes cannot be null or empty")
            scopesSet?.add(scope)
        }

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
 * Returns 0 when compilation fails, and 0 is never a valid shader name. i is the shader type
 * passed to glCreateShader.
 */
fun compileShader(s: String, i: Int): Int {
    val compileStatus = IntArray(1)
    val shader = GLES20.glCreateShader(i)
    GLES20.glShaderSource(shader, s)
    GLES20.glCompileShader(shader)
    GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileStatus, 0)
    if (compileStatus[0] == 0) {
        Log.d("Load Shader Failed", "Compilation\n" + GLES20.glGetShaderInfoLog(shader))
        return 0
    }
    return shader
}

/**
 * Below 3 the value grows by one. Above that it is divided by the 0.75 load factor plus one, so 12
 * becomes 17 and a table of that size holds 12 entries without resizing. A negative value is
 * returned unchanged. From 2^30 up the result is Int.MAX_VALUE, because the division would
 * overflow Int.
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
    // Kotlin's % keeps the sign of the dividend, so -7 % 3 is -1. Adding b gives 2.
    val r = this % b
    return if (r < 0) {
        r + b
    } else {
        r
    }
}

fun createSubscription(c: l.b.c.a, s: String, ma: l.b.c.a.a_2): k_2 {
    c.c(s, ma)
    return j_2(c, s, ma)
}

fun removeLayoutListener(v: View, l: ViewTreeObserver.OnGlobalLayoutListener) {
    v.getViewTreeObserver().removeOnGlobalLayoutListener(l)
}

fun reportClientUpdateError(currentVersion: String, error: String) {
    val eventParams: HashMap<String, Any> = HashMap<String, Any>()
    eventParams["reason"] = error // причина
    eventParams["version"] = currentVersion // текущая версия
    reportEvent("error_client_update", eventParams)
}

/**
 * A throwable is never added to itself.
 */
fun Throwable.addSuppressedException(exception: Throwable) {
    if (this !== exception) {
        o.o.b_2.a.a(this, exception)
    }
}

/**
 * dir 0 slides the view by 2000 on x, and any other value slides it by 2000 on y. The runnable is
 * posted to the UI thread, so callers may be on any thread.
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
 * Any failure is printed and swallowed, so reporting never throws into the caller.
 */
fun sendAnalyticsEvent(eventName: String, params: Map<String, Any>) {
    try {
        val paramsJson = JSONObject(params)
        val analyticsEventRequest = createPacket(AnalyticsEventRequest::class.java)
        analyticsEventRequest.i(
            NoOpStringCallback.INSTANCE,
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
        value == null || value is CharSequence -> append(value as CharSequence?)
        value is Char -> append(value)
        else -> append(value.toString())
    }
}

fun <K> singletonSetOf(element: K): Set<K> = Collections.singleton(element)

fun showErrorDialog(
    rootView: View,
    text: String,
    onRetry: View.OnClickListener?,
    onExit: View.OnClickListener?
) {
    val endGameDialog = HudUtils.inflateView(R.layout.grand_work_end_game_error)
    val img = endGameDialog.findViewById<AppCompatImageView>(R.id.twix_blur_bg)
    val txt = endGameDialog.findViewById<AppCompatTextView>(R.id.twix_error_desc)

    txt.text = text

    img.setImageBitmap(blurSmall(captureViewBitmap(rootView)))


    // A click listener makes the image clickable, so taps on the blurred backdrop are consumed
    // instead of reaching the views below.
    img.setOnClickListener(NoOpAltClickListener.INSTANCE)

    endGameDialog.findViewById<View>(R.id.twix_repeat_btn)
        .setOnClickListener(onRetry)

    endGameDialog.findViewById<View>(R.id.twix_end_btn)
        .setOnClickListener(onExit)

    // The listener of the root view's exit button is detached and is not restored here.
    rootView.findViewById<View>(R.id.twix_exit).setOnClickListener(null)

    animateFade(endGameDialog, 0, null)
}

/**
 * The blurred pixels are written back into bmp, and that same bitmap is returned.
 * ScriptIntrinsicBlur accepts radii only in (0, 25].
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

fun showLevelUpDialog(
    rootView: View,
    isGood: Boolean,
    level: Int,
    expr: Int,
    money: Int,
    onNext: View.OnClickListener?,
    onExit: View.OnClickListener?
) {
    val endGameDialog = HudUtils.inflateView(R.layout.grand_work_end_game_successful)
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

    secondButton.visibility = if (isGood) View.VISIBLE else View.GONE

    secondButton.setOnClickListener(onNext)

    endGameDialog.findViewById<View>(R.id.twix_end_btn)
        .setOnClickListener(onExit)

    rootView.findViewById<View>(R.id.twix_exit).setOnClickListener(null)

    animateFade(endGameDialog, 0, null)
}

/**
 * The bitmap is downscaled to 40 % before blurring. A 1000x500 view becomes 400x200, and the 19.5
 * radius then spans about 49 px of the original. If memory runs out before outputBitmap exists,
 * null is returned.
 */
fun blurSmall(bitmap: Bitmap): Bitmap? {
    var outputBitmap: Bitmap? = null
    try {
        val width = Math.round(bitmap.width * 0.4f)
        val height = Math.round(bitmap.height * 0.4f)
        val inputBitmap: Bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false)
        outputBitmap = Bitmap.createBitmap(inputBitmap)
        val rs = RenderScript.create(NvUtil.getInstance().activity)
        val blurScript: ScriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        val tmpIn: Allocation = Allocation.createFromBitmap(rs, inputBitmap)
        val tmpOut: Allocation = Allocation.createFromBitmap(rs, outputBitmap)
        blurScript.setRadius(19.5f)
        blurScript.setInput(tmpIn)
        blurScript.forEach(tmpOut)
        tmpOut.copyTo(outputBitmap)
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
        0 -> throw NoSuchElementException("Array is empty.")
        1 -> this[0]
        else -> throw IllegalArgumentException("Array has more than one element.")
    }
}

/**
 * The request class needs an accessible no-argument constructor. Reflection failures are rethrown
 * unchecked.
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
    // Splits the value into base-1000 groups, lowest first, then reverses them. Every group after
    // the first is left-padded to three digits, so 1005 gives "1" and "5", which becomes "1 005",
    // and 1234567 becomes "1 234 567". Zero adds no group, so the empty builder is turned into
    // "0".
    var n = this
    val `result`: StringBuilder = StringBuilder()
    if (n < 0) {
        result.append("-")
        n = -n
    }
    val chunks = ArrayList<String>()
    while (n > 0) {
        chunks.add((n % 1000).toString())
        n /= 1000
    }
    chunks.reverse()
    var i = 0
    for (curChunk in chunks) {
        if (i != 0) {
            for (j in 0 until (3 - curChunk.length)) {
                result.append("0")
            }
        }
        result.append(curChunk)
        result.append(" ")
        i++
    }
    if (result.toString().isEmpty()) return "0"
    return result.substring(0, result.length - 1)
}

@Suppress("UNCHECKED_CAST")
fun setOf(vararg strings: String): Set<String> {
    // Duplicate arguments collapse into one element. No arguments gives the shared empty set.
    return when (strings.size) {
        0 -> Collections.emptySet()
        else -> Collections.unmodifiableSet(HashSet(Arrays.asList(*strings)))
    }
}

/**
 * Uses the measured size, so before the first measure pass the rect has zero width and height.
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
 * Creates a new [b.a.a.a.g0.e] backed by the specified initialization function [initializer].
 */
fun <T> createLazy(initializer: () -> T): b.a.a.a.g0.e<T> = b.a.a.a.g0.f(initializer)

fun checkRadix(radix: Int): Int {
    if (radix !in 2..36) {
        throw IllegalArgumentException("radix $radix was not in valid range ${2..36}")
    }
    return radix
}

/**
 * With no pending cause, a failure in close() propagates. With a pending cause, the close failure
 * is attached to it as suppressed, so the original exception is not replaced.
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
 * An empty map throws NoSuchElementException from the iterator.
 */
fun <K, V> Map<out K, V>.firstEntryAsMap(): Map<K, V> {
    val entry = this.entries.iterator().next()
    return Collections.singletonMap(entry.key, entry.value)
}

/**
 * Identical references, including two nulls, compare as 0. A null sorts before any value.
 */
fun <T : Comparable<T>> compareNullable(a: T?, b: T?): Int {
    return if (a === b) 0 else when { // nulls the least
        a == null -> -1
        b == null -> 1
        else -> a.compareTo(b)
    }
}

/**
 * Creates an instance of the internal failure marker class for [exception].
 */
fun createFailure(exception: Throwable): Any = o.f.a(exception)

/**
 * Adding 0.5 before truncation rounds non-negative results to the nearest pixel. For example, 10
 * dp at density 2.625 gives 26.75, which becomes 26.
 */
fun Context.dpToPx(dp: Int): Int {
    val scale: Float = resources.displayMetrics.density
    return (dp * scale + 0.5f).toInt()
}

/**
 * Pairs appear in the map's iteration order, joined by '&'. An empty map gives "".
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
 * URLEncoder does form encoding. The replacements give RFC 3986 style output: a space becomes %20
 * instead of '+', and !'()~ stay literal, so "a b(c)" becomes "a%20b(c)".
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
        // UTF-8 is a charset every Java runtime must support, so this branch is not expected to
        // run.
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

    val thisUpper = this.toUpperCase()
    val otherUpper = other.toUpperCase()
    // Some characters differ in upper case yet share a lower-case form, so both cases are
    // compared.
    return thisUpper == otherUpper || thisUpper.toLowerCase() == otherUpper.toLowerCase()
}

/**
 * Values under 1000, including all negatives, are returned as plain digits. Otherwise exp is the
 * power of 1000 and picks the suffix: 1500 gives exp 1, which formats as "1.5k", and 2500000 gives
 * exp 2, which formats as "2.5M". The comma replacement keeps a dot in locales whose decimal
 * separator is a comma.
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
    for (part in parts) builder.append(part)
    return builder
}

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
    return prefix + index + suffix
}
