package com.dalravik.videocompressor.base

import androidx.viewbinding.ViewBinding

/**
 * The binding of a screen declared as `BaseActivity<ViewBinding>`, typed by the caller:
 * `getBinding<ActivitySettingBinding>()`.
 */
@Suppress("UNCHECKED_CAST")
fun <B : ViewBinding> BaseActivity<*>.getBinding(): B = binding as B
