package com.linecorp.line.timeline.seconddepth.impl.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The bottom area of the timeline's second-depth screen. */
class VoomSecondDepthBottomView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
