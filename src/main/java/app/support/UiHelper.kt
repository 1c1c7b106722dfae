package app.support

import a11y.A11yCollectionInfo
import a11y.A11yConfig
import a11y.A11yNode
import a11y.A11yProps
import a11y.PropertyKey
import activity.ActivityLocals
import android.app.Activity
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.graphics.Bitmap
import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.graphics.Shader
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.util.TypedValue
import android.util.Xml
import android.view.View
import android.widget.EdgeEffect
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.core.view.a0_2
import androidx.datastore.preferences.protobuf.j0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import anim.DynamicProps
import anim.RawSpec
import anim.ValueCallbackProperty
import animation.FloatAnimations
import animload.CompositionLoader
import animload.ProgressAnimator
import animmodel.AnimComposition
import animmodel.AnimProperties
import animpath.KeyPath
import backpress.BackDispatcherOwner
import banner.BannerAdState
import banner.BannerLoadRunnable
import banner.BannerRestart
import banner.StaticBanner
import banner.StaticBannerClick
import banner.StaticBanners
import cache.CleanTarget
import channels.ChannelFactory
import collections.ArrayListBuilder
import colors.AppColors
import colors.ColorLocals
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.CustomNotificationHandlerActivity
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.notifications.NotificationWorker
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinService
import common.ContentMeasurePolicy
import common.FlingBehavior
import common.Helpers
import compat.ContextChecks
import decay.DecaySpecs
import dialogs.AnimateProgress
import dialogs.DialogConfirmButton
import dialogs.DialogText
import dialogs.DialogTitle
import dialogs.InfoDialogRestart
import dialogs.RecycleProgressContent
import dialogs.RecycleStatusMapping
import dialogs.SheetContent
import dialogs.SheetParts
import dialogs.SheetRestart
import dialogwindow.DialogOptions
import edge.EdgeEffectApi31
import edge.EdgeEffectLegacy
import executors.SerialExecutor
import extras.EmptyExtras
import failures.Failures
import fontres.FontResolver
import fontres.FontWeightApi31
import fontres.WeightAdjuster
import fonts.AndroidFontLoader
import format.Sizes
import geometry.PackedOffset
import graphics.BlendFilters
import grid.GridRestart
import grid.GridScrollState
import grid.GridStates
import guards.Guards
import images.Images
import iteminfo.CollectionItemInfos
import java.io.IOException
import java.security.cert.Certificate
import java.util.Collections
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import kotlin.math.abs
import lambdas.ComposableBlock
import lambdas.ComposableBlocks
import layout.Arrangements
import layout.BoxPolicies
import layout.BoxRestart
import layout.Padding
import layout.RowPolicies
import layout.VerticalArrangement
import layoutchecks.LayoutChecks
import lazylist.ListStates
import material.AppBarBehaviors
import material.AppBarNestedScroll
import material.AppBarStates
import material.Dividers
import material.ScreenScaffold
import material.Sheets
import measure.Layouts
import netutil.ImmutableLists
import node.NodeOps
import nodeinfo.AccessibilityNodeWrapper
import notifications.BigText
import notifications.NotificationBuilder
import notifications.NotifierCompat
import org.xmlpull.v1.XmlPullParserException
import overscroll.OverscrollFactory
import overscroll.OverscrollHandle
import owners.ViewModelOwners
import paint.ColorOps
import paint.Fill
import paint.Palette
import paint.ShaderFill
import paint.SolidFill
import platform.Locals
import prefs.AppPrefs
import prefs.PrefsState
import prefs.RecycleStatus
import prefs.ScreenKind
import reminders.ReminderNotification
import reminders.ReminderSchedule
import res.TypedArrays
import runtime.ComposerValues
import runtime.FloatState
import runtime.IntState
import runtime.ReadableState
import runtime.RuntimeOps
import runtime.SnapshotState
import runtime.UiComposer
import runtime.UiComposerImpl
import runtime.WritableState
import scatter.HashScatterMap
import scatter.HashScatterSet
import scatter.ScatterDefaults
import screens.AdViewFactory
import screens.ContextValueFactory
import screens.DialogIconSlot
import screens.DismissAction
import screens.LanguageListContent
import screens.LanguageScreenRestart
import screens.LanguageTopBar
import screens.ModifierRestart
import screens.ScrollToSelectedLanguage
import screens.StatusRestart
import shared.MiscUtils
import shared.TaskExecutor
import shared.WorkSpec
import spacing.Spacers
import textchecks.TextChecks
import themes.DarkTheme
import themes.PorterDuffModes
import tls.CertificateSupplier
import tls.SessionInfo
import tls.SuiteInfo
import tools.ComposeTools
import tools.ResourceAccess
import ui.Alignments
import ui.BoxAlign
import ui.EmptyModifier
import ui.HorizontalAlign
import ui.Modifiers
import ui.UiModifier
import units.ScreenDensity
import vector.GroupNode
import vector.GroupSpec
import vector.PathNode
import vector.PathParser
import vector.Vector
import vector.VectorBuilder
import vector.VectorDefaults
import vectors.VectorResult
import vectorxml.VectorStyleables
import vectorxml.VectorXmlParser
import viewmodels.InternalStorageSizeViewModel
import widgets.Widgets
import windowsize.WindowSizes
import work.PeriodicWorkRequest
import work.PeriodicWorkRequestBuilder
import work.ThemeSettings
import app.ui.onboarding.WorkLogger
import work.WorkRequestBuilder
import workimpl.EnqueueTask
import workimpl.WorkChain
import workimpl.WorkManagerInstance

/**
 * Shared helpers live in the companion object. Subclasses supply the ad, banner, animation and
 * text hooks.
 */
abstract class UiHelper : a0_2 {

    override fun a() {}

    override fun onAnimationCancel() {}

    abstract fun isAdsEnabled(): Boolean

    abstract fun setBannerVisible(visible: Boolean)

    abstract fun setAnimationsEnabled(enabled: Boolean)

    abstract fun wrapTransformationMethod(method: TransformationMethod?): TransformationMethod?

    abstract fun readStringList(key: String?, values: List<*>?): List<*>?

    abstract fun applyInputFilters(filters: Array<InputFilter>?): Array<InputFilter>?

    companion object {
        const val ZERO = 0

        @JvmStatic
        fun internalStorageViewModel(composer: UiComposer): InternalStorageSizeViewModel {
            val composerImpl = composer as UiComposerImpl
            composerImpl.startGroup(-1566131153)
            // The view model is cached in a static field after the first call. Later calls return
            // it whatever owner is current.
            if (InternalStorageSizeViewModel.instance == null) {
                val owner = ViewModelOwners.current(composerImpl)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                // Owners with a default factory supply their own creation extras, and others get
                // the empty extras.
                val extras = if (owner is HasDefaultViewModelProviderFactory)
                    owner.defaultViewModelCreationExtras else EmptyExtras.instance
                InternalStorageSizeViewModel.instance = j0_2.H(
                    owner, InternalStorageSizeViewModel::class, null, extras
                ) as InternalStorageSizeViewModel?
            }
            val viewModel = InternalStorageSizeViewModel.instance as InternalStorageSizeViewModel
            composerImpl.endGroup(false)
            return viewModel
        }

        @JvmStatic
        fun isHardwareConfig(config: Bitmap.Config?): Boolean {
            // Bitmap.Config.HARDWARE exists only from API 26. Short-circuiting keeps older
            // releases from touching it.
            return Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE
        }

        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun loadVectorResource(
            theme: Resources.Theme?,
            resources: Resources,
            parser: XmlResourceParser,
            changingConfigurations: Int
        ): VectorResult {
            val attrs = Xml.asAttributeSet(parser)
            val xmlParser = VectorXmlParser(parser)
            val array = TypedArrays.obtain(resources, theme, attrs, VectorStyleables.vector)
            // Every attribute read is followed by updateConfig, so the parser's
            // changing-configuration mask includes every attribute actually read.
            xmlParser.updateConfig(array.changingConfigurations)
            // autoMirrored is read only when the attribute is present in the XML. Otherwise it is
            // false.
            val autoMirrored = if (!TypedArrays.hasAttribute(parser, "autoMirrored")) false else array.getBoolean(5, false)
            xmlParser.updateConfig(array.changingConfigurations)
            val viewportWidth = xmlParser.namedFloat(array, "viewportWidth", 7, 0.0f)
            val viewportHeight = xmlParser.namedFloat(array, "viewportHeight", 8, 0.0f)
            // A zero or negative viewport would make the path-to-size scale undefined, so either
            // one fails the parse with the tag position in the message.
            if (viewportWidth <= 0.0f) {
                throw XmlPullParserException(array.positionDescription + "<VectorGraphic> tag requires viewportWidth > 0")
            }
            if (viewportHeight <= 0.0f) {
                throw XmlPullParserException(array.positionDescription + "<VectorGraphic> tag requires viewportHeight > 0")
            }
            val width = array.getDimension(3, 0.0f)
            xmlParser.updateConfig(array.changingConfigurations)
            val height = array.getDimension(2, 0.0f)
            xmlParser.updateConfig(array.changingConfigurations)
            val tint: Long
            if (array.hasValue(1)) {
                val value = TypedValue()
                array.getValue(1, value)
                // Type 2 is TypedValue.TYPE_ATTRIBUTE, a theme attribute that did not resolve. The
                // tint is then left unspecified instead of resolving a color state list.
                if (value.type == 2) {
                    tint = Palette.unspecified
                } else {
                    val list = TypedArrays.colorStateList(array, parser, theme)
                    xmlParser.updateConfig(array.changingConfigurations)
                    // Only the color state list's default color is used, so per-state tint changes
                    // are not carried into the vector.
                    tint = if (list != null) ColorOps.fromArgb(list.defaultColor) else Palette.unspecified
                }
            } else {
                tint = Palette.unspecified
            }
            val tintModeValue = array.getInt(6, -1)
            xmlParser.updateConfig(array.changingConfigurations)
            // An absent tint mode (-1) and any value not listed both become 5. The listed values
            // are remapped one by one.
            val tintMode = when (tintModeValue) {
                -1 -> 5
                3 -> 3
                5 -> 5
                9 -> 9
                14 -> 13
                15 -> 14
                16 -> 12
                else -> 5
            }
            // Dimensions arrive in pixels and the builder takes dp. 48 px at density 2.0 gives 24
            // dp.
            val widthDp = width / resources.displayMetrics.density
            val heightDp = height / resources.displayMetrics.density
            // The typed array is recycled once the root attributes are read. Child tags obtain
            // their own arrays.
            array.recycle()
            val builder = VectorBuilder(widthDp, heightDp, viewportWidth, viewportHeight, tint, tintMode, autoMirrored, 1)
            // clip-path elements open extra groups that are closed with their enclosing group
            var pendingClipGroups = 0
            // Event types follow XmlPullParser: 1 is END_DOCUMENT, 2 is START_TAG, 3 is END_TAG.
            // Parsing stops at the end of the document or at an end tag whose depth has dropped
            // below 1.
            while (parser.eventType != 1 && (parser.depth >= 1 || parser.eventType != 3)) {
                val current = xmlParser.parser
                val eventType = current.eventType
                val groups = builder.groupStack
                if (eventType != 2) {
                    // Closing a group also pops every clip-path group opened directly inside it.
                    // Each popped group becomes a GroupNode child of the group now on top of the
                    // stack.
                    if (eventType == 3 && "group" == current.name) {
                        val toClose = pendingClipGroups + 1
                        for (step in 0 until toClose) {
                            // The builder may be built only once. Every mutation of the group
                            // stack first checks this and fails the same way.
                            if (builder.built) {
                                Guards.illegalState("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                            }
                            // Pop then attach: the group is only complete once its end tag is
                            // seen, so it is added to its parent here rather than when it opened.
                            val group = groups.removeAt(groups.size - 1) as GroupSpec
                            (Helpers.fromEnd(1, groups) as GroupSpec).children.add(
                                GroupNode(
                                    group.name, group.rotation, group.pivotX, group.pivotY, group.scaleX,
                                    group.scaleY, group.translationX, group.translationY, group.clipPathData,
                                    group.children
                                )
                            )
                        }
                        // Clip groups are counted per enclosing group, so the count restarts after
                        // that group closes.
                        pendingClipGroups = 0
                    }
                } else {
                    val name = current.name
                    if (name != null) {
                        // Reset for every start tag, so a group or a clip-path with no path data
                        // gets an empty node list.
                        var pathNodes: List<*> = emptyList<Any>()
                        val pathParser = xmlParser.pathParser
                        when (name) {
                            "group" -> {
                                val groupArray = TypedArrays.obtain(resources, theme, attrs, VectorStyleables.group)
                                xmlParser.updateConfig(groupArray.changingConfigurations)
                                val rotation = xmlParser.namedFloat(groupArray, "rotation", 5, 0.0f)
                                val pivotX = groupArray.getFloat(1, 0.0f)
                                xmlParser.updateConfig(groupArray.changingConfigurations)
                                val pivotY = groupArray.getFloat(2, 0.0f)
                                xmlParser.updateConfig(groupArray.changingConfigurations)
                                val scaleX = xmlParser.namedFloat(groupArray, "scaleX", 3, 1.0f)
                                val scaleY = xmlParser.namedFloat(groupArray, "scaleY", 4, 1.0f)
                                val translateX = xmlParser.namedFloat(groupArray, "translateX", 6, 0.0f)
                                val translateY = xmlParser.namedFloat(groupArray, "translateY", 7, 0.0f)
                                val groupName = groupArray.getString(0)
                                xmlParser.updateConfig(groupArray.changingConfigurations)
                                val safeName = groupName ?: ""
                                groupArray.recycle()
                                VectorDefaults.emptyPathToken
                                if (builder.built) {
                                    Guards.illegalState("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                                }
                                groups.add(
                                    GroupSpec(
                                        safeName, rotation, pivotX, pivotY, scaleX, scaleY, translateX,
                                        translateY, pathNodes, 512
                                    )
                                )
                            }
                            "path" -> {
                                val pathArray = TypedArrays.obtain(resources, theme, attrs, VectorStyleables.path)
                                xmlParser.updateConfig(pathArray.changingConfigurations)
                                // The raw android:pathData attribute must exist on every path
                                // element. Without it the whole load fails, not just this path.
                                if (current.getAttributeValue("http://schemas.android.com/apk/res/android", "pathData") == null) {
                                    throw IllegalArgumentException("No path data available")
                                }
                                val pathName = pathArray.getString(0)
                                xmlParser.updateConfig(pathArray.changingConfigurations)
                                val safeName = pathName ?: ""
                                val pathData = pathArray.getString(2)
                                xmlParser.updateConfig(pathArray.changingConfigurations)
                                if (pathData == null) {
                                    VectorDefaults.emptyPathToken
                                } else {
                                    pathNodes = PathParser.parse(pathParser, pathData)
                                }
                                val fillColor = TypedArrays.complexColor(pathArray, current, theme, "fillColor", 1)
                                xmlParser.updateConfig(pathArray.changingConfigurations)
                                val fillAlpha = xmlParser.namedFloat(pathArray, "fillAlpha", 12, 1.0f)
                                // Line cap: absent or unknown values become 0, and 1 and 2 pass
                                // through.
                                val lineCapValue = if (!TypedArrays.hasAttribute(current, "strokeLineCap")) {
                                    -1
                                } else {
                                    pathArray.getInt(8, -1)
                                }
                                xmlParser.updateConfig(pathArray.changingConfigurations)
                                val lineCap = when (lineCapValue) {
                                    1 -> 1
                                    2 -> 2
                                    else -> 0
                                }
                                val lineJoinValue = if (!TypedArrays.hasAttribute(current, "strokeLineJoin")) {
                                    -1
                                } else {
                                    pathArray.getInt(9, -1)
                                }
                                xmlParser.updateConfig(pathArray.changingConfigurations)
                                // Line join: 0 stays 0, 1 stays 1, and anything else becomes 2.
                                // That includes -1 when strokeLineJoin is absent.
                                val lineJoin = if (lineJoinValue != 0) (if (lineJoinValue != 1) 2 else 1) else 0
                                val miterLimit = xmlParser.namedFloat(pathArray, "strokeMiterLimit", 10, 1.0f)
                                val strokeColor = TypedArrays.complexColor(pathArray, current, theme, "strokeColor", 3)
                                xmlParser.updateConfig(pathArray.changingConfigurations)
                                val strokeAlpha = xmlParser.namedFloat(pathArray, "strokeAlpha", 11, 1.0f)
                                val strokeWidth = xmlParser.namedFloat(pathArray, "strokeWidth", 4, 1.0f)
                                val trimEnd = xmlParser.namedFloat(pathArray, "trimPathEnd", 6, 1.0f)
                                val trimOffset = xmlParser.namedFloat(pathArray, "trimPathOffset", 7, 0.0f)
                                val trimStart = xmlParser.namedFloat(pathArray, "trimPathStart", 5, 0.0f)
                                val fillTypeValue = if (!TypedArrays.hasAttribute(current, "fillType")) 0 else pathArray.getInt(13, 0)
                                xmlParser.updateConfig(pathArray.changingConfigurations)
                                // The path's typed array is recycled before fill and stroke are
                                // built. Everything they need has already been read into locals.
                                pathArray.recycle()
                                val fillShader = fillColor.shader as Shader?
                                val fill: Fill? = if (fillShader != null || fillColor.color != 0) {
                                    if (fillShader != null) ShaderFill(fillShader) else SolidFill(ColorOps.fromArgb(fillColor.color))
                                } else {
                                    null
                                }
                                val strokeShader = strokeColor.shader as Shader?
                                val stroke: Fill? = if (strokeShader != null || strokeColor.color != 0) {
                                    if (strokeShader != null) ShaderFill(strokeShader) else SolidFill(ColorOps.fromArgb(strokeColor.color))
                                } else {
                                    null
                                }
                                // Any non-zero fillType maps to 1, and absence maps to 0.
                                val fillType = if (fillTypeValue == 0) 0 else 1
                                if (builder.built) {
                                    Guards.illegalState("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                                }
                                (Helpers.fromEnd(1, groups) as GroupSpec).children.add(
                                    PathNode(
                                        safeName, pathNodes, fillType, fill, fillAlpha, stroke, strokeAlpha,
                                        strokeWidth, lineCap, lineJoin, miterLimit, trimStart, trimEnd, trimOffset
                                    )
                                )
                            }
                            "clip-path" -> {
                                val clipArray = TypedArrays.obtain(resources, theme, attrs, VectorStyleables.clipPath)
                                xmlParser.updateConfig(clipArray.changingConfigurations)
                                val clipName = clipArray.getString(0)
                                xmlParser.updateConfig(clipArray.changingConfigurations)
                                val safeName = clipName ?: ""
                                val clipData = clipArray.getString(1)
                                xmlParser.updateConfig(clipArray.changingConfigurations)
                                if (clipData == null) {
                                    VectorDefaults.emptyPathToken
                                } else {
                                    pathNodes = PathParser.parse(pathParser, clipData)
                                }
                                clipArray.recycle()
                                if (builder.built) {
                                    Guards.illegalState("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                                }
                                // A clip-path is stored as a group with identity transform
                                // carrying only clip path data. Later paths and groups nest inside
                                // it until the enclosing group ends.
                                groups.add(GroupSpec(safeName, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, pathNodes, 512))
                                pendingClipGroups++
                            }
                        }
                    }
                }
                parser.next()
            }
            // The configuration mask passed in by the caller is returned with the vector, not the
            // one collected while parsing.
            return VectorResult(builder.build(), changingConfigurations)
        }

        @JvmStatic
        fun onPullDistance(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            // From API 31 the platform reports how much pull it consumed. Earlier releases apply
            // the pull and report the whole delta as consumed.
            if (Build.VERSION.SDK_INT >= 31) {
                return EdgeEffectApi31.onPullDistance(effect, deltaDistance, displacement)
            }
            EdgeEffectLegacy.onPull(effect, deltaDistance, displacement)
            return deltaDistance
        }

        @JvmStatic
        fun removeValue(map: HashScatterMap<Any?, Any?>, key: Any?, value: Any?): Boolean {
            // Mirrors addValue's layout: the entry is either one value or a set of values. A
            // missing key returns false.
            val current = map.get(key) ?: return false
            if (current is HashScatterSet<*>) {
                val set = current as HashScatterSet<Any?>
                val removed = set.remove(value)
                // An emptied set is not kept, so a key is present only while it has at least one
                // value.
                if (removed && set.isEmpty()) {
                    map.remove(key)
                }
                return removed
            }
            // A single stored value is matched with equals, and the key is removed along with it.
            if (current == value) {
                map.remove(key)
                return true
            }
            return false
        }

        @JvmStatic
        fun removeScope(map: HashScatterMap<Any?, Any?>, scope: Any?) {
            val metadata = map.metadata
            // The final metadata long is not scanned as a group of its own, so iteration stops at
            // size - 2. With 3 longs, groups 0 and 1 are visited.
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var groupIndex = 0
                while (true) {
                    var slots = metadata[groupIndex]
                    // Each metadata long holds eight one-byte slot markers. When every byte marks
                    // an empty or removed slot, the masked value equals the all-high-bits constant
                    // and the whole group is skipped without touching keys or values.
                    if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                        // Groups before the last one scan all 8 slots. For the last group
                        // (groupIndex == lastIndex) the difference is 0, its inverse is -1, the
                        // unsigned shift gives 1, and only 7 slots are scanned.
                        val count = 8 - (groupIndex - lastIndex).inv().ushr(31)
                        for (slotOffset in 0 until count) {
                            // A marker byte below 128 means the slot holds a live entry. Shifting
                            // slots right by 8 after each step brings the next slot's marker into
                            // the low byte.
                            if ((slots and 0xffL) < 128L) {
                                // Slot index is group * 8 + offset, so group 2, offset 3 reads
                                // keys[19] and values[19].
                                val index = (groupIndex shl 3) + slotOffset
                                val key = map.keys[index]
                                val value = map.values[index]
                                val removed: Boolean
                                // A value is either one scope or a set of scopes. An entry is
                                // dropped when its set becomes empty or when the single value is
                                // this exact instance (identity, not equals).
                                if (value is HashScatterSet<*>) {
                                    val set = value as HashScatterSet<Any?>
                                    set.remove(scope)
                                    removed = set.isEmpty()
                                } else {
                                    removed = value === scope
                                }
                                if (removed) {
                                    map.removeAt(index)
                                }
                            }
                            slots = slots shr 8
                        }
                        // A short count only happens on the last group, so there is nothing left
                        // to scan.
                        if (count != 8) {
                            return
                        }
                    }
                    if (groupIndex == lastIndex) {
                        return
                    }
                    groupIndex++
                }
            }
        }

        @JvmStatic
        fun Array<Any?>.clearRange(fromIndex: Int, toIndex: Int) {
            // Nulls the half-open range: fromIndex is cleared, toIndex is not.
            for (index in fromIndex until toIndex) {
                this[index] = null
            }
        }

        @JvmStatic
        fun View.setBackDispatcherOwner(owner: BackDispatcherOwner?) {
            setTag(2131362328, owner)
        }

        @JvmStatic
        fun setCollectionItemInfo(node: A11yNode, info: AccessibilityNodeWrapper) {
            val config = node.config()
            val itemInfoKey = A11yProps.collectionItemInfo
            val itemInfo = config.props.get(itemInfoKey)
            if (itemInfo != null) {
                throw ClassCastException()
            }
            val parent = node.parent()
            if (parent != null) {
                val parentConfig = parent.config()
                val groupKey = A11yProps.selectableGroup
                val group = parentConfig.props.get(groupKey)
                if (group != null) {
                    val parentInfoConfig = parent.config()
                    val infoKey = A11yProps.collectionInfo
                    val collectionInfo = parentInfoConfig.props.get(infoKey) as A11yCollectionInfo?
                    if (collectionInfo == null || collectionInfo.rowCount >= 0 && collectionInfo.columnCount >= 0) {
                        val ownConfig = node.config()
                        val selectedKey = A11yProps.selected
                        // Only nodes with a selected property take part. Siblings without one are
                        // neither counted nor used to pick the row or column direction.
                        if (ownConfig.props.contains(selectedKey)) {
                            val selectable = ArrayList<A11yNode>()
                            val children = A11yNode.childrenOf(4, parent)
                            val size = children.size
                            var selectedBefore = 0
                            for (index in 0 until size) {
                                val child = children[index] as A11yNode
                                val childConfig = child.config()
                                val childSelectedKey = A11yProps.selected
                                if (childConfig.props.contains(childSelectedKey)) {
                                    selectable.add(child)
                                    // Counts selectable siblings placed before this node, which
                                    // becomes its position. In a row of three selectable tabs, the
                                    // third-placed tab gets column 2 and row 0.
                                    if (child.layoutNode.placeOrder() < node.layoutNode.placeOrder()) {
                                        selectedBefore++
                                    }
                                }
                            }
                            if (!selectable.isEmpty()) {
                                val horizontal = isRowLayout(selectable)
                                // A horizontal run puts every item in row 0 and uses the running
                                // count as its column. A vertical run does the reverse. Spans are
                                // always 1.
                                val rowIndex = if (horizontal) 0 else selectedBefore
                                val columnIndex = if (horizontal) selectedBefore else 0
                                val nodeConfig = node.config()
                                val selected = nodeConfig.props.get(A11yProps.selected)
                                info.setItemInfo(
                                    CollectionItemInfos.create(
                                        rowIndex, 1, columnIndex, 1, false, (selected ?: false) as Boolean
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun showReminderNotification(context: Context, notification: ReminderNotification) {
            val sdkInt = Build.VERSION.SDK_INT
            // Notification channels exist from API 26. The channel is created before anything is
            // posted on it.
            if (sdkInt >= 26) {
                com.google.android.gms.ads.internal.util.a_2.p()
                val channel = ChannelFactory.create()
                ChannelFactory.configure(channel)
                context.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
            }
            val targetState = CustomNotificationHandlerActivity.targetState
            val day3 = ReminderSchedule.DAY_3
            val schedule = notification.schedule
            var target: CleanTarget? = CleanTarget.APP_CACHE
            val otherCache = CleanTarget.OTHER_CACHE
            val requested = notification.target
            // DAY_3 and DAY_7 use the requested target, except OTHER_CACHE, which keeps APP_CACHE.
            if (schedule != day3 && schedule != ReminderSchedule.DAY_7) {
                // For RECURRING_15_DAYS, OTHER_CACHE keeps APP_CACHE, PHOTOS becomes null, and any
                // other target passes through. Every other schedule clears the target.
                if (schedule == ReminderSchedule.RECURRING_15_DAYS) {
                    if (requested != otherCache) {
                        target = if (requested != CleanTarget.PHOTOS) requested else null
                    }
                } else {
                    target = null
                }
            } else if (requested != otherCache) {
                target = requested
            }
            val targetValue = targetState as SnapshotState
            targetValue.setValue(target)
            (CustomNotificationHandlerActivity.scheduleState as SnapshotState).setValue(schedule)
            PrefsState.settingsFlow
            // The stored target is read back from the state just written, so tracking sees the
            // same value as the handler activity.
            AppPrefs.instance.trackCleanTarget(targetValue.getValue() as CleanTarget?, context)
            val handledState = CustomNotificationHandlerActivity.handledState
            val handled = false
            (handledState as SnapshotState).setValue(handled)
            val intent = Intent(context, CustomNotificationHandlerActivity::class.java)
            intent.action = "ACTION_OPEN_MAIN_SCREEN"
            intent.flags = 536870912
            var priority = 0
            val pendingIntent = PendingIntent.getActivity(context, 0, intent, 67108864)
            val builder = NotificationBuilder(context, "daily_engagement_channel")
            builder.notification.icon = 2131231060
            builder.contentTitle = NotificationBuilder.limitLength(notification.title)
            val message = notification.message
            builder.contentText = NotificationBuilder.limitLength(message)
            val level = notification.priorityLevel
            // Level 1 gives priority 1, level 3 gives -1, and anything else, including 2, stays at
            // 0.
            if (level != 1) {
                if (level != 2 && level == 3) {
                    priority = -1
                }
            } else {
                priority = 1
            }
            builder.priority = priority
            builder.contentIntent = pendingIntent
            val style = BigText()
            style.bigText = NotificationBuilder.limitLength(message)
            builder.setStyle(style)
            builder.setFlag(16, true)
            val notifier = NotifierCompat(context)
            // From API 33, posting needs POST_NOTIFICATIONS. Without it the method returns
            // silently, after the handler state and tracking have already been updated.
            if (sdkInt >= 33 && ContextChecks.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != 0) {
                return
            }
            // The id comes from the clock, so a new reminder does not replace an earlier one
            // unless the truncated values collide.
            notifier.notify(System.currentTimeMillis().toInt(), builder.build())
        }

        @JvmStatic
        fun activityAnimationRes(context: Context, attr: Int): Int {
            // Returns -1 when the activity animation style has no resource for the attribute.
            val array = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
            val resourceId = array.getResourceId(0, -1)
            // The typed array is recycled before returning, so only the extracted id escapes.
            array.recycle()
            return resourceId
        }

        @JvmStatic
        fun validateMinMaxLines(minLines: Int, maxLines: Int) {
            // Both limits must be positive, and minLines may equal maxLines. For example, (3, 2)
            // fails and (2, 2) passes.
            if (minLines <= 0 || maxLines <= 0) {
                TextChecks.argument("both minLines $minLines and maxLines $maxLines must be greater than zero")
            }
            if (minLines <= maxLines) {
                return
            }
            TextChecks.argument("minLines $minLines must be less than or equal to maxLines $maxLines")
        }

        @JvmStatic
        fun vectorResource(resId: Int, composer: UiComposer): Vector {
            val contextLocal = AndroidCompositionLocals_androidKt.b
            val composerImpl = composer as UiComposerImpl
            val context = composerImpl.consume(contextLocal) as Context
            val resources = ResourceAccess.resources(composerImpl)
            val theme = context.theme
            val configuration = resources.configuration
            // The parsed vector is cached in the composition and rebuilt only when the resource
            // id, resources, theme or configuration changes.
            val inputsChanged = composerImpl.changedInt(resId) or composerImpl.changed(resources) or composerImpl.changed(theme)
            val invalid = composerImpl.changed(configuration) or inputsChanged
            var cached = composerImpl.rememberedValue()
            if (invalid || cached === ComposerValues.empty) {
                val value = TypedValue()
                // resolveRefs is true, so changingConfigurations comes from the final resolved
                // value.
                resources.getValue(resId, value, true)
                val xml = resources.getXml(resId)
                var next = xml.next()
                // Skips prolog events up to the first start tag. If the document ends first, there
                // is no vector element to parse.
                while (next != 2 && next != 1) {
                    next = xml.next()
                }
                if (next != 2) {
                    throw XmlPullParserException("No start tag found")
                }
                cached = loadVectorResource(theme, resources, xml, value.changingConfigurations).vector
                composerImpl.updateRememberedValue(cached)
            }
            return cached as Vector
        }

        @JvmStatic
        fun BannerAd(modifier: EmptyModifier?, context: Context, activity: Activity?, composer: UiComposer, changed: Int) {
            val composerImpl = composer as UiComposerImpl
            composerImpl.startRestartGroup(-46835490)
            val resolvedModifier: EmptyModifier?
            if (((changed or 6 or (if (composerImpl.changedInstance(context)) 32 else 16)
                    or (if (composerImpl.changedInstance(activity)) 256 else 128)) and 0x93) == 146
                && composerImpl.isSkipping()
            ) {
                composerImpl.skipToGroupEnd()
                resolvedModifier = modifier
            } else {
                resolvedModifier = EmptyModifier.instance
                if (activity != null) {
                    PrefsState.settingsFlow
                    val prefs = AppPrefs.instance
                    val minLaunches = prefs.bannerMinLaunches(context)
                    val launches = prefs.launchCount(context)
                    // Premium users never see ads. Others see them only once the launch count
                    // reaches the configured minimum.
                    if (!prefs.isPremium(context) && launches >= minLaunches) {
                        prefs.ensureInit(activity)
                        val sharedPreferences = prefs.preferences as SharedPreferences?
                        sharedPreferences!!.edit().putBoolean("isAlreadyShowingBannerAds", true).apply()
                        if (!prefs.shouldHideBanner(activity)) {
                            // One BannerAdState is shared across the process and created on first
                            // use.
                            if (BannerAdState.instance == null) {
                                BannerAdState.instance = BannerAdState()
                            }
                            val adState = BannerAdState.instance!!
                            val adView = androidx.compose.runtime.d_2.a(adState.adViewFlow, composerImpl)
                            val loading = androidx.compose.runtime.d_2.a(adState.loadingFlow, composerImpl)
                            val failed = androidx.compose.runtime.d_2.a(adState.failedFlow, composerImpl)
                            val ready = androidx.compose.runtime.d_2.a(adState.readyFlow, composerImpl)
                            val handler = Handler(Looper.getMainLooper())
                            composerImpl.startGroup(-1224400529)
                            val loadChanged = composerImpl.changed(adView) or composerImpl.changed(failed) or
                                composerImpl.changed(ready) or composerImpl.changed(loading) or
                                composerImpl.changedInstance(context) or composerImpl.changedInstance(adState) or
                                composerImpl.changedInstance(activity)
                            var loadTask = composerImpl.rememberedValue()
                            val emptyMarker = ComposerValues.empty
                            val failedState: ReadableState
                            val readyState: ReadableState
                            if (!loadChanged && loadTask !== emptyMarker) {
                                failedState = failed
                                readyState = ready
                            } else {
                                loadTask = BannerLoadRunnable(adView, failed, ready, loading, context, adState, activity)
                                failedState = failed
                                readyState = ready
                                composerImpl.updateRememberedValue(loadTask)
                            }
                            val runnable = loadTask as Runnable
                            composerImpl.endGroup(false)
                            // This is posted on the main looper on every composition of this
                            // branch. Only the runnable instance is remembered, not the posting.
                            handler.postDelayed(runnable, 1500L)
                            val weight = 1.0f
                            val fillWidth = androidx.compose.foundation.layout.c_2.e(resolvedModifier, 1.0f)
                            val density = composerImpl.consume(Locals.density) as ScreenDensity
                            // The row height is a dimension resource converted from pixels to dp
                            // with the current density.
                            val bannerModifier = androidx.compose.foundation.a_2.c(
                                androidx.compose.foundation.layout.c_2.g(
                                    fillWidth,
                                    ResourceAccess.resources(composerImpl).getDimension(2131165266) / density.density()
                                ),
                                Palette.bannerColor,
                                ColorOps.rectangle
                            )
                            val rowPolicy = RowPolicies.rowPolicy(Arrangements.center, Alignments.rowAlignment, composerImpl, 54)
                            val keyHash = composerImpl.compoundKeyHash
                            val locals = composerImpl.currentLocals()
                            val materialized = Modifiers.materialize(composerImpl, bannerModifier)
                            val constructor = NodeOps.constructor
                            composerImpl.startNode()
                            if (composerImpl.inserting) {
                                composerImpl.createNode(constructor)
                            } else {
                                composerImpl.useNode()
                            }
                            RuntimeOps.setNodeValue(composerImpl, rowPolicy, NodeOps.setMeasurePolicy)
                            RuntimeOps.setNodeValue(composerImpl, locals, NodeOps.setLocalMap)
                            val setKeyHash = NodeOps.setCompositeKeyHash
                            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                                kotlin.jvm.internal.k_2.l(keyHash, composerImpl, keyHash, setKeyHash)
                            }
                            RuntimeOps.setNodeValue(composerImpl, materialized, NodeOps.setModifier)
                            val dividerColor = Palette.dividerColor
                            val thickness = 1.5.toFloat()
                            Dividers.line(null, thickness, dividerColor, composerImpl, 432, 1)
                            Dividers.line(null, thickness, Palette.dividerShade, composerImpl, 432, 1)
                            // The live ad view is used only when it exists, has not failed and is
                            // ready. Any other state shows a static banner.
                            if (adView.getValue() != null && !(failedState.getValue() as Boolean) && readyState.getValue() as Boolean) {
                                composerImpl.startGroup(-1044378854)
                                val fillSize = androidx.compose.foundation.layout.c_2.c(resolvedModifier, 1.0f)
                                if (!(1.0f > 0.0)) {
                                    LayoutChecks.argument("invalid weight; must be greater than zero")
                                }
                                val weighted = fillSize.then(
                                    LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)
                                )
                                // The view factory is remembered per ad view, so a new AdView
                                // instance produces a new factory and the Android view is rebuilt.
                                composerImpl.startGroup(5004770)
                                val viewChanged = composerImpl.changed(adView)
                                var factory = composerImpl.rememberedValue()
                                if (viewChanged || factory === emptyMarker) {
                                    factory = AdViewFactory(adView, 3)
                                    composerImpl.updateRememberedValue(factory)
                                }
                                val viewFactory = factory as Function1<Context, View>
                                composerImpl.endGroup(false)
                                androidx.compose.ui.viewinterop.a_2.b(viewFactory, weighted, null, composerImpl, 0, 4)
                                composerImpl.endGroup(false)
                            } else {
                                composerImpl.startGroup(-1043864409)
                                // A static banner is chosen once and kept in
                                // StaticBanners.selected. Later compositions reuse it without
                                // reading preferences again.
                                if (StaticBanners.selected == null) {
                                    prefs.ensureInit(context)
                                    val bannerPrefs = prefs.preferences as SharedPreferences?
                                    val listString = bannerPrefs!!.getString(
                                        "StaticBannerAdsList",
                                        "fl,cm,ac,qr,pdf,dfr,cal,mg,fa,st,al,sw,mi"
                                    )
                                    val keys = (listString ?: "fl,cm,ac,qr,pdf,dfr,cal,mg,fa,st,al,sw,mi")
                                        .trim().split(",")
                                    val bannerKey: String
                                    if (!keys.isEmpty()) {
                                        // The rotation index is taken modulo the key count, with 0
                                        // mapped to the last key. With 13 keys, index 1 picks
                                        // keys[0], 13 picks keys[12], and 14 picks keys[0] again.
                                        val rotation = prefs.bannerRotationIndex(context) % keys.size
                                        bannerKey = keys[(if (rotation == 0) keys.size else rotation) - 1]
                                    } else {
                                        prefs.ensureInit(context)
                                        val defaultPrefs = prefs.preferences as SharedPreferences?
                                        bannerKey = defaultPrefs!!.getString("DefaultStaticBannerAd", "pdf") ?: "pdf"
                                    }
                                    val banner = (StaticBanners.byKey as Map<*, *>)[bannerKey] as StaticBanner?
                                    StaticBanners.selected = banner ?: StaticBanners.fallback
                                }
                                val selectedBanner = StaticBanners.selected!!
                                if (!(1.0f > 0.0)) {
                                    LayoutChecks.argument("invalid weight; must be greater than zero")
                                }
                                val bannerSize = androidx.compose.foundation.layout.c_2.c(
                                    LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true),
                                    1.0f
                                )
                                composerImpl.startGroup(-1633490746)
                                val clickChanged = composerImpl.changedInstance(activity) or composerImpl.changed(selectedBanner)
                                var onClick = composerImpl.rememberedValue()
                                if (clickChanged || onClick === emptyMarker) {
                                    onClick = StaticBannerClick(activity, selectedBanner, 0)
                                    composerImpl.updateRememberedValue(onClick)
                                }
                                val clickAction = onClick as Function0<Unit>
                                composerImpl.endGroup(false)
                                val clickable = androidx.compose.foundation.a_2.g(bannerSize, clickAction)
                                Images.image(
                                    MiscUtils.painter(selectedBanner.imageRes, composerImpl),
                                    selectedBanner.description, clickable, null, null, 0.0f, composerImpl, 0, 120
                                )
                                composerImpl.endGroup(false)
                            }
                            composerImpl.endGroup(true)
                        }
                    }
                }
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = BannerRestart(resolvedModifier, context, activity, changed)
            }
        }

        @JvmStatic
        fun BannerPlaceholder(modifier: EmptyModifier?, composer: UiComposer, changed: Int) {
            var resolvedModifier = modifier
            val composerImpl = composer as UiComposerImpl
            composerImpl.startRestartGroup(121199550)
            // Skips only when the changed bits report nothing new and the composer allows
            // skipping.
            if (((changed or 6) and 3) == 2 && composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                resolvedModifier = EmptyModifier.instance
                // Same width, height and background as the banner row in BannerAd.
                val fillWidth = androidx.compose.foundation.layout.c_2.e(resolvedModifier, 1.0f)
                val density = composerImpl.consume(Locals.density) as ScreenDensity
                Spacers.box(
                    composerImpl,
                    androidx.compose.foundation.a_2.c(
                        androidx.compose.foundation.layout.c_2.g(
                            fillWidth,
                            ResourceAccess.resources(composerImpl).getDimension(2131165266) / density.density()
                        ),
                        Palette.bannerColor,
                        ColorOps.rectangle
                    )
                )
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = ModifierRestart(changed, 3, resolvedModifier)
            }
        }

        @JvmStatic
        fun ContentBox(modifier: UiModifier, alignment: BoxAlign?, content: ComposableBlock, composer: UiComposer, changed: Int) {
            val composerImpl = composer as UiComposerImpl
            composerImpl.startRestartGroup(1781813501)
            // The alignment and content bits are marked as static. Only the modifier and content
            // are compared for changes.
            var dirty = (if ((changed and 6) == 0) (if (composerImpl.changed(modifier)) 4 else 2) or changed else changed) or 0x1b0
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(content)) 2048 else 1024)
            }
            val contentDirty = true
            val resolvedAlignment: BoxAlign?
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
                // When the body runs, the alignment argument is replaced by
                // Alignments.boxAlignment, and that value is what the restart lambda receives.
                resolvedAlignment = Alignments.boxAlignment
                val policy = BoxPolicies.rememberPolicy(resolvedAlignment, false)
                val contentChanged = if ((dirty and 0x1c00) != 2048) false else contentDirty
                val invalid = composerImpl.changed(policy) or contentChanged
                var measure = composerImpl.rememberedValue()
                // The measure policy is rebuilt only when the box policy or the content lambda
                // changes.
                if (invalid || measure === ComposerValues.empty) {
                    measure = ContentMeasurePolicy(3, policy, content)
                    composerImpl.updateRememberedValue(measure)
                }
                Layouts.layout(modifier, measure as Function2<Any?, Any?, Any?>, composerImpl, dirty and 0xe, 0)
            } else {
                composerImpl.skipToGroupEnd()
                resolvedAlignment = alignment
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = BoxRestart(modifier, resolvedAlignment, content, changed, 0)
            }
        }

        @JvmStatic
        fun BottomSheetDialog(changed: Int, composer: UiComposer, onDismiss: Function0<Unit>) {
            val composerImpl = composer as UiComposerImpl
            composerImpl.startRestartGroup(1661124037)
            val dirty = changed or (if (composerImpl.changedInstance(onDismiss)) 4 else 2)
            if ((dirty and 3) == 2 && composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                val context = composerImpl.consume(AndroidCompositionLocals_androidKt.b) as Context
                val colors = composerImpl.consume(ColorLocals.appColors) as AppColors
                val inputs = arrayOfNulls<Any>(0)
                composerImpl.startGroup(5004770)
                val contextChanged = composerImpl.changedInstance(context)
                var init = composerImpl.rememberedValue()
                if (contextChanged || init === ComposerValues.empty) {
                    init = ContextValueFactory(context, 15)
                    composerImpl.updateRememberedValue(init)
                }
                val initializer = init as Function0<Any?>
                composerImpl.endGroup(false)
                // The integer state is saveable, so it survives recreation. Its initializer is
                // rebuilt only when the context changes.
                val savedState = ComposeTools.rememberSaveable(inputs, null, initializer, composerImpl, 0, 6) as IntState
                val sheetState = Sheets.rememberController(composerImpl, 6, 2)
                Sheets.modalSheet(
                    onDismiss, androidx.compose.foundation.layout.c_2.q(EmptyModifier.instance), sheetState, 0.0f, null,
                    Palette.sheetColor, 0L, 0.0f, 0L, SheetParts.handle, null, null,
                    ComposableBlocks.remember(-947931192, SheetContent(colors, context, savedState, onDismiss, 0), composerImpl),
                    composerImpl, (dirty and 0xe) or 0x30030030
                )
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = SheetRestart(changed, 1, onDismiss)
            }
        }

        @JvmStatic
        fun InfoDialog(
            titleText: String,
            descriptionTxt: String,
            highlightTitle: Boolean,
            showIcon: Boolean,
            onDismissRequest: Function0<Unit>,
            composer: UiComposer,
            changed: Int,
            defaults: Int
        ) {
            var iconVisible = showIcon
            val composerImpl = composer as UiComposerImpl
            composerImpl.startRestartGroup(-1031515296)
            val baseDirty = changed or (if (composerImpl.changed(titleText)) 4 else 2) or
                (if (composerImpl.changed(descriptionTxt)) 32 else 16) or
                (if (composerImpl.changedInt(2131230965)) 2048 else 1024)
            // Bit 0x10 of defaults means showIcon was omitted, so the icon is hidden and its
            // change bit is treated as static.
            val iconDefault = defaults and 0x10
            val iconDirty = if (iconDefault != 0) {
                baseDirty or 0x6000
            } else {
                baseDirty or (if (composerImpl.changedBoolean(iconVisible)) 16384 else 8192)
            }
            val dirty = iconDirty or (if (composerImpl.changedInstance(onDismissRequest)) 131072 else 65536)
            if ((0x12493 and dirty) == 74898 && composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                if (iconDefault != 0) {
                    iconVisible = false
                }
                val colors = composerImpl.consume(ColorLocals.appColors) as AppColors
                val confirmButton = ComposableBlocks.remember(1730945458, DialogConfirmButton(0, onDismissRequest), composerImpl)
                val icon = ComposableBlocks.remember(456021812, DialogIconSlot(iconVisible, colors), composerImpl)
                val title = ComposableBlocks.remember(1966043637, DialogTitle(highlightTitle, titleText, colors), composerImpl)
                val text = ComposableBlocks.remember(-818901834, DialogText(colors, descriptionTxt, 0), composerImpl)
                val shifted = dirty shr 9
                Widgets.alertDialog(
                    null, iconVisible, onDismissRequest, confirmButton, icon, title, text, 0L, 0L, 0L, 0L, 0.0f, 0.0f,
                    null, 0.0f, 0.0f, null, null, null, null, null, composerImpl,
                    (shifted and 0x70) or 0xdb0c00 or (shifted and 0x380)
                )
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                // The restart keeps the resolved icon flag, so an omitted showIcon is replayed as
                // false.
                scope.block = InfoDialogRestart(titleText, descriptionTxt, highlightTitle, iconVisible, onDismissRequest, changed, defaults)
            }
        }

        @JvmStatic
        fun LanguageScreen(showBack: Boolean, composer: UiComposer, changed: Int) {
            val composerImpl = composer as UiComposerImpl
            composerImpl.startRestartGroup(-724510606)
            if ((((if (composerImpl.changedBoolean(showBack)) 4 else 2) or changed) and 3) == 2 && composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                val context = composerImpl.consume(AndroidCompositionLocals_androidKt.b) as Context
                val activity = composerImpl.consume(ActivityLocals.current) as Activity
                val colors = composerImpl.consume(ColorLocals.appColors) as AppColors
                val prefs = AppPrefs.instance
                val languageState = androidx.compose.runtime.d_2.a(PrefsState.languageFlow, composerImpl)
                val largeScreen = ComposeTools.isLargeScreen(composerImpl)
                val selectedLanguage = prefs.selectedLanguage(context)
                composerImpl.startGroup(1849434622)
                var selection = composerImpl.rememberedValue()
                val emptyMarker = ComposerValues.empty
                // The initial selection is taken from preferences once and then kept in
                // composition. Later preference changes do not reset it.
                if (selection === emptyMarker) {
                    selection = androidx.compose.runtime.d_2.i(selectedLanguage)
                    composerImpl.updateRememberedValue(selection)
                }
                val selectedState = selection as WritableState
                composerImpl.endGroup(false)
                val languageNames = ResourceAccess.resources(composerImpl).getStringArray(2130903052)
                val languageCodes = ResourceAccess.resources(composerImpl).getStringArray(2130903051)
                val listState = ListStates.rememberState(composerImpl)
                val effectKey = Unit
                composerImpl.startGroup(-1746271574)
                val scrollChanged = composerImpl.changed(listState) or composerImpl.changedInstance(languageCodes)
                var scroll = composerImpl.rememberedValue()
                if (scrollChanged || scroll === emptyMarker) {
                    scroll = ScrollToSelectedLanguage(listState, languageCodes, selectedState, null)
                    composerImpl.updateRememberedValue(scroll)
                }
                val scrollEffect = scroll as Function2<Any?, Any?, Any?>
                composerImpl.endGroup(false)
                // Keyed on Unit, so the scroll to the selected language runs once when the screen
                // enters composition.
                RuntimeOps.launchedEffect(composerImpl, effectKey, scrollEffect)
                val configuration = composerImpl.consume(AndroidCompositionLocals_androidKt.a) as Configuration
                composerImpl.startGroup(1849434622)
                var wide = composerImpl.rememberedValue()
                if (wide === emptyMarker) {
                    wide = androidx.compose.runtime.d_2.i(false)
                    composerImpl.updateRememberedValue(wide)
                }
                val wideState = wide as WritableState
                composerImpl.endGroup(false)
                val orientation = configuration.orientation
                composerImpl.startGroup(-469958681)
                // Orientation 2 is landscape. Only then can the wide layout apply, and portrait
                // always resets it to false.
                if (orientation == 2) {
                    wideState.setValue(Widgets.isWideLayout(composerImpl))
                } else {
                    wideState.setValue(false)
                }
                composerImpl.endGroup(false)
                AppBarBehaviors.defaultHeight
                val scrollBehavior = AppBarBehaviors.pinnedScrollBehavior(AppBarStates.rememberAppBarState(composerImpl), composerImpl)
                ScreenScaffold.scaffold(
                    androidx.compose.ui.input.nestedscroll.a_2.a(
                        EmptyModifier.instance, scrollBehavior.connection as AppBarNestedScroll, null
                    ),
                    ComposableBlocks.remember(2080441398, LanguageTopBar(showBack, activity, scrollBehavior, 0), composerImpl),
                    null, null, null, 0, colors.screenBackground, 0L, null,
                    ComposableBlocks.remember(
                        149677633,
                        LanguageListContent(
                            largeScreen, listState, languageCodes, colors, languageNames, wideState, selectedLanguage,
                            context, showBack, activity, selectedState, languageState
                        ),
                        composerImpl
                    ),
                    composerImpl, 805306416, 444
                )
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = LanguageScreenRestart(showBack, changed)
            }
        }

        @JvmStatic
        fun LazyContainer(
            changed: Int,
            defaults: Int,
            flingBehavior: FlingBehavior?,
            arrangement: VerticalArrangement?,
            contentPadding: Padding?,
            state: GridScrollState?,
            composer: UiComposer,
            alignment: HorizontalAlign?,
            modifier: UiModifier,
            content: Function1<Any?, Unit>,
            overscroll: OverscrollHandle?,
            userScrollEnabled: Boolean
        ) {
            var scrollEnabled = userScrollEnabled
            val composerImpl = composer as UiComposerImpl
            composerImpl.startRestartGroup(53695811)
            val modifierDirty = if ((changed and 6) == 0) changed or (if (composerImpl.changed(modifier)) 4 else 2) else changed
            var resolvedState = state
            val stateBits = if ((defaults and 2) == 0) {
                if (composerImpl.changed(state)) 32 else 16
            } else {
                16
            }
            var dirty = modifierDirty or stateBits or 0x2cb2d80 or (if (composerImpl.changedInstance(content)) 536870912 else 268435456)
            val resolvedFling: FlingBehavior?
            val resolvedAlignment: HorizontalAlign?
            val resolvedOverscroll: OverscrollHandle?
            val resolvedArrangement: VerticalArrangement?
            val resolvedPadding: Padding?
            if (composerImpl.shouldExecute(dirty and 1, (0x12492493 and dirty) != 306783378)) {
                composerImpl.startDefaults()
                val flags: Int
                // When restarting with still-valid defaults, the values from the previous run are
                // reused as passed.
                if ((changed and 1) != 0 && !composerImpl.defaultsInvalid()) {
                    composerImpl.skipToGroupEnd()
                    flags = (if ((defaults and 2) != 0) dirty and 0x70.inv() else dirty) and 0xf1c71fff.toInt()
                    resolvedFling = flingBehavior
                    resolvedArrangement = arrangement
                    resolvedPadding = contentPadding
                    resolvedAlignment = alignment
                    resolvedOverscroll = overscroll
                } else {
                    // Bit 2 of defaults means no state was passed, so a grid state is remembered
                    // here and its changed bits are cleared.
                    if ((defaults and 2) != 0) {
                        resolvedState = GridStates.rememberState(composerImpl)
                        dirty = dirty and 0x70.inv()
                    }
                    // On this path padding, arrangement, alignment, fling, overscroll and scroll
                    // enabling always take these defaults, whatever was passed in.
                    val zero = 0f
                    resolvedPadding = Padding(zero, zero, zero, zero)
                    val topArrangement = Arrangements.top
                    resolvedAlignment = Alignments.listAlignment
                    val decay = DecaySpecs.remember(composerImpl)
                    val decayChanged = composerImpl.changed(decay)
                    var fling = composerImpl.rememberedValue()
                    // The fling behavior is rebuilt only when the remembered decay spec changes.
                    if (decayChanged || fling === ComposerValues.empty) {
                        fling = FlingBehavior(decay)
                        composerImpl.updateRememberedValue(fling)
                    }
                    resolvedFling = fling as FlingBehavior
                    resolvedOverscroll = OverscrollFactory.rememberEffect(composerImpl)
                    flags = dirty and 0xf1c71fff.toInt()
                    resolvedArrangement = topArrangement
                    scrollEnabled = true
                }
                composerImpl.endDefaults()
                Widgets.lazyGridImpl(
                    (flags and 0xe) or 0x6000 or (flags and 0x70) or 0x30180d80, (flags shr 18) and 0x1c00,
                    resolvedFling, resolvedArrangement, resolvedPadding, resolvedState, composerImpl, resolvedAlignment,
                    modifier, content, resolvedOverscroll, scrollEnabled
                )
            } else {
                composerImpl.skipToGroupEnd()
                resolvedFling = flingBehavior
                resolvedArrangement = arrangement
                resolvedPadding = contentPadding
                resolvedAlignment = alignment
                resolvedOverscroll = overscroll
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = GridRestart(
                    modifier, resolvedState, resolvedPadding, resolvedArrangement, resolvedAlignment, resolvedFling,
                    scrollEnabled, resolvedOverscroll, content, changed, defaults
                )
            }
        }

        @JvmStatic
        fun RecycleBinProgressDialog(changed: Int, composer: UiComposer) {
            val composerImpl = composer as UiComposerImpl
            composerImpl.startRestartGroup(1689753373)
            if (changed == 0 && composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                val context = composerImpl.consume(AndroidCompositionLocals_androidKt.b) as Context
                val colors = composerImpl.consume(ColorLocals.appColors) as AppColors
                val totalState = androidx.compose.runtime.d_2.a(RecycleBinService.totalCountFlow, composerImpl)
                val processedState = androidx.compose.runtime.d_2.a(RecycleBinService.processedCountFlow, composerImpl)
                val sizeState = androidx.compose.runtime.d_2.a(RecycleBinService.totalSizeFlow, composerImpl)
                val statusState = androidx.compose.runtime.d_2.a(RecycleBinService.statusFlow, composerImpl)
                // The singular label is used only for exactly one item, and zero takes the plural.
                val itemsLabel = if ((totalState.getValue() as Number).toInt() == 1) {
                    Helpers.stringInGroup(composerImpl, 355369599, 2131886279, composerImpl, false)
                } else {
                    Helpers.stringInGroup(composerImpl, 355371136, 2131886282, composerImpl, false)
                }
                // Example: 3 items totalling 2,000,000 bytes gives "3 <label> ( size )", which
                // fills the "###" placeholder of the message.
                val summary = (totalState.getValue() as Number).toInt().toString() + " " + itemsLabel + " ( " +
                    Sizes.format((sizeState.getValue() as Number).toLong()) + " )"
                // Widths under 340 dp are treated as narrow.
                val narrow = (composerImpl.consume(AndroidCompositionLocals_androidKt.a) as Configuration).screenWidthDp < 340
                val status = statusState.getValue() as RecycleStatus?
                val branch = if (status == null) -1 else RecycleStatusMapping.map[status.ordinal]
                val message: String
                val title: String
                if (branch != -1) {
                    if (branch != 1) {
                        if (branch != 2 && branch != 3 && branch != 4) {
                            if (branch != 5) {
                                composerImpl.startGroup(355381485)
                                composerImpl.endGroup(false)
                                throw NoWhenBranchMatchedException()
                            }
                            composerImpl.startGroup(-1867529352)
                            title = j0_2.T(2131886555, composerImpl)
                            message = j0_2.T(2131886556, composerImpl).replace("###", summary)
                            composerImpl.endGroup(false)
                        } else {
                            composerImpl.startGroup(-1867768486)
                            title = j0_2.T(2131886233, composerImpl)
                            message = j0_2.T(2131886234, composerImpl).replace("###", summary)
                            composerImpl.endGroup(false)
                        }
                    } else {
                        composerImpl.startGroup(-1868039426)
                        title = j0_2.T(2131886233, composerImpl)
                        message = j0_2.T(2131886422, composerImpl).replace("###", summary)
                        composerImpl.endGroup(false)
                    }
                } else {
                    composerImpl.startGroup(-1867312042)
                    composerImpl.endGroup(false)
                    message = ""
                    title = ""
                }
                composerImpl.startGroup(1849434622)
                var shown = composerImpl.rememberedValue()
                val emptyMarker = ComposerValues.empty
                if (shown === emptyMarker) {
                    shown = androidx.compose.runtime.d_2.f((totalState.getValue() as Number).toInt())
                    composerImpl.updateRememberedValue(shown)
                }
                val shownCount = shown as IntState
                composerImpl.endGroup(false)
                // The displayed count is capped at the total, so the processed count running ahead
                // never shows more than the total.
                shownCount.setInt(
                    if ((processedState.getValue() as Number).toInt() <= (totalState.getValue() as Number).toInt())
                        (processedState.getValue() as Number).toInt()
                    else
                        (totalState.getValue() as Number).toInt()
                )
                composerImpl.startGroup(1849434622)
                var progressHolder = composerImpl.rememberedValue()
                if (progressHolder === emptyMarker) {
                    progressHolder = androidx.compose.runtime.d_2.e(0.0f)
                    composerImpl.updateRememberedValue(progressHolder)
                }
                val progress = progressHolder as FloatState
                composerImpl.endGroup(false)
                val shownValue = shownCount.getInt()
                composerImpl.startGroup(-1633490746)
                var animate = composerImpl.rememberedValue()
                if (animate === emptyMarker) {
                    animate = AnimateProgress(shownCount, progress, null)
                    composerImpl.updateRememberedValue(animate)
                }
                val animateEffect = animate as Function2<Any?, Any?, Any?>
                composerImpl.endGroup(false)
                // The animation effect restarts whenever the capped count changes. Below, the
                // sweep is progress / total × 360, so 5 of 10 gives 180 degrees.
                RuntimeOps.launchedEffect(composerImpl, shownValue, animateEffect)
                // progress fraction converted to a sweep angle in degrees
                val sweep = FloatAnimations.animateFloat(
                    (progress.getFloat() / (totalState.getValue() as Number).toInt() * 100 * 3.6).toFloat(),
                    null, "", composerImpl, 3072, 22
                )
                val progressAnimation = CompositionLoader.rememberComposition(RawSpec(2131820549), composerImpl)
                val progressPlayback = ProgressAnimator.animate(progressAnimation.getValue() as AnimComposition, composerImpl)
                val themeMode = (androidx.compose.runtime.d_2.a(ThemeSettings.of(composerImpl).modeFlow, composerImpl)
                    .getValue() as Number).toInt()
                composerImpl.startGroup(355465158)
                // Theme mode 1 forces light and 2 forces dark. Any other value follows the system
                // setting.
                val dark = if (themeMode != 1) (if (themeMode != 2) DarkTheme.isSystemDark(composerImpl) else true) else false
                composerImpl.endGroup(false)
                val colorFilterKey = AnimProperties.colorFilter
                val tint = colors.animationTint.hashCode()
                val filter: ColorFilter?
                if (Build.VERSION.SDK_INT >= 29) {
                    val blendMode = BlendFilters.blendModeFor(10)
                    filter = if (blendMode != null) BlendFilters.create(tint, blendMode) else null
                } else {
                    val mode = PorterDuffModes.forCode(10)
                    filter = if (mode != null) PorterDuffColorFilter(tint, mode) else null
                }
                val keyPath = arrayOf("**")
                composerImpl.startReplaceableGroup(-1788530187)
                composerImpl.startReplaceableGroup(1613443961)
                val pathChanged = composerImpl.changed(keyPath)
                var pathHolder = composerImpl.rememberedValue()
                if (pathChanged || pathHolder === emptyMarker) {
                    pathHolder = KeyPath(*keyPath)
                    composerImpl.updateRememberedValue(pathHolder)
                }
                val path = pathHolder as KeyPath
                composerImpl.endGroup(false)
                composerImpl.startReplaceableGroup(1613444012)
                val callbackChanged = composerImpl.changed(path) or composerImpl.changed(filter)
                var callbackHolder = composerImpl.rememberedValue()
                if (callbackChanged || callbackHolder === emptyMarker) {
                    callbackHolder = ValueCallbackProperty(colorFilterKey, path, filter)
                    composerImpl.updateRememberedValue(callbackHolder)
                }
                val callbacks = arrayOf(callbackHolder as ValueCallbackProperty)
                composerImpl.endGroup(false)
                composerImpl.endGroup(false)
                composerImpl.startReplaceableGroup(-395574495)
                val callbacksHash = callbacks.contentHashCode()
                composerImpl.startReplaceableGroup(34468001)
                val hashChanged = composerImpl.changedInt(callbacksHash)
                var propsHolder = composerImpl.rememberedValue()
                // The dynamic properties are rebuilt only when the callbacks' content hash
                // changes, not on every new array.
                if (hashChanged || propsHolder === emptyMarker) {
                    propsHolder = DynamicProps(callbacks.toList())
                    composerImpl.updateRememberedValue(propsHolder)
                }
                val dynamicProps = propsHolder as DynamicProps
                composerImpl.endGroup(false)
                composerImpl.endGroup(false)
                val doneAnimation = CompositionLoader.rememberComposition(RawSpec(2131820544), composerImpl)
                val donePlayback = ProgressAnimator.animate(doneAnimation.getValue() as AnimComposition, composerImpl)
                composerImpl.startGroup(1849434622)
                var dismissHolder = composerImpl.rememberedValue()
                // The dismiss action is remembered once and never rebuilt.
                if (dismissHolder === emptyMarker) {
                    dismissHolder = DismissAction(0)
                    composerImpl.updateRememberedValue(dismissHolder)
                }
                val onDismiss = dismissHolder as Function0<Unit>
                composerImpl.endGroup(false)
                j0_2.e(
                    onDismiss, DialogOptions(4),
                    ComposableBlocks.remember(
                        -2031615756,
                        RecycleProgressContent(
                            colors, message, dark, dynamicProps, statusState, processedState, progressPlayback,
                            donePlayback, sweep, progressAnimation, doneAnimation, narrow, title, totalState, 1
                        ),
                        composerImpl
                    ),
                    composerImpl, 438, 0
                )
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = StatusRestart(changed, 10)
            }
        }

        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            val high = first.toRawBits().toLong()
            // The first float goes in the high 32 bits and the second in the low 32. Masking stops
            // sign extension: packFloats(1f, -2f) gives 0x3F800000_C0000000, not a value with the
            // high half overwritten by ones.
            return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        @JvmStatic
        fun rangeEquals(array: Array<Any?>, offset: Int, length: Int, other: List<*>): Boolean {
            // A length mismatch is false immediately. Elements are compared with equals, starting
            // at offset in the array.
            if (length == other.size) {
                for (index in 0 until length) {
                    if (array[offset + index] != other[index]) {
                        return false
                    }
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun rangeToString(array: Array<Any?>, offset: Int, length: Int, thisCollection: ArrayListBuilder?): String {
            // Capacity guesses about three characters per element plus the brackets. The builder
            // grows if that is short.
            val builder = StringBuilder(length * 3 + 2)
            builder.append("[")
            for (index in 0 until length) {
                if (index > 0) {
                    builder.append(", ")
                }
                val element = array[offset + index]
                // A collection that contains itself is printed as a marker. Appending it directly
                // would call its own toString again without end.
                if (element === thisCollection) {
                    builder.append("(this Collection)")
                } else {
                    builder.append(element)
                }
            }
            return builder.append("]").toString()
        }

        @JvmStatic
        fun addValue(map: HashScatterMap<Any?, Any?>, key: Any?, value: Any?) {
            var stored = value
            // A negative slot means the key is absent, and its bitwise inverse is the free index
            // to write. For example, -6 inverts to 5, so keys[5] and values[5] are filled.
            val slot = map.findSlot(key)
            val isNew = slot < 0
            val existing = if (isNew) null else map.values[slot]
            if (existing != null) {
                // One value is stored bare. A second, different instance turns the entry into a
                // set holding both, and later values are added to that set. Adding the same
                // instance again leaves the entry as it was.
                if (existing is HashScatterSet<*>) {
                    (existing as HashScatterSet<Any?>).add(stored)
                    stored = existing
                } else if (existing !== stored) {
                    val set = HashScatterSet<Any?>()
                    set.add(existing)
                    set.add(stored)
                    stored = set
                } else {
                    stored = existing
                }
            }
            if (isNew) {
                val index = slot.inv()
                map.keys[index] = key
                map.values[index] = stored
                return
            }
            map.values[slot] = stored
        }

        @JvmStatic
        fun widthBreakpoint(sizeClass: Int): Float {
            WindowSizes.breakpoints
            // Size class 2 gives 840, 1 gives 600, and any other value gives 0.
            return if (sizeClass == 2) 840f else if (sizeClass == 1) 600f else 0f
        }

        @JvmStatic
        fun isRowLayout(nodes: ArrayList<*>): Boolean {
            // Fewer than two nodes counts as a row. With two or more, the result is true only when
            // the combined horizontal gap strictly exceeds the combined vertical gap, so a tie is
            // treated as a column.
            if (nodes.size >= 2) {
                val deltas: List<*>
                if (nodes.size <= 1) {
                    deltas = emptyList<Any>()
                } else {
                    val offsets = ArrayList<Any?>()
                    var previous = nodes[0]
                    val lastIndex = nodes.lastIndex
                    var index = 0
                    while (index < lastIndex) {
                        index++
                        val current = nodes[index]
                        val node = current as A11yNode
                        val previousNode = previous as A11yNode
                        // The center is unpacked as x from the high 32 bits and y from the low 32.
                        // dx and dy are absolute gaps between consecutive nodes' centers.
                        val dx = abs(
                            Float.fromBits((previousNode.boundsInRoot().center() shr 32).toInt()) -
                                Float.fromBits((node.boundsInRoot().center() shr 32).toInt())
                        )
                        val dy = abs(
                            Float.fromBits((previousNode.boundsInRoot().center() and 0xffffffffL).toInt()) -
                                Float.fromBits((node.boundsInRoot().center() and 0xffffffffL).toInt())
                        )
                        // Repacked the same way, with horizontal gap high and vertical gap low, so
                        // the reduction below keeps the two spreads apart.
                        val packed = (dx.toRawBits().toLong() shl 32) or (dy.toRawBits().toLong() and 0xffffffffL)
                        offsets.add(PackedOffset(packed))
                        previous = current
                    }
                    deltas = offsets
                }
                val total: Long
                // A single gap is used as is. Otherwise the gaps are folded left to right with
                // PackedOffset.sum.
                if (deltas.size == 1) {
                    total = (deltas.first() as PackedOffset).packed
                } else {
                    if (deltas.isEmpty()) {
                        Failures.unsupported("Empty collection can't be reduced.")
                    }
                    var accumulated: Any? = deltas.first()
                    val lastIndex = deltas.lastIndex
                    if (1 <= lastIndex) {
                        var index = 1
                        while (true) {
                            val next = (deltas[index] as PackedOffset).packed
                            val sum = PackedOffset.sum((accumulated as PackedOffset).packed, next)
                            accumulated = PackedOffset(sum)
                            if (index == lastIndex) {
                                break
                            }
                            index++
                        }
                    }
                    total = (accumulated as PackedOffset).packed
                }
                val horizontalSpread = Float.fromBits((total shr 32).toInt())
                // The low 32 bits are the vertical spread, compared against the horizontal spread
                // read from the high 32 bits.
                if (!(Float.fromBits((0xffffffffL and total).toInt()) < horizontalSpread)) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun newScatterMap(): HashScatterMap<Any?, Any?> {
            ScatterDefaults.emptyGroup
            return HashScatterMap()
        }

        @JvmStatic
        fun logScreen(kind: ScreenKind, screenName: String) {
            val ordinal = kind.ordinal
            val key: String
            // Kinds 0 to 3 map to Activity, Screen, Dialog and FullScreenDialog. Any other ordinal
            // throws.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            throw NoWhenBranchMatchedException()
                        }
                        key = "FullScreenDialog"
                    } else {
                        key = "Dialog"
                    }
                } else {
                    key = "Screen"
                }
            } else {
                key = "Activity"
            }
            // The name is stored under both the kind-specific key and CurrentScreen, so the last
            // screen of any kind is always recorded.
            FirebaseCrashlytics.getInstance().setCustomKey(key, screenName)
            FirebaseCrashlytics.getInstance().setCustomKey("CurrentScreen", screenName)
        }

        @JvmStatic
        fun createFontResolver(context: Context): FontResolver {
            val loader = AndroidFontLoader(context, 2)
            // The font weight adjustment is read only from API 31. Earlier releases use 0, which
            // means no adjustment.
            val adjustment = if (Build.VERSION.SDK_INT >= 31) FontWeightApi31.instance.adjustment(context) else 0
            val adjuster = WeightAdjuster(adjustment)
            return FontResolver(loader, adjuster)
        }

        @JvmStatic
        fun scheduleNotificationWorker(context: Context) {
            val keepPolicy = 1
            val unit = TimeUnit.DAYS
            val builder: WorkRequestBuilder = PeriodicWorkRequestBuilder(NotificationWorker::class.java, 1)
            val workSpec = builder.workSpec as WorkSpec
            var intervalMillis = unit.toMillis(1L)
            val minimumInterval = 900000L
            val tag = WorkSpec.TAG
            // One day is 86,400,000 ms, well above the 900,000 ms minimum, so the interval stays
            // at one day.
            if (intervalMillis < 900000L) {
                WorkLogger.get().warning(tag, "Interval duration lesser than minimum allowed value; Changed to 900000")
            }
            val interval = if (intervalMillis < 900000L) 900000L else intervalMillis
            if (intervalMillis < 900000L) {
                intervalMillis = 900000L
            }
            if (interval < 900000L) {
                WorkLogger.get().warning(tag, "Interval duration lesser than minimum allowed value; Changed to 900000")
            }
            workSpec.intervalDuration = if (interval >= 900000L) interval else minimumInterval
            if (intervalMillis < 300000L) {
                WorkLogger.get().warning(tag, "Flex duration lesser than minimum allowed value; Changed to 300000")
            }
            if (intervalMillis > workSpec.intervalDuration) {
                WorkLogger.get().warning(tag, "Flex duration greater than interval duration; Changed to $interval")
            }
            // Flex is clamped into [300,000 ms, interval]. With the one-day interval, flex ends up
            // equal to the whole interval.
            workSpec.flexDuration = intervalMillis.coerceIn(300000L, workSpec.intervalDuration)
            PrefsState.settingsFlow
            val prefs = AppPrefs.instance
            // A pending reschedule adds a 60-second initial delay. Otherwise the work may start at
            // once.
            val delaySeconds = if (!prefs.needsReschedule(context)) 0L else 60L
            val seconds = TimeUnit.SECONDS
            (builder.workSpec as WorkSpec).initialDelay = seconds.toMillis(delaySeconds)
            // The initial delay is later added to the current time, so it must leave room below
            // Long.MAX_VALUE.
            if (Long.MAX_VALUE - System.currentTimeMillis() <= (builder.workSpec as WorkSpec).initialDelay) {
                throw IllegalArgumentException("The given initial delay is too large and will cause an overflow!")
            }
            val request = builder.build() as PeriodicWorkRequest
            val workManager = WorkManagerInstance.getInstance(context)
            // The reschedule flag picks both the delay above and the policy the unique work is
            // enqueued with.
            val policy = if (!prefs.needsReschedule(context)) 4 else 2
            if (policy == 3) {
                val tracer = workManager.configuration.tracer
                val traceName = "enqueueUniquePeriodic_" + "notification_worker"
                val executor = (workManager.taskExecutor as TaskExecutor).serialExecutor as SerialExecutor
                ComposeTools.launchOperation(tracer, traceName, executor, EnqueueTask(workManager, request))
                return
            }
            // Work is enqueued under the unique name "notification_worker", so repeat calls act on
            // one periodic job rather than stacking new ones.
            val existingPolicy = if (policy == 2) 2 else keepPolicy
            WorkChain(workManager, "notification_worker", existingPolicy, Collections.singletonList(request)).enqueue()
        }

        @JvmStatic
        fun formatSize(bytes: Long): String {
            val sdkInt = Build.VERSION.SDK_INT
            var unit = 1000
            // The base switches to 1024 only from API 28 and for one manufacturer string.
            // 1,500,000 bytes reads "1.50 MB" in base 1000 and "1.43 MB" in base 1024.
            if (sdkInt >= 28 && Build.MANUFACTURER == "samsung") {
                unit = 1024
            }
            val mega = unit * unit
            // 1024³ is 1,073,741,824, which still fits in an Int. One more power would overflow.
            val giga = mega * unit
            if (bytes >= giga) {
                // String.format uses the default locale, so the decimal separator can be a comma.
                return String.format("%.2f GB", bytes.toDouble() / giga)
            }
            if (bytes >= mega) {
                return String.format("%.2f MB", bytes.toDouble() / mega)
            }
            if (bytes >= unit) {
                return String.format("%.2f KB", bytes.toDouble() / unit)
            }
            // Values below one unit are printed as whole bytes, for example "999 B".
            return "$bytes B"
        }

        @JvmStatic
        @Throws(IOException::class)
        fun handshakeOf(session: SSLSession): SessionInfo {
            val none = emptyList<Certificate>()
            // A session without a cipher suite is a state error. The null suites mean nothing was
            // negotiated and are reported as I/O failures.
            val cipherSuite = session.cipherSuite ?: throw IllegalStateException("cipherSuite == null")
            if (cipherSuite == "TLS_NULL_WITH_NULL_NULL" || cipherSuite == "SSL_NULL_WITH_NULL_NULL") {
                throw IOException("cipherSuite == $cipherSuite")
            }
            val suite = SuiteInfo.lookup.forJavaName(cipherSuite)
            val protocol = session.protocol ?: throw IllegalStateException("tlsVersion == null")
            // "NONE" is rejected the same way as the null cipher suites.
            if ("NONE" == protocol) {
                throw IOException("tlsVersion == NONE")
            }
            val tlsVersion = MiscUtils.tlsVersionOf(protocol)
            // An unverified peer gives an empty certificate list instead of an exception, and so
            // does a null array.
            val peer: List<Certificate> = try {
                val peerCertificates = session.peerCertificates
                if (peerCertificates != null) {
                    ImmutableLists.immutableListOf(*peerCertificates)
                } else {
                    none
                }
            } catch (e: SSLPeerUnverifiedException) {
                none
            }
            val localCertificates = session.localCertificates
            return SessionInfo(
                tlsVersion, suite,
                if (localCertificates != null) ImmutableLists.immutableListOf(*localCertificates) else none,
                CertificateSupplier(peer, 0)
            )
        }

        @JvmStatic
        fun allocationSize(bitmap: Bitmap): Int {
            // A recycled bitmap cannot be measured, so this throws with its size and config in the
            // message.
            if (bitmap.isRecycled) {
                val message = "Cannot obtain size for recycled bitmap: " + bitmap + " [" + bitmap.width + " x " +
                    bitmap.height + "] + " + bitmap.config
                throw IllegalStateException(message)
            }
            // If allocationByteCount throws, size is estimated as pixels × bytes per pixel. A 100
            // × 50 RGB_565 bitmap gives 10,000 bytes.
            return try {
                bitmap.allocationByteCount
            } catch (e: Exception) {
                val width = bitmap.width
                val pixels = bitmap.height * width
                val config = bitmap.config
                pixels * (if (config == Bitmap.Config.ALPHA_8) 1
                else if (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) 2
                else if (Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.RGBA_F16) 8 else 4)
            }
        }

        @JvmStatic
        fun getDistance(effect: EdgeEffect): Float {
            if (Build.VERSION.SDK_INT >= 31) {
                return EdgeEffectApi31.getDistance(effect)
            }
            // Before API 31 an edge effect exposes no distance, so it always reads as 0.
            return 0.0f
        }

        @JvmStatic
        fun getOrNull(config: A11yConfig, key: PropertyKey): Any? {
            val value = config.props.get(key)
            // An absent key and a stored null both read as null.
            return if (value == null) null else value
        }
    }
}
