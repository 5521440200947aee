// Functions of GrandWorkUtils.kt that no code calls and that hold only the internals of outside
// libraries (a colour picker, a file downloader, Firebase, Crashlytics, socket.io, the VK SDK, Kotlin
// and kotlinx.coroutines), copied into the app by its shrinker. They stay here unchanged and out of
// the build: those libraries' internals are not part of it.
package app.ui.util

import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import b.m.b.m.n_2
import b.m.b.m.t_2
import b.m.b.m.u
import b.m.b.m.v_2
import b.m.b.m.w_2
import b.m.b.n.j.j.m0
import b.m.b.n.j.j.m_2
import b.m.b.n.j.j.n0
import b.m.b.y.e0
import com.skydoves.colorpickerview.ColorPickerView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import java.util.zip.GZIPOutputStream
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sqrt
import l.b.b.j_2
import l.b.b.k_2

/**
 * When the view's e drawable is a b.t.b.c, the point is pulled onto a circle around the view's
 * centre whose radius is the smaller of half the width and half the height; otherwise the search
 * in findEdgePoint runs toward the measured centre. Example: in a 200x100 view, (190, 50) lies 90
 * from the centre (100, 50), beyond the radius 50, so it becomes (150, 50).
 */
fun clampToWheel(colorPickerView: ColorPickerView, point: Point): Point {
    // Uses the measured size and is read only by the else branch; the circle branch uses the
    // laid-out width and height instead.
    val pointCenter = Point(colorPickerView.measuredWidth / 2, colorPickerView.measuredHeight / 2)

    if (colorPickerView.e.drawable != null && colorPickerView.e.drawable is b.t.b.c) {
        val wheelRadius = colorPickerView.width * 0.5f
        val wheelCenterY = colorPickerView.height * 0.5f
        var offsetX = point.x - wheelRadius
        var offsetY = point.y - wheelCenterY

        // A point inside the circle, or exactly on it, keeps its offsets and only loses its
        // fraction when converted back to Int.
        if (sqrt(
                (offsetX * offsetX + offsetY * offsetY).toDouble()
            ) > min(
                wheelRadius.toDouble(),
                wheelCenterY.toDouble()
            )
        ) {
            // The distance here is greater than a radius that is at least 0, so it is never zero
            // and the division is defined; a ratio below 1 shortens the offset without changing
            // its direction.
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
 * Returns true only when filename and path are both given and another task writing to the same
 * path turns up. In that case one event for originId goes to the shared dispatcher, carrying the
 * other task's id, the path and the filename.
 */
fun enqueueRemoveDuplicate(
    originId: Int,
    originTotalBytes: Long,
    path: String?,
    filename: String?,
    taskDownloadDispatcher: b.p.a.f
): Boolean {
    if (filename != null && path != null) {
        // The cast throws ClassCastException if the dispatcher is not a b.p.a.q.f.
        val downloadPool = (taskDownloadDispatcher as b.p.a.q.f).b_4
        // Look for another alive task that writes to the same target path
        val duplicateTaskId = synchronized(downloadPool) {
            // 0 is the no-match value the check below tests for; the lock on the pool keeps its
            // entries fixed while they are scanned, and the first match ends the scan.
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
        if (duplicateTaskId != 0) {
            val dispatcher = b.p.a.o.e.a.a
            val pendingEvent = b.p.a.m.f(duplicateTaskId, path, filename)

            // Totals above Int.MAX_VALUE go to the b.p.a.o.c factory with the Long, the rest to
            // b.p.a.o.i_2 with an Int, so toInt never wraps; 3,000,000,000 bytes takes the first
            // branch.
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
 * Returns false when pathOrUrl is set, when path is null or when no file exists there. Otherwise
 * it posts one event for originId with true and the file's length, choosing the factory by extraBl
 * and by whether the length fits in an Int.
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
 * Posts an event only when the dispatcher's c accepts the task; it carries the task's a() value
 * and its h total. The Long or Int form is chosen by the total alone, and extraBl picks between
 * the two factories of each form.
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
 * Copies selected string extras from the message into a new Bundle under short keys, then hands
 * that Bundle to the analytics component with the origin "fcm" and str as the event name. A null
 * extras is treated as an empty Bundle.
 */
fun logFcmEvent(str: String, extras: Bundle?) {
    val bundle = extras ?: Bundle()
    val appMeasurementApi = Bundle()
    // The id and the name are added even when empty, since they are only checked for null; label
    // and channel below are skipped when null or empty.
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
            // A value that is not an integer, such as "abc", is logged and left out; the rest of
            // the payload is still sent.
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
    // The display or data type is attached only to the "_nr" and "_nf" events.
    val messageType = if (e0.l(bundle)) "display" else "data"
    if (str == "_nr" || str == "_nf") {
        appMeasurementApi.putString("_nmc", messageType)
    }
    // 3 is Log.DEBUG, so the payload text is built only when debug logging is on for this tag; 37
    // is the combined length of "Logging to scion event=" (23) and " scionPayload=" (14).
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
    // When the lookup gives null, the event is dropped with a warning and nothing is thrown.
    if (appMeasurementApi2 != null) {
        appMeasurementApi2.c("fcm", str, appMeasurementApi)
    } else {
        Log.w("FirebaseMessaging", "Unable to log event: analytics library is missing")
    }
}

/**
 * Core and maximum size are both i and the queue is unbounded, so the pool never runs more than i
 * threads and never rejects for lack of room. Idle threads end after 15 seconds, core threads
 * included, so an idle pool can shrink to zero.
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
 * Bisects the segment between point and point2, keeping the half picked by whether j is 0 at the
 * midpoint. It stops and returns point2 once the two ends are less than 4 px apart. Because each
 * step halves the gap, a 400 px gap needs about seven steps.
 */
fun findEdgePoint(colorPickerView: ColorPickerView, point: Point, point2: Point): Point {
    // The distance is truncated to Int before the test, so a gap of about 3.9 px already ends the
    // search.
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
 * False for a null intent or for the direct-boot receive action; true only when the extras hold
 * the string "1" under "google.c.a.e". Any other value, or one that is not a String, gives false.
 */
fun hasMessageFlag(intent: Intent?): Boolean {
    if (intent == null || "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT" == intent.action) return false
    val bundleExtra = intent.extras
    val z = bundleExtra != null && "1" == bundleExtra.getString("google.c.a.e")
    return z
}

/**
 * One worker thread with an unbounded queue; DiscardPolicy drops rejected tasks without an
 * exception, and the unconfigurable wrapper stops callers from casting it back and changing its
 * settings.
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
    // The shutdown hook gets the pool together with 2 seconds; each call registers one more hook
    // thread.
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
 * A missing or unreadable property gives defaultValue, which is not checked against the range. A
 * number outside minValue..maxValue throws, and so does anything that is not a number. With range
 * 1..10, "0" throws, "x" throws, and an absent property returns the default.
 */
fun parseSystemPropertyLong(name: String, defaultValue: Long, minValue: Long, maxValue: Long): Long {
    val value = getSystemProperty(name)
    // toLongOrNull also gives null for numbers too large for a Long, so those fail as unrecognized
    // values.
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

/**
 * A SecurityException is turned into null, which callers treat like an unset property.
 */
fun getSystemProperty(name: String): String? {
    return try {
        System.getProperty(name)
    } catch (ex: SecurityException) {
        // If not allowed to read system properties return null
        return null
    }
}

/**
 * Bit 4 of propertyModifiers raises the minimum to 1 and bit 8 lifts the maximum to Int.MAX_VALUE;
 * with 12, the range is 1..Int.MAX_VALUE. The default and both bounds come from Ints, so the final
 * toInt cannot wrap.
 */
fun getSystemPropertyInt(
    propertyName: String,
    defaultValue: Int,
    minValue: Int,
    maxValue: Int,
    propertyModifiers: Int,
    marker: Any?
): Int {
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

fun createComponent(part: String, key: String): n_2<*> {
    val preference = b.m.b.z.c(part, key)
    val builder = n_2.a(b.m.b.z.f::class.java)
    builder.d = 1
    builder.c(b.m.b.m.a(preference))
    return builder.b()
}

/**
 * Maps each provided entry of each component to the nodes that provide it. It throws "Multiple
 * components provide" when a second component whose b() is true lists the same entry; components
 * whose b() is false may share a key. It then links dependents to providers and counts the nodes
 * the sort reaches.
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
            for (dep in node.a.b) {
                // Only dependencies whose c is 0 become edges; a dependency with no provider in
                // the map is skipped.
                if (dep.c == 0) {
                    val depNodeRefs = requiredCount[u(dep.a_4, dep.a(), null)]
                        ?: continue
                    for (depNode in depNodeRefs) {
                        // The edge is kept on both ends: the provider goes into node.b and the
                        // node into the provider's c, which the sort below empties.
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

    // Passing needs one visit per component. Otherwise every node whose a() stays false and whose
    // b is non-empty is reported in the w_2 exception.
    if (visitedCount == comps.size) return

    val componentsWithCycle = ArrayList<n_2<*>>()
    for (n in allNodes) {
        if (!n.a() && !n.b.isEmpty()) {
            componentsWithCycle.add(n.a)
        }
    }

    throw w_2(componentsWithCycle)
}

/**
 * Built like createComponent, but it also declares a v_2 dependency on Context before setting the
 * factory.
 */
fun createContextComponent(s: String, g: b.m.b.z.g_2<Context>): n_2<*> {
    val builder = n_2.a(b.m.b.z.f::class.java)
    builder.d = 1
    builder.a(v_2(Context::class.java, 1, 0))
    builder.c(b.m.b.z.b_2(s, g))
    return builder.b()
}

/**
 * Returns "from" only for topic senders: "/topics/news" is returned, while "12345" or a missing
 * value gives null.
 */
fun Bundle.getTopicSender(): String? {
    val from = getString("from")
    return if (from != null && from.startsWith("/topics/")) {
        from
    } else null
}

/**
 * Copies the receiver in 8 KiB chunks until read returns 0 or less, overwriting any existing file.
 * finish writes the gzip trailer; m_2.b runs even on failure and gets null if the file could not
 * be opened. The receiver stream itself is not closed here.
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

fun createSubscription(c: l.b.c.a, s: String, ma: l.b.c.a.a_2): k_2 {
    // c.c is called with s and ma before the j_2 holding the same three values is returned.
    c.c(s, ma)
    return j_2(c, s, ma)
}

/**
 * Creates a new [b.a.a.a.g0.e] backed by the specified initialization function [initializer].
 */
fun <T> createLazy(initializer: () -> T): b.a.a.a.g0.e<T> = b.a.a.a.g0.f(initializer)

/**
 * Creates an instance of the internal failure marker class for [exception].
 */
fun createFailure(exception: Throwable): Any = o.f.a(exception)
