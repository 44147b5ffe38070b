// Stand-ins for React Native, whose JS engine and renderer need native libraries that the JVM can't load.
package com.facebook.react

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.widget.TextView

interface ReactPackage

interface ReactHost

interface ReactApplication {
    fun getReactNativeHost(): ReactNativeHost

    fun getReactHost(): ReactHost
}

class ReactInstanceManager(
    val packages: List<ReactPackage>,
    val jsMainModuleName: String,
    val useDeveloperSupport: Boolean,
)

abstract class ReactNativeHost(application: Application) {
    /**
     * Built on first access from the three getters; unlike React Native's, this stub never uses
     * the application given to the constructor.
     */
    val reactInstanceManager: ReactInstanceManager by lazy {
        ReactInstanceManager(getPackages(), getJSMainModuleName(), getUseDeveloperSupport())
    }

    abstract fun getPackages(): List<ReactPackage>

    abstract fun getJSMainModuleName(): String

    abstract fun getUseDeveloperSupport(): Boolean
}

// Autolinking's list of the JS dependencies' packages: none are linked here.
class PackageList(host: ReactNativeHost) {
    val packages: List<ReactPackage> get() = ArrayList()
}

open class ReactActivityDelegate(private val activity: Activity, private val mainComponentName: String?) {
    open fun getLaunchOptions(): Bundle? = null

    // Shows what the root view would run: the component, its initial props and the JS main module.
    open fun onCreate(savedInstanceState: Bundle?) {
        val manager = (activity.application as ReactApplication).getReactNativeHost().reactInstanceManager
        val rootView = TextView(activity)
        rootView.text = "$mainComponentName ${getLaunchOptions()} (${manager.jsMainModuleName})"
        activity.setContentView(rootView)
    }
}
