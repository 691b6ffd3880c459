package com.dalravik.videocompressor.base

import androidx.viewbinding.ViewBinding

/**
 * The binding of a screen declared as `BaseActivity2<ViewBinding>`, typed by the caller:
 * `getBinding<DetailsBinding>()`.
 */
@Suppress("UNCHECKED_CAST")
fun <B : ViewBinding> BaseActivity2<*>.getBinding(): B = binding as B
