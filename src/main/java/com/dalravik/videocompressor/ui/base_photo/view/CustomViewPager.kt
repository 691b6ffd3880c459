package com.dalravik.videocompressor.ui.base_photo.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/** ViewPager that stops swiping between pages while selectionMode is on. */
class CustomViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    var selectionMode = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        !selectionMode && super.onInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = !selectionMode && super.onTouchEvent(ev)
}
