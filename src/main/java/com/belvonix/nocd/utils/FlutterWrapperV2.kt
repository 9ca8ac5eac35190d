package com.belvonix.nocd.utils

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.belvonix.nocd.R
import com.belvonix.nocd.constants.FlutterConstants
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

/**
 * Hosts the Flutter fragment in the activity's flutter_container and carries pages, data, config
 * and back events to the Flutter module over the channels of FlutterConstants. Each call is sent
 * with the channel's name as its method, as the module names its calls to the app.
 */
class FlutterWrapperV2 {
    private lateinit var activity: FragmentActivity
    private val channels = LinkedHashMap<String, MethodChannel>()
    private var flutterFragment: FlutterFragment? = null
    private var config: String? = null

    /** Must run before the activity's super.onCreate, so restored fragments find the engine. */
    fun initEngine(activity: FragmentActivity): FlutterWrapperV2 {
        this.activity = activity
        val engine = FlutterEngineCache.getInstance().get(ENGINE_ID) ?: FlutterEngine(activity.applicationContext).also {
            it.dartExecutor.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())
            FlutterEngineCache.getInstance().put(ENGINE_ID, it)
        }
        for (name in listOf(FlutterConstants.CHANNEL_METHOD_NAVIGATION, FlutterConstants.CHANNEL_METHOD_PAGE,
                FlutterConstants.CHANNEL_METHOD_DATA, FlutterConstants.CHANNEL_METHOD_EVENTS,
                FlutterConstants.CHANNEL_METHOD_CONFIG)) {
            channels[name] = MethodChannel(engine.dartExecutor, name)
        }
        return this
    }

    /** Adds the Flutter fragment to the container once the content view is set. */
    fun init() {
        val manager = activity.supportFragmentManager
        flutterFragment = manager.findFragmentByTag(FRAGMENT_TAG) as FlutterFragment?
        if (flutterFragment == null) {
            val fragment: FlutterFragment = FlutterFragment.withCachedEngine(ENGINE_ID).build()
            manager.beginTransaction().add(R.id.flutter_container, fragment, FRAGMENT_TAG).commitNow()
            flutterFragment = fragment
        }
    }

    fun setMethodCallHandler(handler: MethodChannel.MethodCallHandler) {
        for (channel in channels.values) channel.setMethodCallHandler(handler)
    }

    fun setFlutterVisible(visible: Boolean) {
        activity.findViewById<View>(R.id.flutter_container)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun isFlutterVisible(): Boolean {
        return activity.findViewById<View>(R.id.flutter_container)?.visibility == View.VISIBLE
    }

    fun getFlutterFragment(): FlutterFragment? {
        return flutterFragment
    }

    fun showFlutter(page: String) {
        send(FlutterConstants.CHANNEL_METHOD_PAGE, page)
    }

    fun setFlutterData(data: String) {
        send(FlutterConstants.CHANNEL_METHOD_DATA, data)
    }

    fun setFlutterConfig(config: String) {
        this.config = config
        send(FlutterConstants.CHANNEL_METHOD_CONFIG, config)
    }

    /** Sends the config only when it differs from the one sent last. */
    fun updateFlutterConfig(config: String) {
        if (config != this.config) setFlutterConfig(config)
    }

    fun sendBackEvent() {
        send(FlutterConstants.CHANNEL_METHOD_NAVIGATION,
            JSONObject().put("navigation", FlutterConstants.NAVIGATION_BACK).toString())
    }

    private fun send(channel: String, arguments: String) {
        channels[channel]?.invokeMethod(channel, arguments)
    }

    companion object {
        const val ENGINE_ID = "nocd_flutter_engine"
        private const val FRAGMENT_TAG = "flutter_fragment"
    }
}
