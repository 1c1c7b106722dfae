/*
 * Provides UI helpers: Compose composables for a banner ad row, dialogs, a bottom sheet, a
 * language screen and a lazy list, a parser that turns Android vector drawable XML into an
 * ImageVector, accessibility collection info for selectable groups, a one-or-many scatter map
 * helper, notification and WorkManager scheduling, and platform compatibility wrappers. The
 * composables take the Composer and changed bitmasks as parameters and follow the runtime's
 * restart-group protocol: each opens a restart group, skips when its inputs are unchanged and the
 * composer can skip, and registers a lambda that calls itself again with changed or 1. State
 * shared between calls lives in singletons outside these helpers, such as the storage view model
 * instance, the banner ad manager, PromoApps.bannerPromo and the notification handler activity's
 * state holders. vectorResource keeps the ImageVector that loadVectorResource builds in the
 * composition and rebuilds it when its resource inputs change.
 */
@file:OptIn(InternalComposeApi::class, ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)

package app.support

import ads.AdRequestTask as BannerLoadRunnable
import ads.BannerAdManager as BannerAdState
import ads.LocalAppData
import ads.PromoApps
import android.app.Activity
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.TypedArray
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
import android.view.ViewGroup
import android.widget.EdgeEffect
import androidx.activity.OnBackPressedDispatcherOwner as BackDispatcherOwner
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.PaddingValues as Padding
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer as UiComposer
import androidx.compose.runtime.Composer as UiComposerImpl
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState as FloatState
import androidx.compose.runtime.MutableIntState as IntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.Modifier as EmptyModifier
import androidx.compose.ui.Modifier as UiModifier
import androidx.compose.ui.Alignment as BoxAlign
import androidx.compose.ui.Alignment.Horizontal as HorizontalAlign
import androidx.compose.foundation.layout.Arrangement.Vertical as VerticalArrangement
import androidx.compose.foundation.OverscrollEffect as OverscrollHandle
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush as Fill
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector as Vector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsConfiguration as A11yConfig
import androidx.compose.ui.semantics.SemanticsNode as A11yNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.collection.MutableScatterMap as HashScatterMap
import androidx.collection.MutableScatterSet as HashScatterSet
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationCompat.Builder as NotificationBuilder
import androidx.core.app.NotificationCompat.BigTextStyle as BigText
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat as ContextChecks
import androidx.core.content.res.TypedArrayUtils as TypedArrays
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat as AccessibilityNodeWrapper
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.compat.PlatformCalls
import app.notification.NotificationData as ReminderNotification
import app.notification.ReminderInterval as ReminderSchedule
import app.prefs.AppPreferences
import app.prefs.AppUtils
import app.prefs.CleanMode
import app.prefs.ScreenType as ScreenKind
import app.storage.model.StorageCategory as CleanTarget
import app.storage2.StatusViewModel as InternalStorageSizeViewModel
import app.ui.onboarding.OnboardingUtils
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.airbnb.lottie.model.KeyPath
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.CustomNotificationHandlerActivity
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.notifications.NotificationWorker
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinService
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dialogs.AnimateProgress
import dialogs.DialogConfirmButton
import dialogs.DialogIconSlot
import dialogs.DialogText
import dialogs.DialogTitle
import dialogs.RecycleProgressContent
import dialogs.SheetContent
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSession
import kotlin.math.abs
import okhttp3.Handshake
import okhttp3.Handshake.Companion.handshake
import org.xmlpull.v1.XmlPullParserException
import screens.LanguageListContent
import screens.LanguageTopBar
import screens.ScrollToSelectedLanguage
import theme.RenderSurface
import theme.ThemeColors
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R

/** A box content block: the compiled form of a composable lambda on BoxWithConstraintsScope. */
private typealias ComposableBlock = Function3<BoxWithConstraintsScope, Composer, Int, Unit>

/** A read-only boolean state (the banner ad flags collected as state). */
private typealias ReadableState = State<Boolean>

/** A semantics property key of any value type. */
private typealias PropertyKey = SemanticsPropertyKey<*>

/**
 * Subclasses supply the ad, banner, animation and text hooks declared below; the companion object
 * holds the static helpers and composables, which need no instance.
 */
abstract class UiHelper {

    // Empty by default; subclasses may override it.
    open fun a() {}

    open fun onAnimationCancel() {}

    abstract fun isAdsEnabled(): Boolean

    abstract fun setBannerVisible(visible: Boolean)

    abstract fun setAnimationsEnabled(enabled: Boolean)

    abstract fun wrapTransformationMethod(method: TransformationMethod?): TransformationMethod?

    abstract fun readStringList(key: String?, values: List<*>?): List<*>?

    abstract fun applyInputFilters(filters: Array<InputFilter>?): Array<InputFilter>?

    companion object {
        const val ZERO = 0

        // Returns one StatusViewModel kept in that class's static instance field. The first call
        // resolves LocalViewModelStoreOwner and creates the model through the owner's default
        // factory and creation extras when it has them, or through ViewModelProvider.create(owner)
        // otherwise. Later calls skip the lookup and return the stored instance, whatever owner is
        // current then. The replace group brackets the conditional lookup, so the composition's
        // group structure matches whether or not the lookup runs.
        @JvmStatic
        fun internalStorageViewModel(composer: UiComposer): InternalStorageSizeViewModel {
            val composerImpl = composer as UiComposerImpl
            composerImpl.startReplaceGroup(-1566131153)
            if (InternalStorageSizeViewModel.instance == null) {
                // Read through the composer, the composition local gives the nearest
                // ViewModelStoreOwner; null means none was provided, which throws
                // IllegalStateException.
                val owner = composerImpl.call { LocalViewModelStoreOwner.current }
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = if (owner is HasDefaultViewModelProviderFactory)
                    owner.defaultViewModelCreationExtras else CreationExtras.Empty
                val provider = if (owner is HasDefaultViewModelProviderFactory)
                    ViewModelProvider.create(owner.viewModelStore, owner.defaultViewModelProviderFactory, extras)
                else
                    ViewModelProvider.create(owner)
                InternalStorageSizeViewModel.instance = provider[InternalStorageSizeViewModel::class]
            }
            // The branch above assigns the field whenever it is empty, so this cast sees an
            // instance.
            val viewModel = InternalStorageSizeViewModel.instance as InternalStorageSizeViewModel
            composerImpl.endReplaceGroup()
            return viewModel
        }

        // True only on API 26 or later and only for Bitmap.Config.HARDWARE. On older levels the &&
        // stops before the constant is read, and a null config gives false.
        @JvmStatic
        fun isHardwareConfig(config: Bitmap.Config?): Boolean {
            return Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE
        }

        /** A parsed vector and the configuration changes that invalidate it. */
        data class VectorResult(val vector: ImageVector, val configFlags: Int)

        // Attribute sets of the vector XML tags, in the platform's (ascending id) order; the
        // indices read below refer to these positions.
        private val VECTOR_ATTRS = intArrayOf(
            android.R.attr.name, android.R.attr.tint, android.R.attr.height, android.R.attr.width,
            android.R.attr.alpha, android.R.attr.autoMirrored, android.R.attr.tintMode,
            android.R.attr.viewportWidth, android.R.attr.viewportHeight
        )
        // Group attributes by index: 0 name, 1 pivotX, 2 pivotY, 3 scaleX, 4 scaleY, 5 rotation, 6
        // translateX, 7 translateY. The group branch of loadVectorResource reads these indices.
        private val GROUP_ATTRS = intArrayOf(
            android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY, android.R.attr.scaleX,
            android.R.attr.scaleY, android.R.attr.rotation, android.R.attr.translateX, android.R.attr.translateY
        )
        // Path attributes by index: 0 name, 1 fillColor, 2 pathData, 3 strokeColor, 4 strokeWidth,
        // 5 trimPathStart, 6 trimPathEnd, 7 trimPathOffset, 8 strokeLineCap, 9 strokeLineJoin, 10
        // strokeMiterLimit, 11 strokeAlpha, 12 fillAlpha, 13 fillType.
        private val PATH_ATTRS = intArrayOf(
            android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData, android.R.attr.strokeColor,
            android.R.attr.strokeWidth, android.R.attr.trimPathStart, android.R.attr.trimPathEnd,
            android.R.attr.trimPathOffset, android.R.attr.strokeLineCap, android.R.attr.strokeLineJoin,
            android.R.attr.strokeMiterLimit, android.R.attr.strokeAlpha, android.R.attr.fillAlpha,
            android.R.attr.fillType
        )
        // Clip paths read only index 0, the name, and index 1, the path data.
        private val CLIP_PATH_ATTRS = intArrayOf(android.R.attr.name, android.R.attr.pathData)

        // Builds an ImageVector from vector drawable XML whose parser sits on the root start tag
        // (vectorResource advances it there). The root attributes set size, viewport, tint and
        // mirroring. After that, each start tag named group, path or clip-path adds to the
        // builder, and each group end tag closes the builder's current group together with the
        // clip-path groups counted since. Theme-dependent values are resolved through
        // obtainAttributes with the given theme. Start tags with other names are passed over.
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun loadVectorResource(
            theme: Resources.Theme?,
            resources: Resources,
            parser: XmlResourceParser,
            changingConfigurations: Int
        ): VectorResult {
            // The attribute view follows the parser's current tag, so each obtainAttributes call
            // below reads whichever element the loop is on.
            val attrs = Xml.asAttributeSet(parser)
            // The parser state: the XML parser and the changing-configuration mask collected
            // from every typed array read.
            val xmlParser = object {
                val parser: XmlResourceParser = parser
                var config = 0
                // OR-ing keeps every configuration bit that any read has reported; bits are never
                // cleared.
                fun updateConfig(changing: Int) {
                    config = config or changing
                }
                // Reads a float by attribute name through TypedArrayUtils, which falls back to the
                // default when the tag lacks that attribute, then records the array's changing
                // configurations.
                fun namedFloat(array: TypedArray, name: String, index: Int, default: Float): Float {
                    val value = TypedArrays.getNamedFloat(array, parser, name, index, default)
                    updateConfig(array.changingConfigurations)
                    return value
                }
            }
            // Root vector attributes. This array is recycled once the root values are read, before
            // the loop obtains arrays for child tags.
            val array = TypedArrays.obtainAttributes(resources, theme, attrs, VECTOR_ATTRS)
            xmlParser.updateConfig(array.changingConfigurations)
            // Read only when the tag carries the attribute; index 5 is autoMirrored in
            // VECTOR_ATTRS.
            val autoMirrored = if (!TypedArrays.hasAttribute(parser, "autoMirrored")) false else array.getBoolean(5, false)
            xmlParser.updateConfig(array.changingConfigurations)
            val viewportWidth = xmlParser.namedFloat(array, "viewportWidth", 7, 0.0f)
            val viewportHeight = xmlParser.namedFloat(array, "viewportHeight", 8, 0.0f)
            // Example: viewportWidth="24" passes. A missing attribute reads the 0.0 default and
            // throws here, as does any negative value.
            if (viewportWidth <= 0.0f) {
                throw XmlPullParserException(array.positionDescription + "<VectorGraphic> tag requires viewportWidth > 0")
            }
            if (viewportHeight <= 0.0f) {
                throw XmlPullParserException(array.positionDescription + "<VectorGraphic> tag requires viewportHeight > 0")
            }
            // Index 3 is width and index 2 is height. getDimension returns pixels, converted to dp
            // below, and a missing size reads 0.
            val width = array.getDimension(3, 0.0f)
            xmlParser.updateConfig(array.changingConfigurations)
            val height = array.getDimension(2, 0.0f)
            xmlParser.updateConfig(array.changingConfigurations)
            val tint: Color
            // The tint is set only when index 1 has a value. A raw value of TypedValue type 2
            // leaves it unspecified. Otherwise the default colour of the resolved colour state
            // list is used, so a state-dependent tint collapses to that default colour.
            if (array.hasValue(1)) {
                val value = TypedValue()
                array.getValue(1, value)
                if (value.type == 2) {
                    tint = Color.Unspecified
                } else {
                    val list = TypedArrays.getNamedColorStateList(array, parser, theme, "tint", 1)
                    xmlParser.updateConfig(array.changingConfigurations)
                    tint = if (list != null) Color(list.defaultColor) else Color.Unspecified
                }
            } else {
                tint = Color.Unspecified
            }
            // Index 6; -1 stands for an absent tintMode.
            val tintModeValue = array.getInt(6, -1)
            xmlParser.updateConfig(array.changingConfigurations)
            // Example: tintMode 9 maps to SrcAtop and 14 to Modulate, while an absent value (-1),
            // 5 and any unlisted number all give SrcIn.
            val tintMode = when (tintModeValue) {
                -1 -> BlendMode.SrcIn
                3 -> BlendMode.SrcOver
                5 -> BlendMode.SrcIn
                9 -> BlendMode.SrcAtop
                14 -> BlendMode.Modulate
                15 -> BlendMode.Screen
                16 -> BlendMode.Plus
                else -> BlendMode.SrcIn
            }
            // Pixels to dp: a 48 px width at density 2.0 gives 24 dp.
            val widthDp = width / resources.displayMetrics.density
            val heightDp = height / resources.displayMetrics.density
            // Recycled before the builder is created; no later step reads this array.
            array.recycle()
            // The vector is built with an empty name, plus the viewport, tint, tint mode and
            // mirroring read from the root tag.
            val builder = ImageVector.Builder(
                "", widthDp.dp, heightDp.dp, viewportWidth, viewportHeight, tint, tintMode, autoMirrored
            )
            // clip-path elements open extra groups that are closed with their enclosing group
            var pendingClipGroups = 0
            // Runs until the end of the document (event 1), or until an end tag (event 3) at depth
            // 0. The first pass sees the root start tag, which matches none of the child names and
            // is passed over.
            while (parser.eventType != 1 && (parser.depth >= 1 || parser.eventType != 3)) {
                // The same parser as the parameter, reached through the holder object.
                val current = xmlParser.parser
                val eventType = current.eventType
                // Only start tags (event 2) add elements; among the other events, only a group end
                // tag has an effect.
                if (eventType != 2) {
                    // Closing a group also closes every clip-path group opened directly inside
                    // it. Each closed group becomes a child of the group it was opened in (the
                    // builder allows this only until the vector is built).
                    if (eventType == 3 && "group" == current.name) {
                        // Example: a group that opened two clip-paths closes three builder groups
                        // on its end tag, the two clip groups and then the group itself.
                        val toClose = pendingClipGroups + 1
                        for (step in 0 until toClose) {
                            builder.clearGroup()
                        }
                        pendingClipGroups = 0
                    }
                } else {
                    val name = current.name
                    if (name != null) {
                        // Stays empty for groups; only path and clip-path fill it from their path
                        // data.
                        var pathNodes: List<PathNode> = emptyList()
                        when (name) {
                            "group" -> {
                                val groupArray = TypedArrays.obtainAttributes(resources, theme, attrs, GROUP_ATTRS)
                                xmlParser.updateConfig(groupArray.changingConfigurations)
                                // Rotation is read by attribute name, while pivotX and pivotY
                                // below are read by index alone.
                                val rotation = xmlParser.namedFloat(groupArray, "rotation", 5, 0.0f)
                                val pivotX = groupArray.getFloat(1, 0.0f)
                                xmlParser.updateConfig(groupArray.changingConfigurations)
                                val pivotY = groupArray.getFloat(2, 0.0f)
                                xmlParser.updateConfig(groupArray.changingConfigurations)
                                // Scales default to 1 and translations to 0, so a bare group tag
                                // is an identity transform.
                                val scaleX = xmlParser.namedFloat(groupArray, "scaleX", 3, 1.0f)
                                val scaleY = xmlParser.namedFloat(groupArray, "scaleY", 4, 1.0f)
                                val translateX = xmlParser.namedFloat(groupArray, "translateX", 6, 0.0f)
                                val translateY = xmlParser.namedFloat(groupArray, "translateY", 7, 0.0f)
                                val groupName = groupArray.getString(0)
                                xmlParser.updateConfig(groupArray.changingConfigurations)
                                // An unnamed group gets an empty name.
                                val safeName = groupName ?: ""
                                groupArray.recycle()
                                // Opens a new current group on the builder. It stays open until a
                                // group end tag clears it.
                                builder.addGroup(
                                    safeName, rotation, pivotX, pivotY, scaleX, scaleY, translateX,
                                    translateY, pathNodes
                                )
                            }
                            "path" -> {
                                val pathArray = TypedArrays.obtainAttributes(resources, theme, attrs, PATH_ATTRS)
                                xmlParser.updateConfig(pathArray.changingConfigurations)
                                // Checks the raw attribute in the Android namespace. Without it
                                // the whole load fails with IllegalArgumentException instead of
                                // adding an empty path.
                                if (current.getAttributeValue("http://schemas.android.com/apk/res/android", "pathData") == null) {
                                    throw IllegalArgumentException("No path data available")
                                }
                                val pathName = pathArray.getString(0)
                                xmlParser.updateConfig(pathArray.changingConfigurations)
                                val safeName = pathName ?: ""
                                val pathData = pathArray.getString(2)
                                xmlParser.updateConfig(pathArray.changingConfigurations)
                                if (pathData != null) {
                                    // Parses the path string into path nodes.
                                    pathNodes = addPathNodes(pathData)
                                }
                                // getNamedComplexColor gives either a gradient shader or a plain
                                // colour; 0 is the default when the attribute is missing.
                                val fillColor = TypedArrays.getNamedComplexColor(pathArray, current, theme, "fillColor", 1, 0)
                                xmlParser.updateConfig(pathArray.changingConfigurations)
                                val fillAlpha = xmlParser.namedFloat(pathArray, "fillAlpha", 12, 1.0f)
                                // A missing strokeLineCap becomes -1, which maps to Butt below.
                                val lineCapValue = if (!TypedArrays.hasAttribute(current, "strokeLineCap")) {
                                    -1
                                } else {
                                    pathArray.getInt(8, -1)
                                }
                                xmlParser.updateConfig(pathArray.changingConfigurations)
                                // Example: strokeLineCap 1 gives Round, 2 gives Square, and 0 or
                                // an absent attribute gives Butt.
                                val lineCap = when (lineCapValue) {
                                    1 -> StrokeCap.Round
                                    2 -> StrokeCap.Square
                                    else -> StrokeCap.Butt
                                }
                                val lineJoinValue = if (!TypedArrays.hasAttribute(current, "strokeLineJoin")) {
                                    0
                                } else {
                                    pathArray.getInt(9, -1)
                                }
                                xmlParser.updateConfig(pathArray.changingConfigurations)
                                // Line join: 0 stays 0, 1 stays 1, and anything else becomes 2.
                                // An absent strokeLineJoin reads as 0.
                                val lineJoin = if (lineJoinValue != 0) (if (lineJoinValue != 1) StrokeJoin.Bevel else StrokeJoin.Round) else StrokeJoin.Miter
                                // A missing strokeMiterLimit reads as 1.0.
                                val miterLimit = xmlParser.namedFloat(pathArray, "strokeMiterLimit", 10, 1.0f)
                                val strokeColor = TypedArrays.getNamedComplexColor(pathArray, current, theme, "strokeColor", 3, 0)
                                xmlParser.updateConfig(pathArray.changingConfigurations)
                                // Stroke alpha and width both default to 1. The trims default to
                                // the whole path: start 0, end 1, offset 0.
                                val strokeAlpha = xmlParser.namedFloat(pathArray, "strokeAlpha", 11, 1.0f)
                                val strokeWidth = xmlParser.namedFloat(pathArray, "strokeWidth", 4, 1.0f)
                                val trimEnd = xmlParser.namedFloat(pathArray, "trimPathEnd", 6, 1.0f)
                                val trimOffset = xmlParser.namedFloat(pathArray, "trimPathOffset", 7, 0.0f)
                                val trimStart = xmlParser.namedFloat(pathArray, "trimPathStart", 5, 0.0f)
                                // An absent fillType reads as 0.
                                val fillTypeValue = if (!TypedArrays.hasAttribute(current, "fillType")) 0 else pathArray.getInt(13, 0)
                                xmlParser.updateConfig(pathArray.changingConfigurations)
                                pathArray.recycle()
                                // A shader, when present, takes precedence over the plain colour.
                                val fillShader = fillColor.shader as Shader?
                                val fill: Fill? = if (fillShader != null || fillColor.color != 0) {
                                    // Example: a gradient fill becomes a ShaderBrush, an opaque
                                    // red fill becomes a SolidColor, and a colour value of 0 with
                                    // no shader leaves the path unfilled (null brush).
                                    if (fillShader != null) ShaderBrush(fillShader) else SolidColor(Color(fillColor.color))
                                } else {
                                    null
                                }
                                // The stroke follows the same rule: shader first, then a non-zero
                                // colour, else no stroke.
                                val strokeShader = strokeColor.shader as Shader?
                                val stroke: Fill? = if (strokeShader != null || strokeColor.color != 0) {
                                    if (strokeShader != null) ShaderBrush(strokeShader) else SolidColor(Color(strokeColor.color))
                                } else {
                                    null
                                }
                                // 0 gives NonZero; every other value gives EvenOdd.
                                val fillType = if (fillTypeValue == 0) PathFillType.NonZero else PathFillType.EvenOdd
                                // Adds the path to the builder's current group, which is the
                                // innermost open group or clip group.
                                builder.addPath(
                                    pathNodes, fillType, safeName, fill, fillAlpha, stroke, strokeAlpha,
                                    strokeWidth, lineCap, lineJoin, miterLimit, trimStart, trimEnd, trimOffset
                                )
                            }
                            "clip-path" -> {
                                val clipArray = TypedArrays.obtainAttributes(resources, theme, attrs, CLIP_PATH_ATTRS)
                                xmlParser.updateConfig(clipArray.changingConfigurations)
                                val clipName = clipArray.getString(0)
                                xmlParser.updateConfig(clipArray.changingConfigurations)
                                val safeName = clipName ?: ""
                                val clipData = clipArray.getString(1)
                                xmlParser.updateConfig(clipArray.changingConfigurations)
                                if (clipData != null) {
                                    pathNodes = addPathNodes(clipData)
                                }
                                clipArray.recycle()
                                // A clip-path becomes a group with an identity transform (rotation
                                // 0, pivot 0, scale 1, translation 0) whose clip is the parsed
                                // path. The clip therefore applies to elements added after it
                                // until that group is closed.
                                builder.addGroup(safeName, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, pathNodes)
                                // Counted so that the enclosing group's end tag closes this extra
                                // group as well.
                                pendingClipGroups++
                            }
                        }
                    }
                }
                // Advances one event; the loop condition then checks whether the end has been
                // reached.
                parser.next()
            }
            // build() closes any groups still open on the builder before producing the vector.
            return VectorResult(builder.build(), changingConfigurations)
        }

        // On API 31 and later, the platform edge effect reports how much of the pull it consumed.
        // Below 31, onPull is called and the full delta is returned as consumed. Example: on API
        // 30, a delta of 0.1 returns 0.1.
        @JvmStatic
        fun onPullDistance(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            if (Build.VERSION.SDK_INT >= 31) {
                return effect.onPullDistance(deltaDistance, displacement)
            }
            effect.onPull(deltaDistance, displacement)
            return deltaDistance
        }

        // Removes value from the entry at key in a map whose entries hold either one bare value or
        // a MutableScatterSet of values, the layout addValue builds. A set entry loses the value,
        // and the key is dropped once the set is empty. A bare entry is dropped only when it
        // equals value. Returns true only when something was removed, and a missing key gives
        // false. Example: if k holds {a, b}, removing a leaves {b} and returns true, and removing
        // b as well drops k.
        @JvmStatic
        fun removeValue(map: HashScatterMap<Any?, Any?>, key: Any?, value: Any?): Boolean {
            val current = map.get(key) ?: return false
            if (current is HashScatterSet<*>) {
                @Suppress("UNCHECKED_CAST")
                val set = current as HashScatterSet<Any?>
                val removed = set.remove(value)
                if (removed && set.isEmpty()) {
                    map.remove(key)
                }
                return removed
            }
            // Bare entries are compared with ==, while removeScope compares bare entries by
            // identity.
            if (current == value) {
                map.remove(key)
                return true
            }
            return false
        }

        // Removes scope from every entry in one pass. Set entries lose it and are dropped once
        // empty; bare entries are dropped only when they are the same object (===). Example: {k1:
        // s, k2: {s, t}, k3: u} becomes {k2: {t}, k3: u}.
        @JvmStatic
        fun removeScope(map: HashScatterMap<Any?, Any?>, scope: Any?) {
            map.removeIf { _, value ->
                if (value is HashScatterSet<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val set = value as HashScatterSet<Any?>
                    set.remove(scope)
                    set.isEmpty()
                } else {
                    value === scope
                }
            }
        }

        // Sets the elements from fromIndex inclusive to toIndex exclusive to null. fromIndex >=
        // toIndex does nothing, and indices outside the array throw. Example: clearRange(1, 3) on
        // [a, b, c, d] gives [a, null, null, d].
        @JvmStatic
        fun Array<Any?>.clearRange(fromIndex: Int, toIndex: Int) {
            for (index in fromIndex until toIndex) {
                this[index] = null
            }
        }

        // Stores the owner as a view tag under the androidx key for the on-back-pressed dispatcher
        // owner, where the view-tree lookup for that owner reads it. Passing null clears the tag.
        @JvmStatic
        fun View.setBackDispatcherOwner(owner: BackDispatcherOwner?) {
            setTag(androidx.activity.R.id.view_tree_on_back_pressed_dispatcher_owner, owner)
        }

        // Fills the accessibility collection item info for a semantics node in two steps. First,
        // an explicit CollectionItemInfo on the node is copied with its row, column and spans,
        // plus the node's Selected flag. Then, if the parent is a selectable group whose own
        // CollectionInfo is absent or has non-negative counts, and the node has Selected, the info
        // is replaced. The node becomes one cell, placed by its position among the parent's
        // selectable children, laid out as a row or a column by isRowLayout.
        @JvmStatic
        fun setCollectionItemInfo(node: A11yNode, info: AccessibilityNodeWrapper) {
            val config = node.config
            val itemInfoKey = SemanticsProperties.CollectionItemInfo
            val itemInfo = config.getOrNull(itemInfoKey)
            if (itemInfo != null) {
                // heading is always false, and selected falls back to false when unset.
                info.setCollectionItemInfo(
                    AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
                        itemInfo.rowIndex, itemInfo.rowSpan, itemInfo.columnIndex, itemInfo.columnSpan, false,
                        config.getOrNull(SemanticsProperties.Selected) ?: false
                    )
                )
            }
            // A root node has no parent and keeps only the explicit info.
            val parent = node.parent
            if (parent != null) {
                val parentConfig = parent.config
                val groupKey = SemanticsProperties.SelectableGroup
                val group = parentConfig.getOrNull(groupKey)
                if (group != null) {
                    val parentInfoConfig = parent.config
                    val infoKey = SemanticsProperties.CollectionInfo
                    val collectionInfo = parentInfoConfig.getOrNull(infoKey)
                    // A negative row or column count on the parent stops the derived info; the
                    // explicit info from the first step then stands.
                    if (collectionInfo == null || collectionInfo.rowCount >= 0 && collectionInfo.columnCount >= 0) {
                        val ownConfig = node.config
                        val selectedKey = SemanticsProperties.Selected
                        // Only nodes that carry a Selected property get a derived position.
                        if (ownConfig.contains(selectedKey)) {
                            val selectable = ArrayList<A11yNode>()
                            val children = parent.children
                            val size = children.size
                            var selectedBefore = 0
                            var beforeNode = true
                            // Counts selectable siblings strictly before the node: the flag turns
                            // off on reaching the node, before the node's own Selected check.
                            // Example: children [header, A, B, C], where A, B and C have Selected
                            // and the node is C, give selectedBefore 2.
                            for (index in 0 until size) {
                                val child = children[index]
                                if (child.id == node.id) {
                                    beforeNode = false
                                }
                                val childConfig = child.config
                                val childSelectedKey = SemanticsProperties.Selected
                                if (childConfig.contains(childSelectedKey)) {
                                    selectable.add(child)
                                    if (beforeNode) {
                                        selectedBefore++
                                    }
                                }
                            }
                            if (!selectable.isEmpty()) {
                                // In a row the position goes into the column index, otherwise into
                                // the row index; spans are always 1. Example: three vertically
                                // stacked options with the node third give row 2, column 0.
                                val horizontal = isRowLayout(selectable)
                                val rowIndex = if (horizontal) 0 else selectedBefore
                                val columnIndex = if (horizontal) selectedBefore else 0
                                val nodeConfig = node.config
                                val selected = nodeConfig.getOrNull(SemanticsProperties.Selected)
                                info.setCollectionItemInfo(
                                    AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
                                        rowIndex, 1, columnIndex, 1, false, selected ?: false
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }

        // Posts one reminder notification and first prepares CustomNotificationHandlerActivity's
        // shared state for it: the feature target, the reminder interval and a cleared handled
        // flag, plus the feature type stored in preferences. Tapping the notification opens that
        // activity with ACTION_OPEN_MAIN_SCREEN. On API 26 and later the second channel from
        // PlatformCalls is created first. On API 33 and later nothing is posted without the
        // notification permission, but the state above has already been written by then.
        @JvmStatic
        fun showDailyEngagementNotification(context: Context, notificationData: ReminderNotification) {
            val notification = notificationData
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 26) {
                val channel = PlatformCalls.createSecondChannel()
                PlatformCalls.setUpSecondChannel(channel)
                context.getSystemService(NotificationManager::class.java)!!.createNotificationChannel(channel)
            }
            val targetState = CustomNotificationHandlerActivity.targetState
            val day3 = ReminderSchedule.DAY_3
            val schedule = notification.interval
            var target: CleanTarget? = CleanTarget.APP_CACHE
            val otherCache = CleanTarget.OTHER_CACHE
            val requested = notification.category
            // For DAY_3 or DAY_7, the requested category is kept unless it is OTHER_CACHE, which
            // becomes APP_CACHE. For RECURRING_15_DAYS, OTHER_CACHE also becomes APP_CACHE and
            // PHOTOS becomes null. Any other interval gives null. Example: a 15-day reminder for
            // PHOTOS stores a null target.
            if (schedule != day3 && schedule != ReminderSchedule.DAY_7) {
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
            val targetValue = targetState
            targetValue.value = target
            CustomNotificationHandlerActivity.scheduleState.value = schedule
            // The preference receives the same target just written to the state holder, so the two
            // agree.
            AppPreferences.setFeatureTypeToOpen(targetValue.value, context)
            val handledState = CustomNotificationHandlerActivity.handledState
            val handled = false
            handledState.value = handled
            val intent = Intent(context, CustomNotificationHandlerActivity::class.java)
            intent.action = "ACTION_OPEN_MAIN_SCREEN"
            intent.flags = 536870912
            var priority = 0
            val pendingIntent = PendingIntent.getActivity(context, 0, intent, 67108864)
            val builder = NotificationBuilder(context, "daily_engagement_channel")
            builder.setSmallIcon(R.drawable.notification_icon)
            builder.setContentTitle(notification.title)
            val message = notification.shortMessage
            builder.setContentText(message)
            val level = notification.action
            // Example: action 1 gives priority 1, action 3 gives -1, and 2 or any other value
            // keeps 0.
            if (level != 1) {
                if (level != 2 && level == 3) {
                    priority = -1
                }
            } else {
                priority = 1
            }
            builder.priority = priority
            builder.setContentIntent(pendingIntent)
            val style = BigText()
            style.bigText(message)
            builder.setStyle(style)
            builder.setAutoCancel(true)
            val notifier = NotificationManagerCompat.from(context)
            // Checked after the builder is complete. On API 33 and later without
            // POST_NOTIFICATIONS, the method returns without posting.
            if (sdkInt >= 33 && ContextChecks.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != 0) {
                return
            }
            // The id is the current time in milliseconds truncated to Int, so each call normally
            // gets a new id and earlier reminders stay in place.
            notifier.notify(System.currentTimeMillis().toInt(), builder.build())
        }

        // Looks up one attribute in the platform Animation.Activity style and returns its resource
        // id, or -1 when the style does not define it. The typed array is recycled before
        // returning.
        @JvmStatic
        fun activityAnimationRes(context: Context, attr: Int): Int {
            val array = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
            val resourceId = array.getResourceId(0, -1)
            array.recycle()
            return resourceId
        }

        // Both counts must be positive, and minLines may not exceed maxLines. Example: (0, 3)
        // fails the first check, (3, 2) fails the second, and (2, 2) passes.
        @JvmStatic
        fun validateMinMaxLines(minLines: Int, maxLines: Int) {
            if (minLines <= 0 || maxLines <= 0) {
                throw IllegalArgumentException("both minLines $minLines and maxLines $maxLines must be greater than zero")
            }
            if (minLines <= maxLines) {
                return
            }
            throw IllegalArgumentException("minLines $minLines must be less than or equal to maxLines $maxLines")
        }

        // Returns the ImageVector for a vector drawable resource, kept in the composition's
        // remembered slot. It is built on first composition, and rebuilt when the resource id, the
        // Resources, the theme or the configuration object differ from the previous run. Otherwise
        // the cached vector is returned without opening the XML.
        @JvmStatic
        fun vectorResource(resId: Int, composer: UiComposer): Vector {
            val composerImpl = composer as UiComposerImpl
            val context = composerImpl.consume(LocalContext)
            // Read only to subscribe to configuration changes; the configuration compared below
            // comes from the resources.
            composerImpl.consume(LocalConfiguration)
            val resources = context.resources
            val theme = context.theme
            val configuration = resources.configuration
            // Joined with or rather than ||, so every changed() call runs and records its slot on
            // each pass.
            val inputsChanged = composerImpl.changed(resId) or composerImpl.changed(resources) or composerImpl.changed(theme)
            val invalid = composerImpl.changed(configuration) or inputsChanged
            var cached = composerImpl.rememberedValue()
            if (invalid || cached === Composer.Empty) {
                val value = TypedValue()
                // Resolves references so the TypedValue carries the resource's changing
                // configurations, which are passed on to the parser.
                resources.getValue(resId, value, true)
                val xml = resources.getXml(resId)
                try {
                    var next = xml.next()
                    // Skips everything before the first start tag (event 2), stopping at end of
                    // document (event 1) so an empty file is reported.
                    while (next != 2 && next != 1) {
                        next = xml.next()
                    }
                    if (next != 2) {
                        throw XmlPullParserException("No start tag found")
                    }
                    cached = loadVectorResource(theme, resources, xml, value.changingConfigurations).vector
                } finally {
                    // The parser is closed whether parsing succeeds or throws.
                    xml.close()
                }
                composerImpl.updateRememberedValue(cached)
            }
            return cached as Vector
        }

        // Shows the banner row only when an activity is given, ads are not removed, and the banner
        // session counter has reached the configured threshold. It then marks
        // isAlreadyShowingBannerAds in preferences and, unless banner session ads are stopped,
        // draws either the live AdView from the shared BannerAdManager or a static promo image. In
        // every other case the body draws nothing. When the inputs are unchanged and the composer
        // is skipping, the whole body is skipped.
        @JvmStatic
        fun BannerAd(modifier: EmptyModifier?, context: Context, activity: Activity?, composer: UiComposer, changed: Int) {
            val composerImpl = composer as UiComposerImpl
            composerImpl.startRestartGroup(-46835490)
            val resolvedModifier: EmptyModifier?
            if (((changed or 6 or (if (composerImpl.changedInstance(context)) 32 else 16)
                    or (if (composerImpl.changedInstance(activity)) 256 else 128)) and 0x93) == 146
                && composerImpl.skipping
            ) {
                composerImpl.skipToGroupEnd()
                resolvedModifier = modifier
            } else {
                resolvedModifier = Modifier
                // Without an activity, the body draws nothing and reads no preferences.
                if (activity != null) {
                    val prefs = AppPreferences
                    val minLaunches = prefs.getShowBannerAdsSession(context)
                    val launches = prefs.getBannerAdsSessionCounter(context)
                    // Example: with a threshold of 3, the banner appears once the counter reads 3
                    // or more.
                    if (!prefs.isAdsRemoved(context) && launches >= minLaunches) {
                        prefs.ensurePreferences(activity)
                        val sharedPreferences = prefs.prefs
                        // Written before the stop check, so the flag is set even when banner
                        // session ads turn out to be stopped.
                        sharedPreferences!!.edit().putBoolean("isAlreadyShowingBannerAds", true).apply()
                        if (!prefs.isStopBannerSessionAds(activity)) {
                            // Created lazily and then shared by every call of BannerAd.
                            if (BannerAdState.instance == null) {
                                BannerAdState.instance = BannerAdState()
                            }
                            val adState = BannerAdState.instance!!
                            // Four manager flows are collected as state, so a change in any of
                            // them recomposes this body.
                            val adView = composerImpl.call { adState.bannerViewFlow.collectAsState() }
                            val loading = composerImpl.call { adState.remainingCountFlow.collectAsState() }
                            val failed = composerImpl.call { adState.loadingFlowFlag.collectAsState() }
                            val ready = composerImpl.call { adState.loadedFlowFlag.collectAsState() }
                            val handler = Handler(Looper.getMainLooper())
                            composerImpl.startReplaceGroup(-1224400529)
                            // Joined with or rather than ||, so every changed() call runs and
                            // keeps its slot.
                            val loadChanged = composerImpl.changed(adView) or composerImpl.changed(failed) or
                                composerImpl.changed(ready) or composerImpl.changed(loading) or
                                composerImpl.changedInstance(context) or composerImpl.changedInstance(adState) or
                                composerImpl.changedInstance(activity)
                            var loadTask = composerImpl.rememberedValue()
                            val emptyMarker = Composer.Empty
                            val failedState: ReadableState
                            val readyState: ReadableState
                            // The load task is rebuilt on first composition or when any collected
                            // state, the context, the manager or the activity has changed;
                            // otherwise the remembered task is reused.
                            if (!loadChanged && loadTask !== emptyMarker) {
                                failedState = failed
                                readyState = ready
                            } else {
                                // The task receives the four collected states, the context, the
                                // manager and the activity.
                                loadTask = BannerLoadRunnable(adView, failed, ready, loading, context, adState, activity)
                                failedState = failed
                                readyState = ready
                                composerImpl.updateRememberedValue(loadTask)
                            }
                            val runnable = loadTask as Runnable
                            composerImpl.endReplaceGroup()
                            // The task runs on the main looper 1500 ms later.
                            handler.postDelayed(runnable, 1500L)
                            val weight = 1.0f
                            val fillWidth = resolvedModifier.fillMaxWidth(1.0f)
                            val density = composerImpl.consume(LocalDensity)
                            // The row height is the banner_row_height dimension converted from
                            // pixels to dp: 150 px at density 3.0 gives 50 dp.
                            val bannerModifier = fillWidth.height(
                                (context.resources.getDimension(R.dimen.banner_row_height) / density.density).dp
                            ).background(Color.White, RectangleShape)
                            // The live view is used only when the banner flow holds a view, the
                            // flag from loadingFlowFlag is false and the flag from loadedFlowFlag
                            // is true. The Column content below branches on this same value.
                            val showLive = adView.value != null && !failedState.value && readyState.value
                            // A static banner is chosen once and kept in PromoApps.bannerPromo.
                            // Later compositions reuse it without reading preferences again.
                            if (!showLive && PromoApps.bannerPromo == null) {
                                // Promo keys come from the StaticBannerAdsList preference, a
                                // comma-separated list, with the built-in list as the fallback.
                                prefs.ensurePreferences(context)
                                val bannerPrefs = prefs.prefs
                                val listString = bannerPrefs!!.getString(
                                    "StaticBannerAdsList",
                                    "fl,cm,ac,qr,pdf,dfr,cal,mg,fa,st,al,sw,mi"
                                )
                                val keys = (listString ?: "fl,cm,ac,qr,pdf,dfr,cal,mg,fa,st,al,sw,mi")
                                    .trim().split(",")
                                val bannerKey: String
                                if (!keys.isEmpty()) {
                                    // The launch count is taken modulo the key count, with 0
                                    // mapped to the last key. With 13 keys, count 1 picks
                                    // keys[0], 13 picks keys[12], and 14 picks keys[0] again.
                                    val rotation = prefs.getLaunchCount(context) % keys.size
                                    bannerKey = keys[(if (rotation == 0) keys.size else rotation) - 1]
                                } else {
                                    prefs.ensurePreferences(context)
                                    val defaultPrefs = prefs.prefs
                                    bannerKey = defaultPrefs!!.getString("DefaultStaticBannerAd", "pdf") ?: "pdf"
                                }
                                // A key with no matching promo falls back to
                                // PromoApps.defaultPromo, so bannerPromo is non-null after this
                                // block.
                                val banner = PromoApps.promosByKey[bannerKey]
                                PromoApps.bannerPromo = banner ?: PromoApps.defaultPromo
                            }
                            composerImpl.call {
                                Column(
                                    modifier = bannerModifier,
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    // Two 1.5 dp dividers, light gray above gray, sit above the ad
                                    // content.
                                    val dividerColor = Color.LightGray
                                    val thickness = 1.5.toFloat()
                                    HorizontalDivider(thickness = thickness.dp, color = dividerColor)
                                    HorizontalDivider(thickness = thickness.dp, color = Color.Gray)
                                    if (showLive) {
                                        val liveView = adView.value
                                        val factory: (Context) -> View = androidx.compose.runtime.remember(liveView) {
                                            { _: Context ->
                                                // A view can have only one parent, so the stored
                                                // AdView is detached from an earlier host first.
                                                val view = adView.value!!
                                                (view.parent as? ViewGroup)?.removeView(view)
                                                view as View
                                            }
                                        }
                                        // The ad view takes the rest of the row below the
                                        // dividers.
                                        AndroidView(factory, Modifier.fillMaxSize(1.0f).weight(weight))
                                    } else {
                                        // Non-null here: when the live banner is not shown, the
                                        // block above has filled bannerPromo if it was empty.
                                        val selectedBanner: LocalAppData = PromoApps.bannerPromo!!
                                        // Remembered per activity and promo, so clicks reuse one
                                        // action until either of them changes.
                                        val clickAction = androidx.compose.runtime.remember(activity, selectedBanner) {
                                            ads.ActivityAction(activity, selectedBanner, 0)
                                        }
                                        // The promo's small banner drawable fills the remaining
                                        // height and runs the action on click; adName is its
                                        // content description.
                                        Image(
                                            painterResource(selectedBanner.appSmallBanner),
                                            selectedBanner.adName,
                                            Modifier.weight(1.0f).fillMaxSize(1.0f).clickable(onClick = {
                                                clickAction.invoke()
                                            })
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The restart lambda passes the resolved modifier and changed or 1, so recomposing
            // this scope alone redraws with the same inputs.
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope { nextComposer, _ ->
                    BannerAd(resolvedModifier, context, activity, nextComposer, changed or 1)
                }
            }
        }

        // Draws an empty white row with the same height and background as the banner row BannerAd
        // builds.
        @JvmStatic
        fun BannerPlaceholder(modifier: EmptyModifier?, composer: UiComposer, changed: Int) {
            var resolvedModifier = modifier
            val composerImpl = composer as UiComposerImpl
            composerImpl.startRestartGroup(121199550)
            // Skips when the composer allows it; when the body runs, the modifier argument is
            // replaced with Modifier.
            if (((changed or 6) and 3) == 2 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                resolvedModifier = Modifier
                val fillWidth = resolvedModifier.fillMaxWidth(1.0f)
                val density = composerImpl.consume(LocalDensity)
                val context = composerImpl.consume(LocalContext)
                val boxModifier = fillWidth.height(
                    (context.resources.getDimension(R.dimen.banner_row_height) / density.density).dp
                ).background(Color.White, RectangleShape)
                composerImpl.call { Spacer(boxModifier) }
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope { nextComposer, _ ->
                    BannerPlaceholder(resolvedModifier, nextComposer, changed or 1)
                }
            }
        }

        // Wraps BoxWithConstraints so that the content block receives the incoming constraints
        // through its BoxWithConstraintsScope. The block is called with the current composer and a
        // changed value of 0. The body is skipped only when the modifier and content are unchanged
        // and the composer is skipping.
        @JvmStatic
        fun ContentBox(modifier: UiModifier, alignment: BoxAlign?, content: ComposableBlock, composer: UiComposer, changed: Int) {
            val composerImpl = composer as UiComposerImpl
            composerImpl.startRestartGroup(1781813501)
            var dirty = (if ((changed and 6) == 0) (if (composerImpl.changed(modifier)) 4 else 2) or changed else changed) or 0x1b0
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(content)) 2048 else 1024)
            }
            val resolvedAlignment: BoxAlign?
            if ((dirty and 0x493) != 1170 || !composerImpl.skipping) {
                // When the body runs, the alignment argument is replaced by Alignment.TopStart,
                // and that value is what the restart lambda receives.
                resolvedAlignment = Alignment.TopStart
                // A box that measures its content with the incoming constraints in scope.
                composerImpl.call {
                    BoxWithConstraints(modifier, resolvedAlignment, false) {
                        content.invoke(this, currentComposer, 0)
                    }
                }
            } else {
                composerImpl.skipToGroupEnd()
                resolvedAlignment = alignment
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope { nextComposer, _ ->
                    ContentBox(modifier, resolvedAlignment, content, nextComposer, changed or 1)
                }
            }
        }

        // Shows a modal bottom sheet with the theme's card background and the default drag handle.
        // Its body comes from SheetContent, which receives the theme colours, the context, a
        // saveable integer state and onDismiss. onDismiss is also the sheet's dismiss request, so
        // every dismissal of the sheet calls it.
        @JvmStatic
        fun BottomSheetDialog(changed: Int, composer: UiComposer, onDismiss: Function0<Unit>) {
            val composerImpl = composer as UiComposerImpl
            composerImpl.startRestartGroup(1661124037)
            val dirty = changed or (if (composerImpl.changedInstance(onDismiss)) 4 else 2)
            // Skips when onDismiss is the same instance and the composer can skip.
            if ((dirty and 3) == 2 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                val context = composerImpl.consume(LocalContext)
                val colors = composerImpl.consume(RenderSurface.localThemeColors) as ThemeColors
                // The integer state is saveable, so it survives recreation. It starts from the
                // stored sort key.
                val savedState = composerImpl.call {
                    // The sort type is read from preferences only when no saved value exists yet.
                    rememberSaveable {
                        mutableIntStateOf(AppPreferences.getSortByType(context).ordinal)
                    }
                }
                val sheetState = composerImpl.call { rememberModalBottomSheetState() }
                val sheetContent = SheetContent(colors, context, savedState, onDismiss, 0)
                composerImpl.call {
                    ModalBottomSheet(
                        onDismissRequest = onDismiss,
                        sheetState = sheetState,
                        containerColor = colors.cardBackground,
                        dragHandle = { BottomSheetDefaults.DragHandle() }
                    ) {
                        sheetContent.invoke(this, currentComposer, 0)
                    }
                }
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope { nextComposer, _ ->
                    BottomSheetDialog(changed or 1, nextComposer, onDismiss)
                }
            }
        }

        // Shows an AlertDialog with a title, a description and one confirm button, all built by
        // the dialogs helpers, on the theme's card background. Both the confirm button and any
        // dismiss request call onDismissRequest. highlightTitle is passed to DialogTitle. Bit 0x10
        // of defaults means showIcon was left at its default, which is false.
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
                (if (composerImpl.changed(R.drawable.ic_info_dialog)) 2048 else 1024)
            val iconDefault = defaults and 0x10
            val iconDirty = if (iconDefault != 0) {
                baseDirty or 0x6000
            } else {
                baseDirty or (if (composerImpl.changed(iconVisible)) 16384 else 8192)
            }
            val dirty = iconDirty or (if (composerImpl.changedInstance(onDismissRequest)) 131072 else 65536)
            // Skips only when every parameter is unchanged and the composer is skipping.
            if ((0x12493 and dirty) == 74898 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                if (iconDefault != 0) {
                    iconVisible = false
                }
                val colors = composerImpl.consume(RenderSurface.localThemeColors) as ThemeColors
                // Each slot is a prepared composable object, invoked inside the AlertDialog with
                // the current composer.
                val confirmButton = DialogConfirmButton(0, onDismissRequest)
                val icon = DialogIconSlot(iconVisible, colors)
                val hasIcon = iconVisible
                val title = DialogTitle(highlightTitle, titleText, colors)
                val text = DialogText(colors, descriptionTxt, 0)
                composerImpl.call {
                    AlertDialog(
                        onDismissRequest = onDismissRequest,
                        confirmButton = { confirmButton.invoke(currentComposer, 0) },
                        // Without the icon the dialog leaves out the icon slot and its spacing.
                        icon = if (hasIcon) ({ icon.invoke(currentComposer, 0) }) else null,
                        title = { title.invoke(currentComposer, 0) },
                        text = { text.invoke(currentComposer, 0) },
                        containerColor = colors.cardBackground
                    )
                }
            }
            // The restart lambda receives the resolved icon flag, so a defaulted showIcon is
            // passed on as false.
            val resolvedIcon = iconVisible
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope { nextComposer, _ ->
                    InfoDialog(
                        titleText, descriptionTxt, highlightTitle, resolvedIcon, onDismissRequest, nextComposer,
                        changed or 1, defaults
                    )
                }
            }
        }

        // Shows the language picker: a Scaffold with a pinned top app bar from LanguageTopBar and
        // a list from LanguageListContent, built from the language_names and language_codes
        // arrays. The code selected in preferences seeds a remembered selection state, which the
        // list and the scroll block share. A LaunchedEffect runs the ScrollToSelectedLanguage
        // block with the list state, the codes and the selection. showBack goes to both the top
        // bar and the list.
        @JvmStatic
        fun LanguageScreen(showBack: Boolean, composer: UiComposer, changed: Int) {
            val composerImpl = composer as UiComposerImpl
            composerImpl.startRestartGroup(-724510606)
            if ((((if (composerImpl.changed(showBack)) 4 else 2) or changed) and 3) == 2 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                val context = composerImpl.consume(LocalContext)
                // Throws when the context chain holds no activity.
                val activity = context.findActivity()
                val colors = composerImpl.consume(RenderSurface.localThemeColors) as ThemeColors
                val prefs = AppPreferences
                // AppUtils' connection state flow is collected here and handed to the list
                // content.
                val languageState = composerImpl.call { AppUtils.connectionStateFlow.collectAsState() }
                // Tablet layout flag from OnboardingUtils, passed to the list.
                val largeScreen = OnboardingUtils.isTabletLayout(composerImpl)
                val selectedLanguage = prefs.getSelectedLanguageCode(context)
                composerImpl.startReplaceGroup(1849434622)
                var selection = composerImpl.rememberedValue()
                val emptyMarker = Composer.Empty
                // Seeded once from preferences; later changes to the stored code do not reset it
                // while this composition lives.
                if (selection === emptyMarker) {
                    selection = mutableStateOf(selectedLanguage)
                    composerImpl.updateRememberedValue(selection)
                }
                @Suppress("UNCHECKED_CAST")
                val selectedState = selection as MutableState<String>
                composerImpl.endReplaceGroup()
                val languageNames = context.resources.getStringArray(R.array.language_names)
                val languageCodes = context.resources.getStringArray(R.array.language_codes)
                val listState = composerImpl.call { rememberLazyListState() }
                val effectKey = Unit
                composerImpl.startReplaceGroup(-1746271574)
                val scrollChanged = composerImpl.changed(listState) or composerImpl.changedInstance(languageCodes)
                var scroll = composerImpl.rememberedValue()
                if (scrollChanged || scroll === emptyMarker) {
                    scroll = ScrollToSelectedLanguage(listState, languageCodes, selectedState)
                    composerImpl.updateRememberedValue(scroll)
                }
                val scrollEffect = scroll as ScrollToSelectedLanguage
                composerImpl.endReplaceGroup()
                // Keyed on Unit and the scroll block, so the effect restarts only when the block
                // instance changes.
                composerImpl.call { LaunchedEffect(effectKey, scrollEffect) }
                val configuration = composerImpl.consume(LocalConfiguration)
                composerImpl.startReplaceGroup(1849434622)
                var wide = composerImpl.rememberedValue()
                if (wide === emptyMarker) {
                    wide = mutableStateOf(false)
                    composerImpl.updateRememberedValue(wide)
                }
                @Suppress("UNCHECKED_CAST")
                val wideState = wide as MutableState<Boolean>
                composerImpl.endReplaceGroup()
                val orientation = configuration.orientation
                composerImpl.startReplaceGroup(-469958681)
                // Example: in orientation 2, a 720 dp wide screen reaches widthBreakpoint(1) = 600
                // and counts as wide, while a 560 dp one does not. Any other orientation is never
                // wide.
                if (orientation == 2) {
                    wideState.value = configuration.screenWidthDp >= widthBreakpoint(1)
                } else {
                    wideState.value = false
                }
                composerImpl.endReplaceGroup()
                // The top bar stays pinned; the Scaffold's nestedScroll modifier feeds it the
                // list's scrolling.
                val scrollBehavior = composerImpl.call {
                    TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
                }
                val topBar = LanguageTopBar(showBack, activity, scrollBehavior, 0)
                val listContent = LanguageListContent(
                    largeScreen, listState, languageCodes, colors, languageNames, wideState, selectedLanguage,
                    context, showBack, activity, selectedState, languageState
                )
                composerImpl.call {
                    Scaffold(
                        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
                        topBar = { topBar.invoke(currentComposer, 0) },
                        containerColor = colors.surfaceColor,
                        content = { padding -> listContent.invoke(padding, currentComposer, 0) }
                    )
                }
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope { nextComposer, _ ->
                    LanguageScreen(showBack, nextComposer, changed or 1)
                }
            }
        }

        /** The activity a composition's context belongs to, looking through context wrappers. */
        private fun Context.findActivity(): Activity {
            // Follows baseContext links while the context is a ContextWrapper. A non-wrapper
            // context reached without finding an activity ends the walk with
            // IllegalStateException.
            var current: Context = this
            while (current is android.content.ContextWrapper) {
                if (current is Activity) {
                    return current
                }
                current = current.baseContext
            }
            throw IllegalStateException("The language screen is not hosted by an activity")
        }

        // Wraps LazyColumn and handles default parameters through the defaults bitmask, where bit
        // 2 marks a missing list state. When defaults are evaluated, the list uses zero content
        // padding, Arrangement.Top, Alignment.Start, the default fling behaviour and scrolling
        // enabled. When the call is a restart of this scope with valid defaults, the values passed
        // in are reused. LazyColumn is always called with reverseLayout false.
        @JvmStatic
        fun LazyContainer(
            changed: Int,
            defaults: Int,
            flingBehavior: FlingBehavior?,
            arrangement: VerticalArrangement?,
            contentPadding: Padding?,
            state: LazyListState?,
            composer: UiComposer,
            alignment: HorizontalAlign?,
            modifier: UiModifier,
            content: Function1<LazyListScope, Unit>,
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
            if ((0x12492493 and dirty) != 306783378 || !composerImpl.skipping) {
                composerImpl.startDefaults()
                // Bit 1 of changed marks a restart. If the composer's defaults are still valid,
                // the values from the previous run, carried in by the restart lambda, are reused.
                if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
                    composerImpl.skipToGroupEnd()
                    if ((defaults and 2) != 0) {
                        dirty = dirty and 0x70.inv()
                    }
                    resolvedFling = flingBehavior
                    resolvedArrangement = arrangement
                    resolvedPadding = contentPadding
                    resolvedAlignment = alignment
                    resolvedOverscroll = overscroll
                } else {
                    // Bit 2 of defaults means no state was passed, so a list state is remembered
                    // here and its changed bits are cleared.
                    if ((defaults and 2) != 0) {
                        resolvedState = composerImpl.call { rememberLazyListState() }
                        dirty = dirty and 0x70.inv()
                    }
                    val zero = 0f
                    resolvedPadding = PaddingValues(zero.dp, zero.dp, zero.dp, zero.dp)
                    val topArrangement = Arrangement.Top
                    resolvedAlignment = Alignment.Start
                    resolvedFling = composerImpl.call { ScrollableDefaults.flingBehavior() }
                    resolvedOverscroll = composerImpl.call { ScrollableDefaults.overscrollEffect() }
                    resolvedArrangement = topArrangement
                    scrollEnabled = true
                }
                composerImpl.endDefaults()
                // A state is required: callers that pass null must set bit 2 of defaults so that
                // one is remembered above.
                val listState = resolvedState!!
                val listPadding = resolvedPadding!!
                val listArrangement = resolvedArrangement!!
                val listAlignment = resolvedAlignment!!
                val listFling = resolvedFling!!
                val listScrollEnabled = scrollEnabled
                // LazyColumn receives, in order, the modifier, state, padding, reverse layout
                // (false), arrangement, alignment, fling behaviour, scroll flag and content.
                composerImpl.call {
                    LazyColumn(
                        modifier, listState, listPadding, false, listArrangement, listAlignment, listFling,
                        listScrollEnabled, content
                    )
                }
            } else {
                composerImpl.skipToGroupEnd()
                resolvedFling = flingBehavior
                resolvedArrangement = arrangement
                resolvedPadding = contentPadding
                resolvedAlignment = alignment
                resolvedOverscroll = overscroll
            }
            // The restart lambda passes the remembered state back in, so a restart does not create
            // a second list state.
            val restartState = resolvedState
            val restartEnabled = scrollEnabled
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope { nextComposer, _ ->
                    LazyContainer(
                        changed or 1, defaults, resolvedFling, resolvedArrangement, resolvedPadding,
                        restartState, nextComposer, resolvedAlignment, modifier, content, resolvedOverscroll, restartEnabled
                    )
                }
            }
        }

        // Shows a progress dialog for the recycle bin service that ignores back presses and
        // outside taps. It collects the service's counts, size and current clean mode, and builds
        // a title and message for the mode. It animates a progress sweep derived from the
        // processed count and plays two Lottie animations tinted with the theme's primary colour.
        @JvmStatic
        fun RecycleBinProgressDialog(changed: Int, composer: UiComposer) {
            val composerImpl = composer as UiComposerImpl
            composerImpl.startRestartGroup(1689753373)
            // The only parameter is changed, so the body skips whenever changed is 0 and the
            // composer can skip.
            if (changed == 0 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                val colors = composerImpl.consume(RenderSurface.localThemeColors) as ThemeColors
                // RecycleBinCleanupTask keeps the expected count in totalCountFlow and the
                // successes so far in processedCountFlow.
                val totalState = composerImpl.call { RecycleBinService.totalCountFlow.collectAsState() }
                val processedState = composerImpl.call { RecycleBinService.processedCountFlow.collectAsState() }
                val sizeState = composerImpl.call { RecycleBinService.totalSizeFlow.collectAsState() }
                // The current CleanMode, possibly null; it selects the strings below.
                val statusState = composerImpl.call { RecycleBinService.currentCleanTypeFlow.collectAsState() }
                // The singular label is used only for exactly one file; 0 and any larger count use
                // the plural.
                val itemsLabel = if (totalState.value == 1) {
                    composerImpl.startReplaceGroup(355369599)
                    val label = composerImpl.call { stringResource(R.string.file) }
                    composerImpl.endReplaceGroup()
                    label
                } else {
                    composerImpl.startReplaceGroup(355371136)
                    val label = composerImpl.call { stringResource(R.string.files) }
                    composerImpl.endReplaceGroup()
                    label
                }
                // Example: total 3 and size 1,500,000 bytes give 3, the plural label, then ( 1.50
                // MB ) with 1000-based units. The message strings replace ### with this summary.
                val summary = totalState.value.toString() + " " + itemsLabel + " ( " +
                    formatSize(sizeState.value) + " )"
                // Narrow layout flag, set for screens under 340 dp wide.
                val narrow = composerImpl.consume(LocalConfiguration).screenWidthDp < 340
                val status: CleanMode? = statusState.value
                // Moving to the bin has its own message, restoring (mode 2, as in the service's
                // status notification) its own title and message, and every delete mode shares one.
                val branch = if (status == null) -1 else when (status.ordinal) {
                    // Example: ordinal 0 uses moving_files_msg, ordinals 1, 3 and 4 share the
                    // cleaning strings, and ordinal 2 uses the restoring strings. Any other
                    // ordinal maps to 0 and throws NoWhenBranchMatchedException below.
                    0 -> 1
                    1 -> 2
                    3 -> 3
                    4 -> 4
                    2 -> 5
                    else -> 0
                }
                val message: String
                val title: String
                // A null mode leaves the title and message empty.
                if (branch != -1) {
                    if (branch != 1) {
                        if (branch != 2 && branch != 3 && branch != 4) {
                            if (branch != 5) {
                                composerImpl.startReplaceGroup(355381485)
                                composerImpl.endReplaceGroup()
                                throw NoWhenBranchMatchedException()
                            }
                            composerImpl.startReplaceGroup(-1867529352)
                            title = composerImpl.call { stringResource(R.string.restoring_files_title) }
                            message = composerImpl.call { stringResource(R.string.restoring_files_msg) }.replace("###", summary)
                            composerImpl.endReplaceGroup()
                        } else {
                            composerImpl.startReplaceGroup(-1867768486)
                            title = composerImpl.call { stringResource(R.string.cleaning_files_title) }
                            message = composerImpl.call { stringResource(R.string.cleaning_files_msg) }.replace("###", summary)
                            composerImpl.endReplaceGroup()
                        }
                    } else {
                        composerImpl.startReplaceGroup(-1868039426)
                        title = composerImpl.call { stringResource(R.string.cleaning_files_title) }
                        message = composerImpl.call { stringResource(R.string.moving_files_msg) }.replace("###", summary)
                        composerImpl.endReplaceGroup()
                    }
                } else {
                    composerImpl.startReplaceGroup(-1867312042)
                    composerImpl.endReplaceGroup()
                    message = ""
                    title = ""
                }
                composerImpl.startReplaceGroup(1849434622)
                var shown = composerImpl.rememberedValue()
                val emptyMarker = Composer.Empty
                // The displayed count starts at the total and is overwritten on every run below.
                if (shown === emptyMarker) {
                    shown = mutableIntStateOf(totalState.value)
                    composerImpl.updateRememberedValue(shown)
                }
                val shownCount = shown as IntState
                composerImpl.endReplaceGroup()
                // Shows the processed count, capped at the total. Example: 12 processed with a
                // total of 10 shows 10.
                shownCount.intValue = if (processedState.value <= totalState.value) processedState.value else totalState.value
                composerImpl.startReplaceGroup(1849434622)
                var progressHolder = composerImpl.rememberedValue()
                if (progressHolder === emptyMarker) {
                    progressHolder = mutableFloatStateOf(0.0f)
                    composerImpl.updateRememberedValue(progressHolder)
                }
                val progress = progressHolder as FloatState
                composerImpl.endReplaceGroup()
                val shownValue = shownCount.intValue
                composerImpl.startReplaceGroup(-1633490746)
                var animate = composerImpl.rememberedValue()
                if (animate === emptyMarker) {
                    // Created once. The LaunchedEffect below relaunches it with the shown count
                    // and progress state whenever the shown count changes.
                    animate = AnimateProgress(shownCount, progress)
                    composerImpl.updateRememberedValue(animate)
                }
                val animateEffect = animate as AnimateProgress
                composerImpl.endReplaceGroup()
                composerImpl.call { LaunchedEffect(shownValue, animateEffect) }
                // progress fraction converted to a sweep angle in degrees
                val sweepTarget = (progress.floatValue / totalState.value * 100 * 3.6).toFloat()
                // Example: progress 25 of a total of 100 gives 25 / 100 × 100 × 3.6 = 90 degrees,
                // which animateFloatAsState then animates toward.
                val sweep = composerImpl.call { animateFloatAsState(sweepTarget, label = "") }
                val progressAnimation = composerImpl.call { rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.recycle_progress)) }
                val progressPlayback = composerImpl.call { animateLottieCompositionAsState(progressAnimation.value) }
                val themeMode = composerImpl.call {
                    OnboardingUtils.getThemeModeViewModel(currentComposer).count.collectAsState()
                }.value as Number
                composerImpl.startReplaceGroup(355465158)
                // Mode 1 gives dark false, mode 2 gives dark true, and any other value follows
                // isSystemInDarkTheme().
                val mode = themeMode.toInt()
                val dark = if (mode != 1) (if (mode != 2) composerImpl.call { isSystemInDarkTheme() } else true) else false
                composerImpl.endReplaceGroup()
                val tint = colors.primary.toArgb()
                // SRC_ATOP with the primary colour recolours the drawn pixels while keeping their
                // alpha.
                val filter: ColorFilter? = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(tint, BlendModeCompat.SRC_ATOP)
                // The animation is tinted on every layer ("**") with the colour filter.
                val dynamicProps = composerImpl.call {
                    rememberLottieDynamicProperties(
                        rememberLottieDynamicProperty(LottieProperty.COLOR_FILTER, filter, "**")
                    )
                }
                val doneAnimation = composerImpl.call { rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.recycle_done)) }
                val donePlayback = composerImpl.call { animateLottieCompositionAsState(doneAnimation.value) }
                // The dismiss request does nothing: the dialog stays until the service finishes.
                val onDismiss: () -> Unit = {}
                // The content receives every collected state, both compositions and their
                // playbacks, the strings and the narrow flag.
                val content = RecycleProgressContent(
                    colors, message, dark, dynamicProps, statusState, processedState, progressPlayback,
                    donePlayback, sweep, progressAnimation, doneAnimation, narrow, title, totalState, 1
                )
                composerImpl.call {
                    Dialog(
                        onDismissRequest = onDismiss,
                        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
                    ) {
                        content.invoke(currentComposer, 0)
                    }
                }
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope { nextComposer, _ ->
                    RecycleBinProgressDialog(changed or 1, nextComposer)
                }
            }
        }

        // Packs two floats into one Long: the raw IEEE bits of first in the upper 32 bits and
        // those of second in the lower 32. Masking second's bits with 0xffffffff stops a negative
        // float's sign extension from overwriting the upper half. Example: (1f, 2f) gives
        // 0x3F800000_40000000.
        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            val high = first.toRawBits().toLong()
            return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        // Compares array elements from offset through offset + length - 1 with other, one by one,
        // using ==. A length that differs from other's size gives false without reading the array.
        // Example: offset 2 and length 2 over [a, b, c, d] equal [c, d].
        @JvmStatic
        fun rangeEquals(array: Array<Any?>, offset: Int, length: Int, other: List<*>): Boolean {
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

        // Formats the slice like a list, "[a, b]". An element that is the collection being printed
        // is written as (this Collection), so its own toString is not entered again. The builder
        // starts with a capacity of length × 3 + 2 characters. Example: length 0 gives "[]".
        @JvmStatic
        fun rangeToString(array: Array<Any?>, offset: Int, length: Int, thisCollection: Collection<*>?): String {
            val builder = StringBuilder(length * 3 + 2)
            builder.append("[")
            for (index in 0 until length) {
                if (index > 0) {
                    builder.append(", ")
                }
                val element = array[offset + index]
                if (element === thisCollection) {
                    builder.append("(this Collection)")
                } else {
                    builder.append(element)
                }
            }
            return builder.append("]").toString()
        }

        // Adds value under key in the one-or-many layout that removeValue and removeScope read. A
        // first value is stored bare, a second distinct object turns the entry into a
        // MutableScatterSet holding both, and later values join the set, which ignores duplicates.
        // Example: adding a to k stores a, adding a again keeps a, and adding b stores {a, b}.
        @JvmStatic
        fun addValue(map: HashScatterMap<Any?, Any?>, key: Any?, value: Any?) {
            var stored = value
            // An absent key gets the value stored bare.
            val existing = map.get(key)
            if (existing != null) {
                if (existing is HashScatterSet<*>) {
                    @Suppress("UNCHECKED_CAST")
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
            map[key] = stored
        }

        // Width in dp for a size class: 1 gives 600, 2 gives 840, and anything else gives 0.
        // LanguageScreen compares screenWidthDp with the value for 1.
        @JvmStatic
        fun widthBreakpoint(sizeClass: Int): Float {
            return if (sizeClass == 2) 840f else if (sizeClass == 1) 600f else 0f
        }

        // Decides whether nodes sit in a row. It sums the absolute centre-to-centre gaps between
        // consecutive nodes, using bounds in the root, and returns true only when the total
        // vertical gap is smaller than the total horizontal one. Elements must be SemanticsNodes.
        // Example: centres (0,0), (100,5) and (200,0) give totals x 200 and y 10, so a row; equal
        // totals give false.
        @JvmStatic
        fun isRowLayout(nodes: ArrayList<*>): Boolean {
            // Fewer than two nodes skip the check and count as a row.
            if (nodes.size >= 2) {
                val deltas: List<Offset>
                if (nodes.size <= 1) {
                    deltas = emptyList()
                } else {
                    val offsets = ArrayList<Offset>()
                    var previous = nodes[0]
                    val lastIndex = nodes.lastIndex
                    var index = 0
                    while (index < lastIndex) {
                        index++
                        val current = nodes[index]
                        val node = current as A11yNode
                        val previousNode = previous as A11yNode
                        // dx and dy are absolute gaps between consecutive nodes' centers.
                        val dx = abs(previousNode.boundsInRoot.center.x - node.boundsInRoot.center.x)
                        val dy = abs(previousNode.boundsInRoot.center.y - node.boundsInRoot.center.y)
                        // Kept as one offset, horizontal gap as x and vertical gap as y, so the
                        // reduction below keeps the two spreads apart.
                        offsets.add(Offset(dx, dy))
                        previous = current
                    }
                    deltas = offsets
                }
                val total: Offset
                // A single gap is used as is. Otherwise the gaps are summed left to right.
                if (deltas.size == 1) {
                    total = deltas.first()
                } else {
                    if (deltas.isEmpty()) {
                        throw UnsupportedOperationException("Empty collection can't be reduced.")
                    }
                    var accumulated = deltas.first()
                    val lastIndex = deltas.lastIndex
                    if (1 <= lastIndex) {
                        var index = 1
                        while (true) {
                            accumulated = accumulated + deltas[index]
                            if (index == lastIndex) {
                                break
                            }
                            index++
                        }
                    }
                    total = accumulated
                }
                val horizontalSpread = total.x
                // y is the vertical spread, compared against the horizontal spread in x.
                if (!(total.y < horizontalSpread)) {
                    return false
                }
            }
            return true
        }

        // A fresh empty map for addValue, removeValue and removeScope.
        @JvmStatic
        fun newScatterMap(): HashScatterMap<Any?, Any?> {
            return HashScatterMap()
        }

        // Records screenName in two Crashlytics custom keys: one named for the kind (ordinal 0
        // Activity, 1 Screen, 2 Dialog, 3 FullScreenDialog), and CurrentScreen. Each kind's key
        // therefore holds the last name logged for that kind, while CurrentScreen holds the latest
        // name overall. Any higher ordinal throws NoWhenBranchMatchedException.
        @JvmStatic
        fun logScreen(kind: ScreenKind, screenName: String) {
            val ordinal = kind.ordinal
            val key: String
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
            FirebaseCrashlytics.getInstance().setCustomKey(key, screenName)
            FirebaseCrashlytics.getInstance().setCustomKey("CurrentScreen", screenName)
        }

        @JvmStatic
        fun createFontResolver(context: Context): FontFamily.Resolver {
            // Compose's Android font resolver: resource and downloadable fonts are loaded through
            // the context, and from API 31 the user's font weight adjustment is applied.
            return createFontFamilyResolver(context)
        }

        // Enqueues the daily NotificationWorker as unique periodic work named notification_worker,
        // so repeated calls manage one request instead of adding new ones.
        @JvmStatic
        fun scheduleNotificationWorker(context: Context) {
            // One day is 86,400,000 ms, well above WorkManager's 900,000 ms minimum interval, so
            // the interval stays at one day, and the flex period is the whole interval.
            val builder = PeriodicWorkRequest.Builder(NotificationWorker::class.java, 1L, TimeUnit.DAYS)
            val prefs = AppPreferences
            // Once the day-1 reminder has fired, the request gets a 60-second initial delay.
            // Otherwise the work may start at once.
            val delaySeconds = if (!prefs.isDay1NotificationFired(context)) 0L else 60L
            builder.setInitialDelay(delaySeconds, TimeUnit.SECONDS)
            val request = builder.build()
            val workManager = WorkManager.getInstance(context)
            // The same flag picks both the delay above and the policy the unique work is
            // enqueued with: the scheduled work is kept once the day-1 reminder has fired, and
            // replaced by this request (cancelled and enqueued again) before that.
            val policy = if (!prefs.isDay1NotificationFired(context))
                ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE
            else
                ExistingPeriodicWorkPolicy.KEEP
            workManager.enqueueUniquePeriodicWork("notification_worker", policy, request)
        }

        // Formats a byte count with two decimals in the largest unit it reaches. Units are
        // 1000-based, except from API 28 on devices whose Build.MANUFACTURER equals the checked
        // string, where they are 1024-based. String.format uses the default locale, so the decimal
        // separator may be a comma. Example: 1,500,000 bytes gives 1.50 MB with 1000 and 1.43 MB
        // with 1024, while 999 gives 999 B.
        @JvmStatic
        fun formatSize(bytes: Long): String {
            val sdkInt = Build.VERSION.SDK_INT
            var unit = 1000
            if (sdkInt >= 28 && Build.MANUFACTURER == "samsung") {
                unit = 1024
            }
            // mega and giga are Ints; 1024 cubed is 1,073,741,824, which still fits, and the
            // comparisons widen them to Long.
            val mega = unit * unit
            val giga = mega * unit
            if (bytes >= giga) {
                return String.format("%.2f GB", bytes.toDouble() / giga)
            }
            if (bytes >= mega) {
                return String.format("%.2f MB", bytes.toDouble() / mega)
            }
            if (bytes >= unit) {
                return String.format("%.2f KB", bytes.toDouble() / unit)
            }
            return "$bytes B"
        }

        @JvmStatic
        @Throws(IOException::class)
        fun handshakeOf(session: SSLSession): Handshake {
            // OkHttp's reading of a TLS session: a session without a cipher suite or protocol is a
            // state error, the null cipher suites and the "NONE" protocol are I/O failures, and an
            // unverified peer gives an empty certificate list instead of an exception.
            return session.handshake()
        }

        // Returns the bytes a bitmap occupies. A recycled bitmap throws IllegalStateException with
        // its size and config. If allocationByteCount throws, the size is estimated as width ×
        // height × bytes per pixel: 1 for ALPHA_8, 2 for RGB_565 and ARGB_4444, 8 for RGBA_F16 on
        // API 26 and later, and 4 otherwise. Example: a 100 × 50 ARGB_8888 bitmap gives 20,000.
        @JvmStatic
        fun allocationSize(bitmap: Bitmap): Int {
            if (bitmap.isRecycled) {
                val message = "Cannot obtain size for recycled bitmap: " + bitmap + " [" + bitmap.width + " x " +
                    bitmap.height + "] + " + bitmap.config
                throw IllegalStateException(message)
            }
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

        // API 31 and later report the effect's current distance; earlier levels always return 0.
        @JvmStatic
        fun getDistance(effect: EdgeEffect): Float {
            if (Build.VERSION.SDK_INT >= 31) {
                return effect.distance
            }
            return 0.0f
        }

        // Reads key from config, giving null when the property is absent.
        @JvmStatic
        fun getOrNull(config: A11yConfig, key: PropertyKey): Any? {
            val value = config.getOrNull(key)
            return if (value == null) null else value
        }

    }
}
