// Stand-in for Material's AppBarLayout, as the framework view it extends.
package com.google.android.material.appbar

open class AppBarLayout(context: android.content.Context) : android.widget.LinearLayout(context)
