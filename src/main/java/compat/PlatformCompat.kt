/*
 * Inline wrappers around recent platform APIs for accessibility nodes, velocity tracking, fling
 * thresholds, text line height and predictive back events. Callers reach them behind their own
 * platform-level checks.
 */
package compat

import android.graphics.Rect
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import android.window.BackEvent

@Suppress("NOTHING_TO_INLINE")
object PlatformCompat {
    inline fun getScrollInDirectionAction() = AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION
    inline fun getAxisVelocity(velocityTracker: VelocityTracker, axis: Int) =
        velocityTracker.getAxisVelocity(axis)

    inline fun getBoundsInWindow(nodeInfo: AccessibilityNodeInfo, outBounds: Rect) {
        nodeInfo.getBoundsInWindow(outBounds)
    }

    inline fun getContainerTitle(nodeInfo: AccessibilityNodeInfo) = nodeInfo.containerTitle
    /**
     * Fling limits are looked up per input device, axis and source rather than as one device-wide
     * value.
     */
    inline fun getScaledMaxFlingVelocity(
        configuration: ViewConfiguration,
        inputDeviceId: Int,
        axis: Int,
        source: Int
    ) = configuration.getScaledMaximumFlingVelocity(inputDeviceId, axis, source)

    inline fun getScaledMinFlingVelocity(configuration: ViewConfiguration, inputDeviceId: Int, axis: Int, source: Int) =
        configuration.getScaledMinimumFlingVelocity(inputDeviceId, axis, source)
    inline fun isAccessibilityDataSensitive(nodeInfo: AccessibilityNodeInfo) = nodeInfo.isAccessibilityDataSensitive

    /**
     * Progress of the back gesture, from 0 to 1.
     */
    inline fun getProgress(backEvent: BackEvent) = backEvent.progress
    /**
     * unit is a TypedValue complex unit such as COMPLEX_UNIT_SP, and lineHeight is read in that
     * unit.
     */
    inline fun setLineHeight(textView: TextView, unit: Int, lineHeight: Float) =
        textView.setLineHeight(unit, lineHeight)

    /**
     * Tells which screen edge the back swipe started from.
     */
    inline fun getSwipeEdge(backEvent: BackEvent) = backEvent.swipeEdge
    inline fun getTouchX(backEvent: BackEvent) = backEvent.touchX
    inline fun getTouchY(backEvent: BackEvent) = backEvent.touchY
}
