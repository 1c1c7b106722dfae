package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// What the tests read and tap on the app's Compose screens, as a user sees and taps them.

/** The semantics roots under view; with layout, each laid out first as the next frame would (a lazy list places its rows then). */
@OptIn(ExperimentalComposeUiApi::class)
fun semanticsRoots(view: View, layout: Boolean = false): List<SemanticsNode> =
    (if (view is ViewRootForTest) listOf(view.also { if (layout) it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode) else emptyList()) +
        (if (view is ViewGroup) (0 until view.childCount).flatMap { semanticsRoots(view.getChildAt(it), layout) } else emptyList())

fun SemanticsNode.subtree(): List<SemanticsNode> = listOf(this) + children.flatMap { it.subtree() }

/** Every node of the activity's window. */
fun nodes(activity: Activity, layout: Boolean = false): List<SemanticsNode> =
    semanticsRoots(activity.window.decorView, layout).flatMap { it.subtree() }

/** Every node of every window showing: the activities' first, then their dialogs'. */
fun windowNodes(): List<SemanticsNode> {
    val global = WindowManagerGlobal.getInstance()
    return global.viewRootNames.map { global.getRootView(it) }.flatMap { semanticsRoots(it) }.flatMap { it.subtree() }
}

/** The texts a node shows. */
fun shownTexts(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

/** The texts and content descriptions of a node. */
fun labels(node: SemanticsNode): List<String> =
    shownTexts(node) + node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

/** Texts and content descriptions of the activity's window. */
fun texts(activity: Activity, layout: Boolean = false): List<String> = nodes(activity, layout).flatMap { labels(it) }

/** Runs the main looper a few rounds, so that work posted back from other threads has run too. */
fun idle() {
    repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
}

/** Taps node as a user would: the nearest clickable node around it; then runs the main looper. */
fun tap(node: SemanticsNode?) {
    var clickable = node
    while (clickable != null && clickable.config.getOrNull(SemanticsActions.OnClick) == null) clickable = clickable.parent
    check(clickable!!.config.getOrNull(SemanticsProperties.Disabled) == null) { "a tap on a disabled control" }
    clickable!!.config[SemanticsActions.OnClick].action!!.invoke()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Taps the first node of the activity's window showing text, scrolling lists on to rows not composed yet. */
fun tapText(activity: Activity, text: String) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    fun find() = nodes(activity, true).firstOrNull { text in labels(it) }
    for (i in 0 until 10) {
        if (find() != null) break
        nodes(activity).mapNotNull { it.config.getOrNull(SemanticsActions.ScrollBy) }.forEach { it.action!!.invoke(0f, 300f) }
        shadowOf(Looper.getMainLooper()).idle()
    }
    tap(find() ?: throw AssertionError("$text not in ${texts(activity)}"))
}

/** Runs the main looper, its clock moving on step a round (none: what is due now), until done holds. */
fun idleUntil(step: Duration = Duration.ZERO, seconds: Long = 30, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (System.currentTimeMillis() < end) {
        if (step.isZero) shadowOf(Looper.getMainLooper()).idle() else shadowOf(Looper.getMainLooper()).idleFor(step)
        if (done()) return
        Thread.sleep(20)
    }
    fail("timed out")
}
