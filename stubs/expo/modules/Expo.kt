// Stand-ins for Expo. No Expo module is linked, so the dispatcher has no listeners and logs each call.
package expo.modules

import android.app.Application
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactNativeHost

class ReactNativeHostWrapper(application: Application, private val host: ReactNativeHost) :
    ReactNativeHost(application) {
    override fun getPackages() = host.getPackages()

    override fun getJSMainModuleName() = host.getJSMainModuleName()

    override fun getUseDeveloperSupport() = host.getUseDeveloperSupport()
}

class ReactActivityDelegateWrapper(
    activity: ReactActivity,
    isNewArchitectureEnabled: Boolean,
    private val delegate: ReactActivityDelegate,
) : ReactActivityDelegate(activity, null) {
    /**
     * Only onCreate is forwarded; getLaunchOptions falls to the base class and returns null,
     * unlike Expo's wrapper, which forwards it.
     */
    override fun onCreate(savedInstanceState: Bundle?) = delegate.onCreate(savedInstanceState)
}

object ApplicationLifecycleDispatcher {
    fun onApplicationCreate(application: Application) {
        Log.i("ApplicationLifecycle", "onApplicationCreate")
    }

    fun onConfigurationChanged(application: Application, newConfig: Configuration) {
        Log.i("ApplicationLifecycle", "onConfigurationChanged $newConfig")
    }
}
