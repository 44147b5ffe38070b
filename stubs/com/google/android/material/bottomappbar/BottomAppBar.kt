// Stand-in for Material's BottomAppBar, as the framework view it extends.
package com.google.android.material.bottomappbar

open class BottomAppBar(context: android.content.Context) : android.widget.Toolbar(context)
