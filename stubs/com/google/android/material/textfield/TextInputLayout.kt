// Stand-in for Material's TextInputLayout, as the framework view it extends.
package com.google.android.material.textfield

open class TextInputLayout(context: android.content.Context) : android.widget.LinearLayout(context)
