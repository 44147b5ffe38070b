/*
 * Static helpers that each forward one call to an Android framework or Material Components API,
 * such as creating loaders, reading insets or autofill IDs, setting shadow colors and focus
 * options, or filling autofill structures. No state is shared, so methods can be called in any
 * order, and each returns exactly what the wrapped call returns.
 */
package io.sentry;

import android.content.res.loader.ResourcesLoader;
import android.view.ViewStructure;
import android.view.WindowInsets;
import android.view.autofill.AutofillId;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.textfield.TextInputLayout;

import dalvik.system.DelegateLastClassLoader;

public final class AndroidApiHelper {
  public static ResourcesLoader createResourcesLoader() {
    return new ResourcesLoader();
  }

  /**
   * The framework returns null for a view that is not attached to a window, so callers should
   * expect null here.
   */
  public static WindowInsets rootWindowInsets(BaseTransientBottomBar.SnackbarBaseLayout layout) {
    return layout.getRootWindowInsets();
  }

  public static AutofillId autofillId(TextInputLayout layout) {
    return layout.getAutofillId();
  }

  /**
   * The loader looks in the boot class path first, then in dexPath, and only then in parent, so
   * classes in dexPath take precedence over same-named classes in parent.
   */
  public static DelegateLastClassLoader createDelegateLastClassLoader(
      String dexPath, ClassLoader parent) {
    return new DelegateLastClassLoader(dexPath, parent);
  }

  public static void noOp() {}

  public static void setAppBarKeyboardNavigationCluster(AppBarLayout layout, boolean isCluster) {
    layout.setKeyboardNavigationCluster(isCluster);
  }

  /**
   * The color is a packed ARGB int passed through unchanged.
   */
  public static void setBottomAppBarAmbientShadowColor(BottomAppBar view, int color) {
    view.setOutlineAmbientShadowColor(color);
  }

  public static void setNavigationItemDefaultFocusHighlightEnabled(
      NavigationBarItemView itemView, boolean defaultFocusHighlightEnabled) {
    itemView.setDefaultFocusHighlightEnabled(defaultFocusHighlightEnabled);
  }

  /**
   * flags are passed straight to the framework callback, which fills structure with the layout's
   * autofill data.
   */
  public static void provideTextInputAutofillStructure(
      final TextInputLayout layout, final ViewStructure structure, final int flags) {
    layout.onProvideAutofillStructure(structure, flags);
  }

  public static void noOpAlt() {}


  public static void setBottomAppBarSpotShadowColor(BottomAppBar bar, int color) {
    bar.setOutlineSpotShadowColor(color);
  }

  /**
   * This fills the structure for virtual children instead of the view itself.
   */
  public static void provideTextInputAutofillVirtualStructure(
      final TextInputLayout layout, final ViewStructure structure, final int flags) {
    layout.onProvideAutofillVirtualStructure(structure, flags);
  }
}
