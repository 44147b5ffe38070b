/*
 * Hosts the React Native screen for the JavaScript component "LorbeLix", wrapping the default
 * delegate in Expo's wrapper so Expo modules receive activity events. getLaunchOptions reads the
 * package's identifier, version name and version code, and the delegate hands that bundle to
 * JavaScript as launch options at startup. Configuration changes are passed on as a broadcast with
 * the action "onConfigurationChanged", carrying the new Configuration in the "newConfig" extra.
 */
package com.lorbelix

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate
import expo.modules.ReactActivityDelegateWrapper

class MainActivity : ReactActivity() {

  /**
   * Returns the name of the main component registered from JavaScript.
   */
  override fun getMainComponentName(): String = "LorbeLix"

  /**
   * Returns the instance of the [ReactActivityDelegate], whose launch options come from
   * [getLaunchOptions].
   */
  override fun createReactActivityDelegate(): ReactActivityDelegate =
    ReactActivityDelegateWrapper(
          this,
          false,
          object : DefaultReactActivityDelegate(
              this,
              mainComponentName,
              DefaultNewArchitectureEntryPoint.fabricEnabled // fabricEnabled
          ){
              override fun getLaunchOptions(): Bundle? {
              // The this@MainActivity qualifier is needed because an unqualified
              // getLaunchOptions() here would resolve to this override and call itself forever.
              return this@MainActivity.getLaunchOptions()
                }
          })

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    val intent = Intent("onConfigurationChanged")
    intent.putExtra("newConfig", newConfig)
    sendBroadcast(intent)
  }

  fun getLaunchOptions(): Bundle {
    val bundle = Bundle()

    var pInfo: PackageInfo

    var versionName: String? = ""
    // If the package lookup fails, the defaults stay: buildNumber becomes "-1" and the version
    // stays empty. All three keys are always put.
    var versionCode: Long = -1
    var appIdentifier: String? = ""

    try {
        appIdentifier = this.packageName
        pInfo = packageManager.getPackageInfo(appIdentifier, 0)
        versionName = pInfo.versionName
        // longVersionCode only exists from API 28. Older releases only expose the int versionCode,
        // which is widened to Long so both branches give the same type.
        if (Build.VERSION.SDK_INT >= 28) {
            versionCode = pInfo.longVersionCode
        } else {
            versionCode = pInfo.versionCode.toLong()
        }
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }
    bundle.putString("appIdentifier", appIdentifier)
    bundle.putString("version", versionName)
    // The code is stored as a string; for example, version code 42 becomes "42".
    bundle.putString("buildNumber", versionCode.toString())
    return bundle
  }
}
