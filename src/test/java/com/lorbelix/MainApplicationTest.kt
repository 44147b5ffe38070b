/*
 * Robolectric tests of the application class. Robolectric runs onCreate once before each test.
 * startAs runs it again on the same instance to act as a new process start with a chosen version
 * name. The AppPref preferences and the log of Expo calls therefore carry over from one start to
 * the next.
 */
package com.lorbelix

import android.content.Context
import android.content.res.Configuration
import com.facebook.react.defaults.DefaultReactNativeHost
import com.facebook.soloader.SoLoader
import java.io.File
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication

    /**
     * ShadowLog keeps each message logged under this tag, where the Expo lifecycle dispatcher logs
     * its calls, in call order.
     */
    private fun expoCalls() = ShadowLog.getLogsForTag("ApplicationLifecycle").map { it.msg }

    // A new process start (null: the package lookup fails) with a nested file in filesDir.
    private fun startAs(versionName: String?): File {
        val packages = shadowOf(app.packageManager)
        // With the package removed, the version lookup fails; otherwise the package info
        // Robolectric returns is changed in place.
        if (versionName == null) packages.removePackage(app.packageName)
        else packages.getInternalMutablePackageInfo(app.packageName).versionName = versionName
        val file = File(app.filesDir, "nested/data.txt")
        file.parentFile.mkdirs()
        file.writeText("data")
        app.onCreate()
        return file
    }

    @Test
    fun startInitialisesSoLoaderAndExpo() {
        assertTrue(SoLoader.isInitialized())
        assertEquals(listOf("onApplicationCreate"), expoCalls())
    }

    @Test
    fun purgesOnceAndOnlyForListedVersions() {
        val prefs = app.getSharedPreferences("AppPref", Context.MODE_PRIVATE)
        // 1.6.0 is already marked by the start before the test, so starting as 1.6.0 keeps the
        // file. The first 1.5.1 start purges, taking the nested folder with it, and marks 1.5.1,
        // so the second keeps the file. 1.7.0 and a failed lookup never purge.
        assertTrue(prefs.getBoolean("1.6.0", false))
        assertTrue(startAs("1.6.0").exists())
        assertFalse(startAs("1.5.1").parentFile.exists())
        assertTrue(prefs.getBoolean("1.5.1", false))
        assertTrue(startAs("1.5.1").exists())
        assertTrue(startAs("1.7.0").exists())
        assertTrue(startAs(null).exists())
    }

    @Test
    fun reactHostsComeFromTheDefaultHost() {
        val manager = app.getReactNativeHost().reactInstanceManager
        assertEquals(listOf("index", false, true), listOf(manager.jsMainModuleName, manager.useDeveloperSupport, manager.packages.isEmpty()))
        val host = app._reactNativeHost as DefaultReactNativeHost
        assertEquals(listOf(true, false), listOf(host.isHermesEnabled, host.isNewArchEnabled))
        // assertSame checks identity, so building a new ReactHost on each call would fail.
        assertSame(app.getReactHost(), app.getReactHost())
    }

    @Test
    fun configurationChangeGoesToExpo() {
        val config = Configuration(app.resources.configuration)
        config.orientation = Configuration.ORIENTATION_LANDSCAPE
        app.onConfigurationChanged(config)
        // The dispatcher logs the Configuration's toString, so the expected message is built the
        // same way.
        assertEquals("onConfigurationChanged $config", expoCalls().last())
    }
}
