// Stand-in for Material's BaseTransientBottomBar: only its SnackbarBaseLayout, a framework FrameLayout.
package com.google.android.material.snackbar

abstract class BaseTransientBottomBar {
    open class SnackbarBaseLayout(context: android.content.Context) : android.widget.FrameLayout(context)
}
