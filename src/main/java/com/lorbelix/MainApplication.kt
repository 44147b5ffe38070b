/*
 * Builds the process-wide React Native host with Hermes on, the new architecture and developer
 * support off, "index" as the JavaScript entry module and packages taken from PackageList. That
 * host is wrapped for Expo, and getReactHost builds its host from the same wrapper. onCreate loads
 * native libraries, notifies Expo's lifecycle dispatcher, runs a one-time data wipe and then sets
 * up Flipper. The wipe deletes everything under filesDir the first time the app starts at a listed
 * version, and keeps a per-version flag in the "AppPref" SharedPreferences file.
 */
package com.lorbelix

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultReactHost
import com.facebook.react.defaults.DefaultReactNativeHost
import com.facebook.react.flipper.ReactNativeFlipper
import com.facebook.soloader.SoLoader
import expo.modules.ApplicationLifecycleDispatcher
import expo.modules.ReactNativeHostWrapper
import java.io.File

class MainApplication : Application(), ReactApplication {
    val _reactNativeHost: ReactNativeHost =
        object : DefaultReactNativeHost(this) {
            override fun getPackages(): List<ReactPackage> = PackageList(this).packages

            override val isNewArchEnabled: Boolean = false
            override val isHermesEnabled: Boolean = true
            override fun getJSMainModuleName(): String = "index"
            override fun getUseDeveloperSupport(): Boolean = false
        }

    private val reactNativeHost: ReactNativeHostWrapper =
        ReactNativeHostWrapper(this, _reactNativeHost)

    override fun getReactNativeHost(): ReactNativeHostWrapper = reactNativeHost

    override fun getReactHost(): ReactHost {
        return DefaultReactHost.getDefaultReactHost(applicationContext, reactNativeHost)
    }

    override fun onCreate() {
        super.onCreate()
        // Native library loading is set up first because the steps after it rely on native code.
        SoLoader.init(this, false)

        ApplicationLifecycleDispatcher.onApplicationCreate(this)
            // The wipe runs before the next line asks the host for its reactInstanceManager.
            purgeAppData()
        ReactNativeFlipper.initializeFlipper(this, reactNativeHost.reactInstanceManager)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ApplicationLifecycleDispatcher.onConfigurationChanged(
            this,
            newConfig,
        )
    }

    private fun purgeAppData() {
        // List of versions for which the app data is deleted once
        val versionsToBePurged = mutableListOf("1.5.1", "1.6.0")

        val currentVersion = try {
            packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }

        val sharedPref = applicationContext.getSharedPreferences("AppPref", Context.MODE_PRIVATE)
        // The preference key is the version name itself, so each listed version gets its own
        // one-time wipe. For example, upgrading from 1.5.1 to 1.6.0 wipes the data once at each
        // version.
        val hasDataBeenDeleted = sharedPref.getBoolean(currentVersion, false)

        // Example: on the first start at "1.6.0" the flag is false, so the files are deleted and
        // the flag is set. On later starts the flag is true and nothing is deleted. A version such
        // as "1.7.0" is never wiped.
        if (versionsToBePurged.contains(currentVersion) && !hasDataBeenDeleted) {
            // Only filesDir is cleared; SharedPreferences are stored outside it, so the flag
            // written below survives the wipe.
            recursiveDelete(filesDir)

            // Update SharedPreferences to record that data has been deleted for this version
            sharedPref.edit().putBoolean(currentVersion, true).apply()
        }
    }

    private fun recursiveDelete(file: File) {
        // If this pathname does not exist, there's nothing to delete
        if (!file.exists()) return

        // If this pathname is a directory, delete its contents recursively
        if (file.isDirectory) {
            // Children are deleted before their parent because File.delete does not remove a
            // directory that still has contents.
            for (child in file.listFiles()) {
                recursiveDelete(child)
            }
        }

        // Delete the file/folder once its contents have been deleted
        file.delete()
        println("Deleted file/folder: ${file.absolutePath}")

    }
}
