package host

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import androidx.core.content.FileProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.time.Duration

/**
 * The host's part of a run under Robolectric, as Android would do it: starts the app from the manifest's launcher
 * activity, runs the main looper (time passes) while background threads work, follows each activity the app starts
 * (back stack, finish(), results to the caller) and starts and stops the services it starts. Prints the chain of
 * screens; given [screens], saves a PNG of each screen as target/screens/[screens]/NN-Name.png (GraphicsMode NATIVE).
 */
class AppHost(private val screens: String? = null) {
    val app: Application = RuntimeEnvironment.getApplication()
    private val shadowApp = shadowOf(app)

    /** The back stack, top last. */
    val stack = ArrayList<ActivityController<out Activity>>()
    /** Running services by class name. */
    val services = LinkedHashMap<String, ServiceController<out Service>>()
    /** Simple names of the activities shown, in order. */
    val chain = ArrayList<String>()
    private val forResult = HashMap<Activity, Intent>()
    private var shots = 0
    private var startId = 0

    val top: Activity? get() = stack.lastOrNull()?.get()

    init {
        screens?.let { File("target/screens/$it").deleteRecursively() }
    }

    /** Starts the app with [intent] (as its launcher icon does by default), runs it until it settles and prints the chain. */
    fun start(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!): AppHost {
        MediaStoreStandIn.install()
        // A new process: FileProvider's static path cache would still hold an earlier test's storage folders.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        // The device's storage has the host disk's free space (a test may register less for a folder).
        val blocks = File("target").run { listOf(totalSpace, freeSpace, usableSpace).map { (it / ShadowStatFs.BLOCK_SIZE).coerceAtMost(Int.MAX_VALUE.toLong()).toInt() } }
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), blocks[0], blocks[1], blocks[2])
        open(intent, -1)
        settle()
        top?.let { shot(it) }
        println("${screens ?: "run"}: " + chain.joinToString(" -> "))
        return this
    }

    /**
     * Runs until no activity or service starts or ends for [quietMs] of the app's time and a quarter of that of real
     * time (for background threads), or until [timeoutMs] of real time.
     */
    fun settle(quietMs: Long = 10_000, timeoutMs: Long = 120_000) {
        val end = System.currentTimeMillis() + timeoutMs
        var quiet = 0L
        var since = System.currentTimeMillis()
        while ((quiet < quietMs || System.currentTimeMillis() - since < quietMs / 4) && System.currentTimeMillis() < end) {
            if (step()) {
                quiet = 0
                since = System.currentTimeMillis()
            } else quiet += TICK
        }
    }

    /** Runs until [done] holds; false when [timeoutMs] of real time pass first. */
    fun until(timeoutMs: Long = 120_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            if (System.currentTimeMillis() > end) return false
            step()
        }
        return true
    }

    /** Ends the run as when the app's task is closed: every activity and service is destroyed. */
    fun close() {
        stack.lastOrNull()?.pause()?.stop()
        stack.asReversed().forEach { it.destroy() }
        stack.clear()
        services.values.forEach { it.destroy() }
        services.clear()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Saves a PNG of [activity]'s screen, with its showing dialog over it. */
    fun shot(activity: Activity) {
        val dir = File("target/screens/${screens ?: return}")
        val root = activity.window.decorView
        if (root.width == 0 || root.height == 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.ownerActivity === activity }?.window?.decorView?.let {
            canvas.drawColor(0x80000000.toInt())
            canvas.translate((root.width - it.width) / 2f, (root.height - it.height) / 2f)
            it.draw(canvas)
        }
        dir.mkdirs()
        File(dir, "%02d-%s.png".format(++shots, activity.javaClass.simpleName)).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** One step of the app's time; true when an activity or service started or ended. */
    private fun step(): Boolean {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TICK))
        Thread.sleep(10)
        var moved = false
        shadowApp.nextStoppedService?.let { services.remove(it.component?.className)?.destroy(); moved = true }
        moved = services.values.removeIf { c -> shadowOf(c.get()).isStoppedBySelf.also { if (it) c.destroy() } } || moved
        shadowApp.nextStartedService?.let { startService(it); moved = true }
        shadowApp.nextStartedActivity?.let { open(it, shadowApp.nextStartedActivityForResult?.requestCode ?: -1); moved = true }
        if (!moved && top?.isFinishing == true) {
            back()
            moved = true
        }
        return moved
    }

    private fun startService(intent: Intent) {
        val name = intent.component?.className ?: app.packageManager.resolveService(intent, 0)?.serviceInfo?.name ?: return
        @Suppress("UNCHECKED_CAST")
        val c = services.getOrPut(name) { Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create() }
        c.withIntent(intent).startCommand(0, ++startId)
    }

    /** Starts the activity [intent] names over the current one; an intent for another app is only printed. */
    private fun open(intent: Intent, requestCode: Int) {
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
        if (info == null || info.packageName != app.packageName) return println("(to another app: $intent)")
        val below = stack.lastOrNull()
        below?.get()?.let { shot(it) }
        below?.pause()
        @Suppress("UNCHECKED_CAST")
        val c = Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, intent).setup()
        if (requestCode >= 0) forResult[c.get()] = intent
        if (below != null && !below.get().isFinishing) below.saveInstanceState(Bundle()).stop() else below?.stop()
        val clear = intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0
        for (old in stack.toList().asReversed()) if (clear || old.get().isFinishing) remove(old)
        stack += c
        chain += c.get().javaClass.simpleName
    }

    /** The top activity finished: the one below comes back (with its result) and the top one is destroyed. */
    private fun back() {
        val c = stack.last()
        shot(c.get())
        c.pause()
        stack.removeAt(stack.size - 1)
        stack.lastOrNull()?.let {
            it.restart()
            deliver(c.get(), it.get())
            it.resume()
            chain += it.get().javaClass.simpleName
        }
        forResult.remove(c.get())
        c.stop().destroy()
    }

    private fun remove(c: ActivityController<out Activity>) {
        stack.remove(c)
        stack.lastOrNull()?.let { deliver(c.get(), it.get()) }
        forResult.remove(c.get())
        c.destroy()
    }

    private fun deliver(from: Activity, to: Activity) {
        val intent = forResult[from] ?: return
        shadowOf(to).receiveResult(intent, shadowOf(from).resultCode, shadowOf(from).resultIntent)
    }

    private companion object {
        const val TICK = 100L
    }
}
