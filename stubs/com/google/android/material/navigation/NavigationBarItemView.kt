// Stand-in for Material's NavigationBarItemView, as the framework view it extends.
package com.google.android.material.navigation

open class NavigationBarItemView(context: android.content.Context) : android.widget.FrameLayout(context)
