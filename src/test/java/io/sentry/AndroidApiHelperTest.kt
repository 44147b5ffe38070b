/*
 * Robolectric tests of AndroidApiHelper. Each builds a real object or view, passes it to a helper
 * and reads the result back through the framework's own API. They cover resource and class
 * loaders, autofill structure for a text input layout, root window insets before and after
 * attaching, keyboard focus flags, and outline shadow colours under native graphics.
 */
package io.sentry

import android.app.Activity
import android.view.contentcapture.ViewNode
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.navigation.NavigationBarItemView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class AndroidApiHelperTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun resourcesLoaderIsNewAndUsable() {
        val loader = AndroidApiHelper.createResourcesLoader()
        // assertNotSame shows each call builds a new loader rather than returning a shared one.
        assertNotSame(loader, AndroidApiHelper.createResourcesLoader())
        context.resources.addLoaders(loader)
        assertTrue(context.resources.loaders.contains(loader))
    }

    @Test
    fun delegateLastClassLoaderKeepsPathAndParent() {
        val jar = Test::class.java.protectionDomain.codeSource.location.path
        // The class path is colon separated; toString must list the jar as a zip file, and the
        // test does not check how /missing.dex appears.
        val loader = AndroidApiHelper.createDelegateLastClassLoader("$jar:/missing.dex", javaClass.classLoader)
        assertSame(javaClass.classLoader, loader.parent)
        assertTrue(loader.toString().contains("[zip file \"$jar\"]"))
    }

    @Test
    fun textInputAutofill() {
        val layout = TextInputLayout(context)
        assertEquals(layout.autofillId, AndroidApiHelper.autofillId(layout))
        val structure = ViewNode.ViewStructureImpl(layout)
        // Both the plain and the virtual structure calls fill one structure with flags 0;
        // afterwards its node must carry the layout's accessibility class name and autofill id.
        AndroidApiHelper.provideTextInputAutofillStructure(layout, structure, 0)
        AndroidApiHelper.provideTextInputAutofillVirtualStructure(layout, structure, 0)
        assertEquals(layout.accessibilityClassName, structure.node.className)
        assertEquals(layout.autofillId, structure.node.autofillId)
    }

    @Test
    fun snackbarInsetsOnceAttached() {
        val layout = BaseTransientBottomBar.SnackbarBaseLayout(context)
        // Not yet attached to a window, so the helper gives null.
        assertNull(AndroidApiHelper.rootWindowInsets(layout))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setContentView(layout)
        // After setContentView attaches it, the insets must equal the decor view's; the !! fails
        // the test if the decor view has none.
        assertEquals(activity.window.decorView.rootWindowInsets!!, AndroidApiHelper.rootWindowInsets(layout))
    }

    @Test
    fun keyboardFocusFlags() {
        val appBar = AppBarLayout(context)
        val item = NavigationBarItemView(context)
        // Running true then false shows each setter clears its flag as well as setting it, and
        // setting the two flags opposite catches a swap between them.
        for (on in listOf(true, false)) {
            AndroidApiHelper.setAppBarKeyboardNavigationCluster(appBar, on)
            AndroidApiHelper.setNavigationItemDefaultFocusHighlightEnabled(item, !on)
            assertEquals(on, appBar.isKeyboardNavigationCluster)
            assertEquals(!on, item.defaultFocusHighlightEnabled)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun bottomAppBarShadowColours() {
        val bar = BottomAppBar(context)
        // The colours are passed without an alpha byte and must be read back unchanged.
        AndroidApiHelper.setBottomAppBarAmbientShadowColor(bar, 0x112233)
        AndroidApiHelper.setBottomAppBarSpotShadowColor(bar, 0x445566)
        assertEquals(0x112233, bar.outlineAmbientShadowColor)
        assertEquals(0x445566, bar.outlineSpotShadowColor)
    }
}
