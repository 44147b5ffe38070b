/*
 * Robolectric tests that start the launcher activity from the package's launch intent, then check
 * the text it shows, its launch-option fallback when the package lookup fails, and the broadcast
 * it sends on a configuration change.
 */
package com.lorbelix

import android.content.res.Configuration
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    // Launches the manifest's launcher activity, as Android does.
    private fun launch() = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.let {
        // The !! calls fail the test at once if the manifest declares no launcher activity.
        Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<MainActivity>, it).setup()
    }

    @Test
    fun mainScreenShowsTheComponentWithLaunchOptions() {
        val rootView = shadowOf(launch().get()).contentView as TextView
        println("Root view: ${rootView.text}")
        // The text is the component name, then the launch options Bundle, then the JS main module
        // in parentheses; version 1.6.0 and build 160 come from the package info.
        assertEquals("LorbeLix Bundle[{appIdentifier=com.lorbelix, version=1.6.0, buildNumber=160}] (index)", rootView.text)
    }

    @Test
    fun launchOptionsFallBackWhenThePackageLookupFails() {
        val activity = launch().get()
        // Later package lookups fail, so the options keep the package name but give an empty
        // version and build number -1.
        shadowOf(app.packageManager).removePackage(app.packageName)
        val options = activity.getLaunchOptions()
        assertEquals(listOf("com.lorbelix", "", "-1"), listOf("appIdentifier", "version", "buildNumber").map { options.getString(it) })
    }

    @Test
    fun configurationChangeIsBroadcast() {
        val config = Configuration(app.resources.configuration)
        config.orientation = Configuration.ORIENTATION_LANDSCAPE
        // Robolectric calls onConfigurationChanged only if the activity's manifest entry lists
        // these changes in configChanges; otherwise it recreates the activity and no such
        // broadcast is expected.
        launch().configurationChange(config)
        val intent = shadowOf(app).broadcastIntents.last()
        assertEquals("onConfigurationChanged", intent.action)
        assertEquals(config, intent.getParcelableExtra("newConfig", Configuration::class.java))
    }
}
