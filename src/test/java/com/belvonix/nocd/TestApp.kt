package com.belvonix.nocd

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.SystemClock
import android.view.WindowManagerGlobal
import android.widget.ViewAnimator
import com.belvonix.nocd.utils.FlutterWrapperV2
import com.segment.analytics.Analytics
import io.flutter.embedding.engine.FlutterEngineCache
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowService
import org.robolectric.shadows.ShadowViewGroup
import org.robolectric.shadows.util.DataSource
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.IOException

/**
 * The app as its host starts it, on a device whose person has allowed what the manifest asks for.
 * Android grants those permissions, and runs the init providers the manifest declares (Firebase's, which reads the app's
 * resources, and androidx.startup's, which starts WorkManager) before it creates the application;
 * Robolectric doesn't, so this does, and gives it the manifest's application theme, as Android does. Its network
 * is connected and validated, as a device's is (WorkManager's NetworkType.CONNECTED asks for both). Robolectric uses
 * it in App's place, by its name; robolectric.properties
 * adds the shadows below, which do for services and media what Android does.
 */
class TestApp : App() {
    override fun onCreate() {
        setTheme(applicationInfo.theme)
        val requested = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty()
        shadowOf(this).grantPermissions(*requested)
        val net = getSystemService(ConnectivityManager::class.java)
        shadowOf(net).setNetworkCapabilities(net.activeNetwork, NetworkCapabilities.Builder(net.getNetworkCapabilities(net.activeNetwork))
            .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED).build())
        val providers = packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        for (info in providers.sortedByDescending { it.initOrder }) {
            (Class.forName(info.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(this, info)
        }
        newProcess()
        registerActivityLifecycleCallbacks(Windows)
        super.onCreate()
    }

    /** As Android does, a destroyed activity's windows (its dialogs) go with it. */
    private object Windows : ActivityLifecycleCallbacks {
        override fun onActivityPostDestroyed(activity: Activity) {
            activity.activityToken?.let { WindowManagerGlobal.getInstance().closeAll(it, activity.javaClass.name, "Activity") }
        }

        override fun onActivityCreated(activity: Activity, state: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /** Each test starts the app anew in the same JVM; Segment and Flutter keep their clients per process. */
    private fun newProcess() {
        FlutterEngineCache.getInstance().put(FlutterWrapperV2.ENGINE_ID, null)
        for (name in listOf("INSTANCES", "singleton")) {
            val field = Analytics::class.java.getDeclaredField(name).apply { isAccessible = true }
            if (name == "INSTANCES") (field.get(null) as MutableList<*>).clear() else field.set(null, null)
        }
    }

    private class Running(val service: Service) {
        var started = false
        var binder: IBinder? = null
        var starts = 0
        val connections = mutableSetOf<ServiceConnection>()
    }

    /** The app's services that run, one a component, as Android keeps them. */
    private val services = mutableMapOf<String, Running>()

    /** What Android does for a service call, on the main thread after the call. */
    fun services(call: TestApp.() -> Unit) = Handler(mainLooper).post { call() }

    private fun declared(intent: Intent) = intent.component?.takeIf { it.packageName == packageName && packageManager.resolveService(intent, 0) != null }?.className

    private fun running(intent: Intent) = declared(intent)?.let { name ->
        services.getOrPut(name) { Running(Robolectric.buildService(Class.forName(name).asSubclass(Service::class.java), intent).get().apply { onCreate() }) }
    }

    fun start(intent: Intent) = running(intent)?.run { started = true; service.onStartCommand(intent, 0, ++starts) }

    fun stop(intent: Intent) = services[declared(intent)]?.let { it.started = false; endIfIdle(it) }

    fun stopSelf(service: Service) = services.values.find { it.service === service }?.let { it.started = false; endIfIdle(it) }

    fun bind(intent: Intent, connection: ServiceConnection) = running(intent)?.run {
        connections += connection
        connection.onServiceConnected(ComponentName(this@TestApp, service.javaClass), binder ?: service.onBind(intent).also { binder = it })
    }

    fun unbind(connection: ServiceConnection) = services.values.find { connection in it.connections }?.let {
        it.connections -= connection
        endIfIdle(it)
    }

    private fun endIfIdle(service: Running) {
        if (service.started || service.connections.isNotEmpty()) return
        services.values.remove(service)
        service.service.onDestroy()
    }
}

private val host get() = RuntimeEnvironment.getApplication() as TestApp

/** Android's service calls: a service is created on its first start or bind, gets onStartCommand for each start and
 * hands its own binder to each bind, and is destroyed once stopped and unbound. Robolectric only records the calls. */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
class HostContext : ShadowContextImpl() {
    @Implementation
    override fun startService(service: Intent): ComponentName? = super.startService(service).also { host.services { start(service) } }

    @Implementation
    override fun stopService(name: Intent): Boolean = super.stopService(name).also { host.services { stop(name) } }

    @Implementation
    override fun bindService(service: Intent, conn: ServiceConnection, flags: Int): Boolean {
        validateServiceIntent(service)
        host.services { bind(service, conn) }
        return true
    }

    @Implementation
    override fun unbindService(conn: ServiceConnection) {
        host.services { unbind(conn) }
    }
}

@Implements(Service::class)
class HostService : ShadowService() {
    @RealObject private lateinit var service: Service

    @Implementation
    override fun stopSelf() {
        super.stopSelf()
        host.services { stopSelf(service) }
    }
}

/** The host's media player plays a file or an asset for its real length (an AMR or MP3 file's frames). */
@Implements(MediaPlayer::class)
class HostPlayer : ShadowMediaPlayer() {
    @Implementation
    override fun setDataSource(context: Context, uri: Uri) {
        know(DataSource.toDataSource(context, uri), context.contentResolver.openInputStream(uri)!!.use { it.readBytes() })
        super.setDataSource(context, uri)
    }

    @Implementation
    override fun setDataSource(fd: FileDescriptor, offset: Long, length: Long) {
        know(DataSource.toDataSource(fd, offset, length), FileInputStream(fd).apply { channel.position(offset) }.readNBytes(length.toInt()))
        super.setDataSource(fd, offset, length)
    }

    private fun know(source: DataSource, bytes: ByteArray) {
        val ms = length(bytes)
        if (ms > 0) addMediaInfo(source, MediaInfo(ms, 0)) else addException(source, IOException("Prepare failed.: status=0x1"))
    }

    companion object {
        /** The length in ms of AMR-NB (20 ms frames) or MPEG audio layer III; 0 when the bytes are neither. */
        fun length(b: ByteArray): Int {
            fun u(i: Int) = b[i].toInt() and 0xFF
            if (b.size >= 6 && String(b, 0, 6) == "#!AMR\n") {
                var (i, frames) = 6 to 0
                while (i < b.size) { i += intArrayOf(13, 14, 16, 18, 20, 21, 27, 32, 6, 1, 1, 1, 1, 1, 1, 1)[u(i) shr 3 and 15]; frames++ }
                return frames * 20
            }
            var i = if (b.size > 10 && String(b, 0, 3) == "ID3") 10 + (u(6) shl 21 or (u(7) shl 14) or (u(8) shl 7) or u(9)) else 0
            var ms = 0.0
            while (i + 4 <= b.size && u(i) == 0xFF && u(i + 1) and 0xE6 == 0xE2) {
                val v1 = u(i + 1) and 8 != 0
                val kbps = (if (v1) intArrayOf(0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320) else intArrayOf(0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160)).getOrNull(u(i + 2) shr 4) ?: 0
                val rate = (intArrayOf(44100, 48000, 32000).getOrNull(u(i + 2) shr 2 and 3) ?: 0) shr (if (v1) 0 else if (u(i + 1) and 16 != 0) 1 else 2)
                if (kbps == 0 || rate == 0) break
                i += (if (v1) 144 else 72) * kbps * 1000 / rate + (u(i + 2) shr 1 and 1)
                ms += (if (v1) 1152 else 576) * 1000.0 / rate
            }
            return ms.toInt()
        }
    }
}

/** The host's recorder writes what it records (the microphone here hears silence) as AMR-NB frames, 20 ms each. */
@Implements(MediaRecorder::class)
class HostRecorder : ShadowMediaRecorder() {
    private var began = 0L

    @Implementation
    override fun start() {
        super.start()
        began = SystemClock.uptimeMillis()
    }

    @Implementation
    override fun stop() {
        super.stop()
        java.io.File(outputPath).writeBytes("#!AMR\n".toByteArray() + ByteArray(((SystemClock.uptimeMillis() - began) / 20).toInt()) { 0x7C })
    }
}

/** Lets the real ViewAnimator (ViewFlipper) run: Robolectric's keeps its own index, which removeView doesn't move. */
@Implements(ViewAnimator::class)
class RealViewAnimator : ShadowViewGroup()
