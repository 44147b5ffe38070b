/*
 * Robolectric shadow that replaces SoLoader.init: whatever context and flag are passed, it only
 * switches SoLoader into test mode.
 */
package com.lorbelix;

import android.content.Context;
import com.facebook.soloader.SoLoader;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Robolectric gives no native library directory, so SoLoader loads nothing here. */
@Implements(SoLoader.class)
public class ShadowSoLoader {
  @Implementation
  protected static void init(Context context, boolean nativeExopackage) {
    SoLoader.setInTestMode();
  }
}
