/*
 * Gathers static helpers shared by Jetpack Compose screens and lower layers: packed 32-bit pair
 * arithmetic, timed socket and stream wrappers, WorkManager spec rewriting, limit checks and
 * database-file migration, a font metadata reader, parcel markers and selection toggling. The
 * composables that open a restart group share one shape. They fold each argument's change state
 * into three-bit slots of a flag word and skip when every tracked slot reads unchanged. Otherwise
 * they read context, theme colors and view models and emit content, then give the restart scope an
 * object carrying the original arguments and flags. previewImagePager and previewAppPager choose a
 * start page from a view model's preview item and route to a portrait or landscape dialog
 * function, handing over the flag slots they already know.
 */
package app.storage.compose

import activity.ActivityLocals
import activity.ResultLauncher
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.t1_2
import androidx.appcompat.widget.v1_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.res.ResourceResolutionException
import androidx.datastore.preferences.protobuf.j0_2
import androidx.work.impl.WorkDatabase
import androidx.work.impl.workers.ConstraintTrackingWorker
import animation.AnimationSpecs
import animation.Animations
import apps.AppData
import apps.AppInfoRestart
import blocks.SemanticsBlocks
import checks.Errors
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.PermissionActivity
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.SecondaryStorageDataActivity
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinService
import common.UiUtils
import composables.Overlays
import composables.Remembers
import coroutines.Launcher
import coroutines.TaskScope
import dbutil.DbQueries
import decay.DecayAnimations
import dialogs.AppInfoContent
import dialogs.AppPagerRestart
import dialogs.AppPreviewContent
import dialogs.AppPreviewRestart
import dialogs.DialogSlots
import dialogs.DismissAction
import dialogs.DismissButtonContent
import dialogs.DismissRestart
import dialogs.LandscapeAppPreviewContent
import dialogs.LandscapePreviewContent
import dialogs.MediaSheetContent
import dialogs.PreviewContent
import dialogs.PreviewPagerRestart
import dialogs.PreviewRestart
import dialogs.SheetRestart
import dialogs.SheetSlots
import emoji.MetadataTable
import entities.AppEntry
import entities.MediaFile
import entities.StorageItem
import extras.EmptyExtras
import extras.ViewModelExtras
import gestures.SnapAnchor
import gestures.SnapFling
import graphics.BitmapImage
import graphics.Palette
import imagerequest.ParameterEntry
import imagerequest.RequestBuilder
import imaging.ScaleMode
import io.BufferedSinkImpl
import io.BufferedSourceImpl
import io.ByteSink
import io.ByteSource
import io.SocketTimeout
import io.TimedSink
import io.TimedSource
import io.Timeout
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.net.Socket
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import kotlin.math.max
import kotlin.math.min
import lambdas.ComposableLambdas
import lambdas.ContentLambda
import layout.ContentPadding
import layouts.Composables
import loader.PreviewImageLoader
import material.BottomSheets
import material.Scaffolds
import material.ScrollConnection
import material.TopBarBehaviors
import material.TopBarStates
import org.xmlpull.v1.XmlPullParserException
import overlay.OverlayRestart
import overlay.OverlaySettings
import overscroll.OverscrollHandler
import overscroll.Overscrolls
import owners.ViewModelOwners
import pager.PageSizing
import pager.PageState
import pager.PagerRestart
import pager.PagerScrollConnection
import pager.PagerStates
import pager.SnapPositions
import painting.BasePainter
import painting.BitmapImagePainter
import platform.PlatformLocals
import reflection.SuppressedMethod
import rescache.ResourceIdCache
import rescache.VectorCache
import rescache.VectorEntry
import rescache.VectorKey
import runtime.ComposeContext
import runtime.ComposeContextImpl
import runtime.Effects
import runtime.ReadableState
import runtime.RememberSentinel
import runtime.WritableState
import screens.ColorsContent
import screens.ContextAction
import screens.DefaultValueFactory
import screens.LoadSecondaryStorageTask
import screens.PermissionResultHandler
import screens.RefreshTask
import screens.ScreenRestart
import screens.SecondaryStorageContent
import screens.SelectionResultHandler
import screens.StateAction
import screens.TopBarContent
import semantics.Semantics
import sqlite.SqlQuery
import storage.MediaKind
import storage.SecondaryFileType
import storage.StorageTabs
import support.LambdaAdapter
import support.PagerPageLambda
import support.Signals
import theme.AppColors
import theme.ThemeLocals
import tls.TlsProtocol
import ui.Alignments
import ui.ModifierRoot
import ui.UiModifier
import ui.VerticalAlignment
import unit.ConstraintsMath
import unit.Direction
import unit.ScreenDensity
import vector.VectorPainters
import vectors.VectorLoader
import versioning.PlatformVersion
import viewmodels.FilesViewModel
import viewmodels.MainViewModel
import viewmodels.MediaViewModel
import viewmodels.SecondaryStorageSizeViewModel
import work.MapBuilder
import work.WorkConfiguration
import work.WorkData
import app.ui.onboarding.WorkLogger
import workimpl.DelayedAction
import workimpl.Helpers
import workimpl.MigrationPaths
import workimpl.WorkChain

/**
 * The only instance member is the abstract writeBytes; every other member is a companion function
 * or constant, so the helpers are called without an instance.
 */
abstract class StorageUiHelpers {

    @Throws(IOException::class)
    abstract fun writeBytes(offset: Int, bytes: ByteArray, length: Int)

    companion object {

        const val MAX_ITEMS = 15
        const val SMALL_SPACING = 6

        const val DEFAULT_SPACING = 9

        const val LARGE_SPACING = 10

        const val TINY_SPACING = 5

        // Builds child constraints for content measured at contentScale. The width bound mw is the
        // incoming max width only when that width is bounded and either finite is true or
        // alignment is 2, 4 or 5; otherwise it is Int.MAX_VALUE. The height bound is the incoming
        // max height unchanged. Example: min width 0, bounded max 300, finite true and
        // contentScale 120.3 give ceil 121, clamped into 0..300, so w is 121; with min width equal
        // to max width 300 the scale is ignored and w is 300.
        @JvmStatic
        fun computeConstraintSize(constraints: Long, finite: Boolean, alignment: Int, contentScale: Float): Long {

            val mw = if ((finite || alignment == 2 || alignment == 4 || alignment == 5) &&
                ConstraintsMath.hasBoundedWidth(constraints)
            ) {

                ConstraintsMath.maxWidth(constraints)

            } else Int.MAX_VALUE

            // Equal min width and mw leave no range, so w is mw without consulting contentScale;
            // otherwise the rounded-up scale is clamped into minWidth..mw.
            val w = if (ConstraintsMath.minWidth(constraints) != mw) {

                UiUtils.ceilToInt(contentScale).coerceIn(ConstraintsMath.minWidth(constraints), mw)
            } else mw

            val mh = ConstraintsMath.maxHeight(constraints)

            val h = mh

            return Helpers.constraints(0, w, 0, h)
        }

        // Attaches exception to e as a suppressed exception unless both are the same object;
        // Throwable.addSuppressed rejects self-suppression with IllegalArgumentException, and the
        // identity check keeps that call from being made.
        @JvmStatic
        fun addSuppressedException(e: Throwable, exception: Throwable) {
            if (e !== exception) {
                val sdkVersion = PlatformVersion.value
                // A null platform version falls through to the direct addSuppressed call, as does
                // any version of 19 or above.
                if (sdkVersion != null && sdkVersion < 19) {
                    // Older platforms only expose addSuppressed through reflection
                    val addSuppressed = SuppressedMethod.method
                    // When the reflective lookup produced no method, the suppressed exception is
                    // dropped without any error.
                    if (addSuppressed != null) {
                        addSuppressed.invoke(e, exception)
                    }
                } else {
                    e.addSuppressed(exception)
                }
            }
        }

        // Adds two packed pairs whose high 32 bits hold the first component and low 32 bits the
        // second. packedValue carries Float bit patterns, while packedValue2's halves are taken as
        // plain Ints and converted during the addition. Example: x bits of 1.5f plus Int 2 give
        // 3.5f, and y bits of -1.0f plus Int 4 give 3.0f; both sums are written back as raw Float
        // bits.
        @JvmStatic
        fun addPackedFloatPairs(packedValue: Long, packedValue2: Long): Long {
            val xF: Float = Float.fromBits((packedValue shr 32).toInt()) + (packedValue2 shr 32).toInt()
            val yF = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt()) + (packedValue2 and 0xFFFFFFFFL).toInt()
            // Masking the low half keeps a negative y bit pattern from sign-extending over the x
            // half.
            return (xF.toRawBits().toLong() shl 32) or (yF.toRawBits().toLong() and 0xFFFFFFFFL)
        }

        @JvmStatic
        fun createDefaultModifier(modifier: UiModifier): UiModifier {
            return Semantics.apply(modifier, false, SemanticsBlocks.empty)
        }

        // Builds a sink on the socket's output stream governed by a SocketTimeout tied to that
        // socket. The stream-level TimedSink is wrapped in a second TimedSink built around the
        // same timeout object. getOutputStream can throw IOException, for example on a closed
        // socket, and that propagates to the caller.
        @JvmStatic
        @Throws(IOException::class)
        fun openSocketSink(socket: Socket): TimedSink {
            val timeout = SocketTimeout(socket)
            val outputStream = socket.getOutputStream()

            val sink = TimedSink(1, outputStream, timeout)

            return TimedSink(0, timeout, sink)
        }

        // Wraps the stream in a TimedSource with a fresh default Timeout; despite the name, no
        // buffering layer is added here.
        @JvmStatic
        fun openBufferedSource(inputStream: InputStream): TimedSource {
            val timeout = Timeout()
            return TimedSource(inputStream, timeout)
        }

        // Mirrors openSocketSink for reading: the stream-level TimedSource and the outer
        // TimedSource are both built around the same SocketTimeout instance.
        @JvmStatic
        @Throws(IOException::class)
        fun openSocketSource(socket: Socket): TimedSource {
            val timeout = SocketTimeout(socket)
            val inputStream = socket.getInputStream()

            val source = TimedSource(inputStream, timeout)

            return TimedSource(timeout, source)
        }

        // Adds a buffering wrapper around an existing sink; asBufferedSource below does the same
        // for a source.
        @JvmStatic
        fun asBufferedSink(sink: ByteSink): BufferedSinkImpl {
            return BufferedSinkImpl(sink)
        }

        @JvmStatic
        fun asBufferedSource(source: ByteSource): BufferedSourceImpl {
            return BufferedSourceImpl(source)
        }

        // Joins items with '+' by writing a separator only when the builder already has content.
        // Example: appending "a" and then "b" to an empty builder yields "a+b". A null item is
        // appended as the text null by StringBuilder.
        @JvmStatic
        fun appendPlusSeparated(item: String?, sb: StringBuilder) {
            if (sb.isNotEmpty()) {
                sb.append('+')
            }
            sb.append(item)
        }

        // Returns the factor that maps the source size onto the output size. Mode ordinal 0 takes
        // the larger ratio, so the scaled source covers the whole output; ordinal 1 takes the
        // smaller, so it fits inside. Example: a 200x100 source into 100x100 gives ratios 0.5 and
        // 1.0, so ordinal 0 returns 1.0 and ordinal 1 returns 0.5. Any other ordinal throws
        // NoWhenBranchMatchedException.
        @JvmStatic
        fun computeContentScale(
            sourceWidth: Int,
            sourceHeight: Int,
            outputWidth: Int,
            outputHeight: Int,
            scale: ScaleMode
        ): Double {
            val widthRatio = outputWidth.toDouble() / sourceWidth
            val heightRatio = outputHeight.toDouble() / sourceHeight

            return when (scale.ordinal) {
                0 -> max(widthRatio, heightRatio)

                1 -> min(widthRatio, heightRatio)

                else -> throw NoWhenBranchMatchedException()
            }
        }

        // Stores a frame time of one second, 1,000,000 microseconds, in the builder's parameters
        // under the coil#video_frame_micros key. The map is created with capacity 2 only when the
        // builder has none and is stored back on the builder, so later parameters land in the same
        // map; an existing entry for the key is replaced.
        @JvmStatic
        fun setVideoFrameMicros(builder: RequestBuilder) {
            val i = 1 * 1000 * 1000L

            val key = "coil#video_frame_micros"
            require(i >= 0L) { "frameMicros must be >= 0." }
            val newInfo = ParameterEntry(i.toString(), i)

            val extras = builder.parameters ?: MapBuilder(2)
            builder.parameters = extras

            extras.map.put(key, newInfo)
        }

        // Rounds each packed Float half to the nearest Int with Math.round, which rounds halves
        // upward. Example: x 2.5f and y -2.5f become 3 and -2, packed as 3 in the high half and -2
        // in the low half. Masking the low half keeps the negative y from sign-extending into x.
        @JvmStatic
        fun roundPackedFloats(packedValue: Long): Long {
            val roundedX = Math.round(Float.fromBits((packedValue shr 32).toInt())).toLong()
            val roundedY = Math.round(Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())).toLong()
            return (roundedX shl 32) or (roundedY and 0xFFFFFFFFL)
        }

        // Wraps the two-argument create lambda in a LambdaAdapter and pairs it with block in a
        // SuspendWrapper; neither lambda is invoked here.
        @JvmStatic
        fun newCoroutineWrapper(create: Function2<*, *, *>, block: Function1<*, *>): SuspendWrapper {
            val wrapped = LambdaAdapter(create)

            return SuspendWrapper(wrapped, block)
        }

        // Passes onDismissRequest and a DismissButtonContent lambda built on it to
        // UiUtils.alertDialog, together with DialogSlots.icon, DialogSlots.title and a
        // ColorsContent lambda built from the theme colors read from ThemeLocals.
        @JvmStatic
        fun onDismissDialog(i: Int, composer: ComposeContext, onDismissRequest: () -> Unit) {
            val composer = composer as ComposeContextImpl
            composer.startRestartGroup(-758783163)

            val changed = composer.changedInstance(onDismissRequest)
            // Slot 0 of the flag word becomes 4 when onDismissRequest is a different instance from
            // the last composition and 2 otherwise, ORed into the caller's flags i.
            val i1 = i or (if (changed) 4 else 2)

            // Skipping needs bit 0 clear and the unchanged marker 2 set. Example: the caller
            // passes 0 and the lambda is the same instance, so i1 is 2, the test holds, and a
            // skipping composer keeps the group's previous output through skipToGroupEnd.
            if ((i1 and 3) == 2 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val colors = composer.consume(ThemeLocals.colors) as AppColors

                // Shifting i1 left by 3 and masking with 0x70 moves onDismissRequest's slot 0 bits
                // into slot 1, matching its place as the second argument; example: the unchanged
                // value 2 becomes 16.
                UiUtils.alertDialog(
                    null, onDismissRequest,
                    ComposableLambdas.create(-1393344033, DismissButtonContent(3, onDismissRequest), composer),
                    null, DialogSlots.icon,
                    DialogSlots.title, ComposableLambdas.create(-548061213, ColorsContent(colors, 22), composer),
                    0L, 0L, 0L, 0L, 0f, 0f, null, 0f, 0f, null, null, null, null, null, composer,
                    ((i1 shl 3) and 0x70) or 0x1B6180, 4194185
                )
            }

            // When endRestartGroup returns a scope, it gets a DismissRestart carrying the caller's
            // original flags i rather than the computed i1.
            val scopeUpdater = composer.endRestartGroup()
            if (scopeUpdater != null) {
                scopeUpdater.updateBlock = DismissRestart(
                    i,
                    9,
                    onDismissRequest
                )
            }
        }

        // Packs a text range as start in the high 32 bits and end in the low 32 bits; negative
        // values are first reported through Errors.illegalArgument. Example: start 3 and end 7
        // give 0x0000000300000007.
        @JvmStatic
        fun packTextRange(start: Int, end: Int): Long {
            if (start < 0 || end < 0) {
                Errors.illegalArgument("start and end cannot be negative. [start: $start, end: $end]")
            }
            return (start.toLong() shl 32) or (end.toLong() and 0xFFFFFFFFL)
        }

        // Builds an AppInfoContent lambda from the dark-mode flag, theme colors, appData,
        // onDismissRequest and the Context consumed from the composition, and passes it with
        // onDismissRequest to j0_2.e. appData occupies flag slot 0 and onDismissRequest slot 1;
        // previewData carries the caller's flags.
        @JvmStatic
        fun showAppInfo(
            appData: AppData,
            onDismissRequest: () -> Unit,
            composer: ComposeContext,
            previewData: Int
        ) {
            val composer = composer as ComposeContextImpl
            composer.startRestartGroup(1181456787)
            val i1 = (if (composer.changed(appData)) 4 else 2) or previewData or
                    (if (composer.changedInstance(onDismissRequest)) 32 else 16)
            // 0x13 checks bit 0 and the low marker bit of both slots; 18 is 2 plus 16, meaning
            // both appData and onDismissRequest read unchanged. A changed appData sets 4 instead
            // of 2, leaving bit 1 clear, so the body runs.
            if ((i1 and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
                val colors = composer.consume(ThemeLocals.colors) as AppColors
                val darkMode = Remembers.isDarkMode(composer)
                // Shifting i1 right by 3 moves onDismissRequest's slot 1 bits into slot 0, since
                // it is the first argument of j0_2.e; example: 16 becomes 2, and then 384 is ORed
                // in.
                j0_2.e(
                    onDismissRequest, null,
                    ComposableLambdas.create(
                        -1641485910,
                        AppInfoContent(
                            darkMode,
                            colors,
                            appData,
                            onDismissRequest,
                            context
                        ),
                        composer
                    ),
                    composer,
                    ((i1 shr 3) and 14) or 384, 2
                )
            }
            val scopeUpdater = composer.endRestartGroup()
            if (scopeUpdater != null) {
                // The restart object stores previewData, the caller's flags, rather than the
                // computed i1.
                scopeUpdater.updateBlock = AppInfoRestart(appData, onDismissRequest, previewData, 2)
            }
        }

        // Opens a modal bottom sheet whose content is a MediaSheetContent lambda built from the
        // theme colors, a string array, a saveable state, the Context, the fixed PHOTO, AUDIO,
        // VIDEO and DOCUMENT list and onDismiss. The saveable state starts from a ContextAction
        // remembered per Context instance, and dismissing the sheet goes through a remembered
        // DismissAction wrapping onDismiss.
        @JvmStatic
        fun showDailyEngagementOrSelectMedia(onDismiss: (Any?) -> Unit, composer: ComposeContext, flags: Int) {
            val composer = composer as ComposeContextImpl
            composer.startRestartGroup(565133038)
            val i1 = (if (composer.changedInstance(onDismiss)) 4 else 2) or flags
            if ((i1 and 3) == 2 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context

                // Despite its name, this value is the theme's AppColors.
                val bottomSheetScrollState = composer.consume(ThemeLocals.colors) as AppColors

                val list = listOf("PHOTO", "AUDIO", "VIDEO", "DOCUMENT")

                val objArr = arrayOf<Any>()
                composer.startReplaceGroup(5004770)
                val changed = composer.changedInstance(context)
                var rememberedValue = composer.rememberedValue()
                // The ContextAction initializer is rebuilt only when the Context instance changes
                // or nothing has been remembered yet, and it is passed to rememberSaved as its
                // init argument with an empty key array.
                if (changed || rememberedValue === RememberSentinel.EMPTY) {
                    rememberedValue = ContextAction(context, 14)
                    composer.updateRememberedValue(rememberedValue)
                }
                val init = rememberedValue as Function0<*>
                composer.end(false)

                val saveable = Remembers.rememberSaved(objArr, null, init, composer, 0, 6) as WritableState

                // API 29 and newer read a different string-array resource than older versions;
                // whichever array is read goes unchanged into MediaSheetContent.
                val stringArray = context.resources.getStringArray(if (Build.VERSION.SDK_INT >= 29) 2130903049 else 2130903048)
                val bottomSheetScrollState2 = BottomSheets.rememberSheetState(
                    composer,
                    6,
                    2
                )

                val w = androidx.compose.foundation.layout.c_2.q(ModifierRoot.INSTANCE)

                val weight = Palette.transparent

                composer.startReplaceGroup(5004770)
                // (i1 and 14) == 4 holds when slot 0 reads changed, so a new onDismiss instance
                // replaces the remembered DismissAction, while an unchanged one reuses it.
                val callbackChanged = (i1 and 14) == 4
                var rememberedValue2 = composer.rememberedValue()
                if (callbackChanged || rememberedValue2 === RememberSentinel.EMPTY) {
                    rememberedValue2 = DismissAction(onDismiss, 0)
                    composer.updateRememberedValue(rememberedValue2)
                }
                val onDismissRequest = rememberedValue2 as Function0<*>
                composer.end(false)

                // onDismissRequest here is the remembered DismissAction rather than the raw
                // onDismiss lambda; weight holds Palette.transparent despite its name.
                BottomSheets.modalSheet(
                    onDismissRequest, w, bottomSheetScrollState2, 0f, null, weight, 0L, 0f, 0L,
                    SheetSlots.dragHandle, null, null,
                    ComposableLambdas.create(
                        -1380226383,
                        MediaSheetContent(
                            bottomSheetScrollState,
                            stringArray,
                            saveable,
                            context,
                            list,
                            onDismiss,
                            0
                        ),
                        composer
                    ),
                    composer, 805503024
                )
            }
            val scopeUpdater = composer.endRestartGroup()
            if (scopeUpdater != null) {
                // SheetRestart keeps the caller's flags, not i1.
                scopeUpdater.updateBlock = SheetRestart(onDismiss, flags, 0)
            }
        }

        // Builds the secondary-storage screen around a shared SecondaryStorageSizeViewModel. Its
        // files, fileTypes, calculating, progress, storageInfo and bucketNames fields each go
        // through d_2.a, LoadSecondaryStorageTask runs in an effect, two result launchers are
        // remembered, a rotation and a percentage animate with the calculating state, and
        // everything lands in a scaffold whose body is SecondaryStorageContent.
        @JvmStatic
        fun secondaryStorageScreen(rvInitialState: Int, composer: ComposeContext) {
            val composer = composer as ComposeContextImpl
            composer.startRestartGroup(-1395367666)
            // The body is skipped only when the caller passes 0 and the composer is skipping; any
            // nonzero rvInitialState forces a full run.
            if (rvInitialState == 0 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context

                val activity = composer.consume(ActivityLocals.current) as Activity

                val bottomSheetScrollState = composer.consume(ThemeLocals.colors) as AppColors

                var rememberedValue = composer.rememberedValue()

                // The TaskScope is created on first composition and reused on every later one,
                // with no keys that could replace it.
                if (rememberedValue === RememberSentinel.EMPTY) {
                    rememberedValue = Effects.rememberScope(composer)
                    composer.updateRememberedValue(rememberedValue)
                }

                val scope = rememberedValue as TaskScope

                // saveable holds the dark-mode flag, not saved state.
                val saveable = Remembers.isDarkMode(composer)

                val mediaState = androidx.compose.runtime.d_2.a(
                    StorageTabs.selected, composer
                )

                val objArr = arrayOf<Any>()
                composer.startReplaceGroup(1849434622)

                var rememberedValue2 = composer.rememberedValue()

                if (rememberedValue2 === RememberSentinel.EMPTY) {
                    rememberedValue2 = DefaultValueFactory(9)

                    composer.updateRememberedValue(rememberedValue2)
                }
                val callback = rememberedValue2 as Function0<*>

                composer.end(false)
                // rememberSaved gets an empty key array, and the remembered DefaultValueFactory(9)
                // is its init argument.
                val items = Remembers.rememberSaved(objArr, null, callback, composer, 3072, 6) as WritableState

                composer.startReplaceGroup(1342042910)
                // The view model is created through j0_2.H only while the static instance is null;
                // every later composition reuses the stored object, whichever ViewModelStoreOwner
                // is current then. A missing owner throws IllegalStateException. Owners of type
                // k_2 supply their defaultViewModelCreationExtras, others get
                // EmptyExtras.INSTANCE.
                if (SecondaryStorageSizeViewModel.instance == null) {
                    val current = ViewModelOwners.current(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

                    val recycleBinViewModel: ViewModelExtras = if (current is androidx.lifecycle.k_2) {
                        current.defaultViewModelCreationExtras
                    } else {
                        EmptyExtras.INSTANCE
                    }

                    SecondaryStorageSizeViewModel.instance = j0_2.H(
                        current,
                        SecondaryStorageSizeViewModel::class,
                        null, recycleBinViewModel
                    ) as SecondaryStorageSizeViewModel
                }

                // Despite the recycle-bin names, these variables hold the
                // SecondaryStorageSizeViewModel and its creation extras.
                val recycleBinViewModel2 = SecondaryStorageSizeViewModel.instance as SecondaryStorageSizeViewModel

                composer.end(false)

                val files = androidx.compose.runtime.d_2.a(
                    recycleBinViewModel2.files,
                    composer
                )

                val filesType = androidx.compose.runtime.d_2.a(
                    recycleBinViewModel2.fileTypes, composer
                )

                val restoring = androidx.compose.runtime.d_2.a(
                    recycleBinViewModel2.calculating, composer
                )
                val data = androidx.compose.runtime.d_2.a(
                    recycleBinViewModel2.progress, composer
                )
                val masterData = androidx.compose.runtime.d_2.a(
                    recycleBinViewModel2.storageInfo, composer
                )
                val bucketName = androidx.compose.runtime.d_2.a(
                    recycleBinViewModel2.bucketNames, composer
                )
                val filesViewModel = UiUtils.filesViewModel(composer)
                // width holds the result of Helpers.storageViewModel, not a size, and is one of
                // the keys of the load task below.
                val width = Helpers.storageViewModel(composer)
                composer.startReplaceGroup(-1224400529)
                // LoadSecondaryStorageTask is rebuilt when the view model, Context, width or
                // Activity instance changes; the effect that runs it is keyed on Unit rather than
                // on these values.
                val changed3 = composer.changedInstance(recycleBinViewModel2) or composer.changedInstance(context) or
                        composer.changedInstance(width) or composer.changedInstance(activity)
                var rememberedValue3 = composer.rememberedValue()
                if (changed3 || rememberedValue3 === RememberSentinel.EMPTY) {
                    rememberedValue3 = LoadSecondaryStorageTask(
                        recycleBinViewModel2, context, width,
                        activity,
                        null
                    )
                    composer.updateRememberedValue(rememberedValue3)
                }
                val loadTask = rememberedValue3 as Function2<*, *, *>
                composer.end(false)
                Effects.launch(
                    composer,
                    Unit,
                    loadTask
                )
                val saveable3 = androidx.fragment.app.T_2(3)
                composer.startReplaceGroup(-1633490746)
                // The selection handler is rebuilt when filesViewModel changes instance or the
                // items state object changes; it feeds operatedItemNameLauncher, which
                // SecondaryStorageContent receives.
                val r4 = composer.changedInstance(filesViewModel) or composer.changed(items)
                var rememberedValue4 = composer.rememberedValue()
                if (r4 || rememberedValue4 === RememberSentinel.EMPTY) {
                    rememberedValue4 = SelectionResultHandler(
                        4,
                        items,
                        filesViewModel
                    )
                    composer.updateRememberedValue(rememberedValue4)
                }
                val selectionHandler = rememberedValue4 as Function1<*, *>
                composer.end(false)
                val operatedItemNameLauncher = Helpers.rememberLauncher(
                    saveable3,
                    selectionHandler,
                    composer
                )
                val value = androidx.fragment.app.T_2(3)

                composer.startReplaceGroup(-1746271574)
                // PermissionResultHandler is keyed on the Context, scope and view model instances;
                // its launcher, named contentResolver despite being a launcher, is also handed to
                // SecondaryStorageContent.
                val r5 = composer.changedInstance(context) or composer.changedInstance(scope) or
                        composer.changedInstance(recycleBinViewModel2)
                var rememberedValue5 = composer.rememberedValue()
                if (r5 || rememberedValue5 === RememberSentinel.EMPTY) {
                    rememberedValue5 = PermissionResultHandler(
                        context, scope,
                        recycleBinViewModel2,
                        2
                    )
                    composer.updateRememberedValue(rememberedValue5)
                }
                val permissionHandler = rememberedValue5 as Function1<*, *>
                composer.end(false)
                val contentResolver = Helpers.rememberLauncher(value, permissionHandler, composer)
                // When RecycleBinService.refreshState reads true, a RefreshTask is launched in the
                // screen scope and Signals.reset() is called right after, within the same pass.
                if (androidx.compose.runtime.d_2.a(RecycleBinService.refreshState, composer).value as Boolean) {
                    Launcher.launch(scope, null, null, RefreshTask(recycleBinViewModel2, context, null), 3)
                    Signals.reset()
                }
                // The target is 270 while calculating is true and -90 otherwise, a difference of
                // 360, animated with tween(2000, 6, null).
                val nonScalableFloat = Animations.animateFloat(
                    (if (restoring.value as Boolean) 270.0f else -90.0f), AnimationSpecs.tween(
                        2000,
                        6,
                        null
                    ),
                    "", composer, 3120, 20
                )

                // While calculating, progress is rounded with Math.rint, which sends halves to the
                // even neighbor: 42.5 becomes 42 and 43.5 becomes 44. When not calculating the
                // target is 0, so the percentage animates back to 0.
                val rvPercentageState = Animations.animateInt(
                    (if (restoring.value as Boolean) {
                        Math.rint((data.value as Number).toFloat().toDouble()).toFloat().toInt()
                    } else 0),
                    AnimationSpecs.tween(2000, 6, null), composer
                )

                val simple = Composables.overlayViewModel(composer)
                val ignoreAppOpen = androidx.compose.runtime.d_2.a(
                    simple.showOverlay, composer
                )
                composer.startReplaceGroup(-918402751)
                // The app-open overlay is composed only while the overlay view model's showOverlay
                // reads true.
                if (ignoreAppOpen.value as Boolean) {
                    Overlays.showAppOpenOverlay(activity, composer, 0)
                }

                composer.end(false)

                // A DelayedAction for the activity and overlay view model is posted to the main
                // looper with a 200 ms delay each time this branch executes, not only on first
                // composition.
                Handler(Looper.getMainLooper()).postDelayed(DelayedAction(3, activity, simple), 200L)

                // The top bar and the scaffold share one nested-scroll connection: the scaffold
                // modifier is built from topBarState.connection, and TopBarContent receives
                // topBarState itself.
                val topBarState: TopBarScroll = TopBarBehaviors.scrollBehavior(TopBarStates.remember(composer), composer)
                Scaffolds.scaffold(
                    androidx.compose.ui.input.nestedscroll.a_2.a(
                        ModifierRoot.INSTANCE,
                        topBarState.connection as ScrollConnection,
                        null
                    ),
                    ComposableLambdas.create(
                        -664799286, TopBarContent(0, activity, topBarState),
                        composer
                    ),
                    null, null, null, 0, bottomSheetScrollState.background, 0L, null,
                    ComposableLambdas.create(
                        943020703, SecondaryStorageContent(
                            items,
                            context,
                            activity, saveable,
                            bottomSheetScrollState, masterData, filesType,
                            nonScalableFloat,
                            rvPercentageState,
                            contentResolver, bucketName, operatedItemNameLauncher, files, mediaState
                        ),
                        composer
                    ),
                    composer, 805306416, 444
                )
            }
            val scopeUpdater = composer.endRestartGroup()
            if (scopeUpdater != null) {
                // ScreenRestart receives the caller's rvInitialState unchanged.
                scopeUpdater.updateBlock = ScreenRestart(rvInitialState, 6)
            }
        }

        // Returns the shared MainViewModel, creating it through j0_2.H only when the static
        // instance is null, with the same owner and extras rules as secondaryStorageScreen; a
        // missing ViewModelStoreOwner throws IllegalStateException.
        @JvmStatic
        fun obtainMainViewModel(composer: ComposeContext): MainViewModel {
            val composer = composer as ComposeContextImpl
            composer.startReplaceGroup(2063839409)
            if (MainViewModel.instance == null) {
                val current = ViewModelOwners.current(composer)

                val current2 = current
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val defaultViewModelProviderFactory: ViewModelExtras =
                    if (current2 is androidx.lifecycle.k_2) {
                        current2.defaultViewModelCreationExtras
                    } else {
                        EmptyExtras.INSTANCE
                    }

                MainViewModel.instance = j0_2.H(
                    current2,
                    MainViewModel::class,
                    null, defaultViewModelProviderFactory
                ) as MainViewModel
            }

            val mainViewModel2 = MainViewModel.instance as MainViewModel

            composer.end(false)
            return mainViewModel2
        }

        // Shows media previews in a pager dialog. scaleRatio selects the source: true reads
        // selectedPaths, previewItem and previewItems from the MediaViewModel, false reads them
        // from FilesViewModel, each read in its own replace group with a distinct key. The pager
        // starts at the preview item's index, and the orientation state then picks
        // previewPagerDialogLandscape or previewPagerDialog.
        @JvmStatic
        fun previewImagePager(
            scaleRatio: Boolean,
            imageLoader: PreviewImageLoader,
            screenRatio: Float,
            requestedMediaType: MediaKind?,
            onPreview: (Any?) -> Unit,
            onDismissRequest: () -> Unit,
            composer: ComposeContext,
            changedFlags: Int,
            defaultFlags: Int
        ) {
            val composer = composer as ComposeContextImpl
            composer.startRestartGroup(2084124188)
            // A caller slot that is already nonzero is taken as given; only a zero slot triggers a
            // comparison. Example: changedFlags 0 and an unchanged scaleRatio give slot 0 the
            // value 2.
            var i2 = if ((changedFlags and 6) == 0) {
                (if (composer.changedBoolean(scaleRatio)) 4 else 2) or changedFlags
            } else {
                changedFlags
            }
            if ((changedFlags and 48) == 0) {
                i2 = i2 or (if (composer.changedInstance(imageLoader)) 32 else 16)
            }
            if ((changedFlags and 384) == 0) {
                i2 = i2 or if (composer.changedFloat(screenRatio)) 256 else 128
            }
            // Bit 8 of defaultFlags marks requestedMediaType as omitted: its slot is forced to
            // 3072 and the effective mediaType becomes null whatever was passed. Otherwise the
            // nullable enum is compared by ordinal, with null counted as -1.
            val defaultMediaType = defaultFlags and 8
            if (defaultMediaType != 0) {
                i2 = i2 or 3072
            } else if ((changedFlags and 3072) == 0) {
                i2 = i2 or if (composer.changedInt(requestedMediaType?.ordinal ?: -1)) 2048 else 1024
            }
            if ((changedFlags and 24576) == 0) {
                i2 = i2 or if (composer.changedInstance(onPreview)) 16384 else 8192
            }
            if ((changedFlags and 196608) == 0) {
                i2 = i2 or if (composer.changedInstance(onDismissRequest)) 131072 else 65536
            }
            val i3 = i2
            val mediaType: MediaKind?
            if ((i3 and 74899) == 74898 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                mediaType = requestedMediaType
            } else {
                mediaType = if (defaultMediaType != 0) null else requestedMediaType
                val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
                val saveable = composer.consume(ThemeLocals.colors) as AppColors
                val current = Remembers.isDarkMode(composer)
                val saveable2: MediaViewModel = j0_2.N(composer)
                val filesViewModel: FilesViewModel = UiUtils.filesViewModel(composer)
                val saveable3: ReadableState
                if (scaleRatio) {
                    composer.startReplaceGroup(97099123)
                    saveable3 = androidx.compose.runtime.d_2.a(saveable2.selectedPaths, composer)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(97187442)
                    saveable3 = androidx.compose.runtime.d_2.a(filesViewModel.selectedPaths, composer)
                    composer.end(false)
                }
                val previewItem: ReadableState
                if (scaleRatio) {
                    composer.startReplaceGroup(97324121)
                    previewItem = androidx.compose.runtime.d_2.a(saveable2.previewItem, composer)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(97406488)
                    previewItem = androidx.compose.runtime.d_2.a(filesViewModel.previewItem, composer)
                    composer.end(false)
                }
                val previewItems: WritableState
                if (scaleRatio) {
                    composer.startReplaceGroup(97542516)
                    previewItems = androidx.compose.runtime.d_2.a(saveable2.previewItems, composer)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(97629843)
                    previewItems = androidx.compose.runtime.d_2.a(filesViewModel.previewItems, composer)
                    composer.end(false)
                }
                // A missing preview item or list calls onDismissRequest, yet the rest of the body
                // still runs in this pass; a null list falls back to index 0 below.
                if (previewItem.value as MediaFile? == null || previewItems.value as List<*>? == null) {
                    onDismissRequest.invoke()
                }
                // indexOf returns -1 when the item is not in the list, and that value reaches
                // PagerStates.remember as is.
                val value2 = previewItems.value as List<*>?
                val indexOf: Int
                if (value2 != null) {
                    val value = previewItem.value as MediaFile?
                    indexOf = value2.indexOf(value)
                } else {
                    indexOf = 0
                }
                composer.startReplaceGroup(5004770)
                val changed = composer.changed(previewItems)
                var rememberedValue = composer.rememberedValue()
                // The page-count lambda is a StateAction wrapping previewItems and is rebuilt only
                // when that state object changes.
                if (changed || rememberedValue === RememberSentinel.EMPTY) {
                    rememberedValue = StateAction(previewItems, 24)
                    composer.updateRememberedValue(rememberedValue)
                }
                val pageCount = rememberedValue as Function0<*>
                composer.end(false)
                val pagerState = PagerStates.remember(indexOf, composer, pageCount)
                val configuration = composer.consume(AndroidCompositionLocals_androidKt.a) as Configuration
                composer.startReplaceGroup(1849434622)
                var rememberedValue2 = composer.rememberedValue()
                // Despite its name, verticalPager is a remembered state created once with false
                // that ends up true only in landscape when UiUtils.isLandscapeLayout also holds.
                if (rememberedValue2 === RememberSentinel.EMPTY) {
                    rememberedValue2 = androidx.compose.runtime.d_2.i(false)
                    composer.updateRememberedValue(rememberedValue2)
                }
                val verticalPager = rememberedValue2 as WritableState
                composer.end(false)
                val i4 = configuration.orientation
                composer.startReplaceGroup(1388638193)
                // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE; there the state follows
                // UiUtils.isLandscapeLayout, and any other orientation resets it to false on every
                // pass.
                if (i4 == 2) {
                    verticalPager.value = UiUtils.isLandscapeLayout(composer)
                } else {
                    verticalPager.value = false
                }
                composer.end(false)
                // The landscape dialog is used only when isLandscapeLayout holds and the state
                // reads true; both other combinations fall back to previewPagerDialog, each in its
                // own replace group.
                if (UiUtils.isLandscapeLayout(composer)) {
                    composer.startReplaceGroup(98379671)
                    when (verticalPager.value as Boolean) {
                        true -> {
                            composer.startReplaceGroup(98416127)
                            val value4 = previewItems.value as List<*>?
                            val value5 = saveable3.value as List<*>?
                            val i5 = i3 shr 3
                            // These flag words move known slots into the callee's positions: (i3
                            // shr 15) and 14 brings onDismissRequest from slot 5 to slot 0, (i5
                            // and 112) brings screenRatio from slot 2 to slot 1, and shifting left
                            // by 24 puts scaleRatio's slot 0 into slot 8. In the second word
                            // imageLoader, mediaType and onPreview land in slots 1 to 3. Slots
                            // left at 0 make the callee compare those arguments itself. Example:
                            // unchanged onDismissRequest sets 65536, which becomes 2.
                            previewPagerDialogLandscape(
                                onDismissRequest, screenRatio, saveable, current,
                                value4, context, pagerState, value5, scaleRatio, saveable2, filesViewModel,
                                imageLoader, mediaType, onPreview, composer,
                                ((i3 shr 15) and 14) or (i5 and 112) or ((i3 shl 24) and 234881024),
                                (i5 and 896) or (i3 and 112) or (i5 and 7168)
                            )
                            composer.end(false)
                        }
                        false -> {
                            composer.startReplaceGroup(99048992)
                            val value6 = previewItems.value as List<*>?
                            val value7 = saveable3.value as List<*>?
                            val i5 = i3 shr 3
                            previewPagerDialog(
                                onDismissRequest, screenRatio, saveable, current,
                                value6, context, pagerState, value7, scaleRatio, saveable2, filesViewModel,
                                imageLoader, mediaType, onPreview, composer,
                                ((i3 shr 15) and 14) or (i5 and 112) or ((i3 shl 24) and 234881024),
                                (i3 and 112) or (i5 and 896) or (i5 and 7168)
                            )
                            composer.end(false)
                        }
                    }
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(99675688)

                    val value8 = previewItems.value as List<*>?
                    val value9 = saveable3.value as List<*>?

                    val i6 = i3 shr 3
                    previewPagerDialog(
                        onDismissRequest, screenRatio, saveable, current,
                        value8, context, pagerState, value9, scaleRatio, saveable2, filesViewModel,
                        imageLoader, mediaType, onPreview, composer,
                        ((i3 shr 15) and 14) or (i6 and 112) or ((i3 shl 24) and 234881024),
                        (i3 and 112) or (i6 and 896) or (i6 and 7168)
                    )
                    composer.end(false)
                }
            }
            val endRestartGroup = composer.endRestartGroup()
            if (endRestartGroup != null) {
                // PreviewRestart stores the resolved mediaType together with the original
                // changedFlags and defaultFlags.
                endRestartGroup.updateBlock = PreviewRestart(
                    scaleRatio, imageLoader, screenRatio, mediaType, onPreview,
                    onDismissRequest,
                    changedFlags, defaultFlags
                )
            }
        }

        // On API 26 and later the whole job is delegated to t1_2.a. Below that, if v1_2.E is set
        // and its c is this view, v1_2.b(null) runs first; non-empty text then constructs a v1_2
        // for the view and returns.
        @JvmStatic
        fun setTooltipText(view: View, sequence: CharSequence?) {
            if (Build.VERSION.SDK_INT >= 26) {
                t1_2.a(view, sequence)
                return
            }
            val pending = v1_2.E
            if (pending != null && pending.c === view) {
                v1_2.b(null)
            }
            if (!TextUtils.isEmpty(sequence)) {
                v1_2(view, sequence)
                return
            }
            // For empty or null text: if v1_2.F's c is this view, its a() is called, and then the
            // view loses its long-click and hover listeners and stops being long-clickable.
            val active = v1_2.F
            if (active != null && active.c === view) {
                active.a()
            }
            view.setOnLongClickListener(null)
            view.isLongClickable = false
            view.setOnHoverListener(null)
        }

        // Rejects an enqueue that would push content-URI-trigger workers past the configured
        // limit. Only the given continuation's own work list is counted, since nothing is pushed
        // onto toVisit while it drains, and the database is queried only when that count is
        // nonzero. Example: limit 8, 7 such workers already stored and 2 new ones give 9, which
        // exceeds 8 and throws IllegalArgumentException; 1 new one gives exactly 8 and passes.
        @JvmStatic
        fun checkContentUriTriggerLimit(workDatabase: WorkDatabase, configuration: WorkConfiguration, continuation: WorkChain) {
            val toVisit = mutableListOf(continuation)

            var alreadyEnqueuedCount = 0

            var operationCount = 0
            while (!toVisit.isEmpty()) {
                val work = toVisit.removeLast().work
                val count = if (work.isEmpty()) {
                    0
                } else {
                    work.count { it.spec.constraints.hasContentUriTriggers() }
                }
                operationCount += count
            }

            if (operationCount != 0) {
                val dao = workDatabase.B()
                // Counts stored specs with non-empty content_uri_triggers whose state is outside
                // the listed set; the count comes from column 0 of the first row and stays 0 when
                // the cursor has no rows.
                val query = SqlQuery.acquire(
                    0,
                    "Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)"
                )
                val database = dao.database
                database.assertNotSuspending()
                val cursor = DbQueries.query(database, query)
                // The cursor is closed and the query released in finally, so both happen even when
                // reading the count throws.
                try {
                    if (cursor.moveToFirst()) {
                        alreadyEnqueuedCount = cursor.getInt(0)
                    }
                } finally {
                    cursor.close()
                    query.release()
                }
                val limit = configuration.contentUriTriggerWorkersLimit
                if (alreadyEnqueuedCount + operationCount > limit) {
                    throw IllegalArgumentException("Too many workers with contentUriTriggers are enqueued:\n" + "contentUriTrigger workers limit: $limit;\n" + "already enqueued count: $alreadyEnqueuedCount;\n" + "current enqueue operation count: $operationCount.\n" + "To address this issue you can: \n" + "1. enqueue less workers or batch some of workers with content uri triggers together;\n" + "2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\n" + "Please beware that workers with content uri triggers immediately occupy slots in " + "JobScheduler so no updates to content uris are missed.")
                }
            }
        }

        // Moves the WorkManager database file and its companions from the database directory into
        // noBackupFilesDir, doing nothing when the main file is absent. Each companion path is the
        // main path plus a suffix from MigrationPaths.suffixes. mutableMapOf keeps insertion
        // order, so companions are handled before the main file. A missing source is skipped, an
        // existing target only draws a warning before the rename, and a failed rename is logged,
        // not thrown.
        @JvmStatic
        fun migrateWorkDatabase(context: Context) {
            val workdbFile = context.getDatabasePath("androidx.work.workdb")
            if (workdbFile.exists()) {
                WorkLogger.get().debug(MigrationPaths.tag, "Migrating WorkDatabase to the no-backup directory")

                val workdbFile = context.getDatabasePath("androidx.work.workdb")
                val workdbNoBackupFile = File(context.noBackupFilesDir, "androidx.work.workdb")

                val fileMap = mutableMapOf<File, File>()
                MigrationPaths.suffixes.forEach { suffix ->
                    val from = File(workdbFile.path + suffix)
                    val to = File(workdbNoBackupFile.path + suffix)
                    fileMap[from] = to
                }

                fileMap[workdbFile] = workdbNoBackupFile

                fileMap.forEach { entry ->
                    val from = entry.key
                    val to = entry.value

                    if (from.exists()) {
                        if (to.exists()) {
                            WorkLogger.get().warning(MigrationPaths.tag, "Over-writing contents of $to")
                        }
                        val wasRenamed = from.renameTo(to)
                        val statusMessage: String = if (wasRenamed) {
                            "Migrated ${from}to $to"
                        } else {
                            "Renaming $from to $to failed"
                        }
                        WorkLogger.get().debug(MigrationPaths.tag, statusMessage)
                    }
                }
            }
        }

        // Returns a painter for a drawable resource. A value whose string ends in .xml is parsed
        // as a vector and cached per theme and id. Anything else is decoded as a bitmap and
        // remembered in composition, keyed on the string, id and theme. Each path runs in its own
        // replace group.
        @JvmStatic
        fun rememberResourcePainter(resId: Int, composer: ComposeContext): BasePainter {
            val composer = composer as ComposeContextImpl
            val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
            composer.consume(AndroidCompositionLocals_androidKt.a)
            val res = context.resources

            val idCache = composer.consume(AndroidCompositionLocals_androidKt.d) as ResourceIdCache

            // Resolved TypedValues are cached per resource id
            val value: TypedValue = synchronized(idCache) {
                // The lookup and the insert both happen under the cache's lock, so two callers
                // sharing the cache cannot both miss and resolve the same id at once.
                var cached = idCache.map.get(resId) as TypedValue?
                if (cached == null) {
                    cached = TypedValue()
                    // The true argument makes getValue resolve references, so the cached value
                    // describes the final resource rather than an alias.
                    res.getValue(resId, cached, true)
                    val map = idCache.map
                    val index = map.findInsertIndex(resId)
                    map.keys[index] = resId
                    map.values[index] = cached
                }
                cached
            }

            val str = value.string

            if (str != null && str.endsWith(".xml")) {
                composer.startReplaceGroup(-803043333)
                val theme = context.theme
                val changingConfigurations = value.changingConfigurations
                val vectorCache = composer.consume(AndroidCompositionLocals_androidKt.c) as VectorCache
                val key = VectorKey(theme, resId)
                var entry: VectorEntry? = null
                // Vector entries are held through WeakReference, so an entry may already be
                // collected; a missing reference and a cleared one both lead to reparsing.
                val reference = vectorCache.entries.get(key) as WeakReference<*>?
                if (reference != null) {
                    entry = reference.get() as VectorEntry?
                }
                if (entry == null) {
                    val xml = res.getXml(resId)
                    // Skip to the first start tag (2) or the end of the document (1)
                    var next = xml.next()
                    while (next != 2 && next != 1) {
                        next = xml.next()
                    }
                    if (next != 2) {
                        throw XmlPullParserException("No start tag found")
                    }
                    // Only a root vector tag is accepted; any other XML drawable, such as a shape,
                    // throws IllegalArgumentException.
                    if (xml.name != "vector") {
                        throw IllegalArgumentException("Only VectorDrawables and rasterized asset types are supported ex. PNG, JPG, WEBP")
                    }
                    entry = VectorLoader.load(theme, res, xml, changingConfigurations)
                    // The parsed entry is cached under the theme and id, so another theme produces
                    // and caches its own entry.
                    vectorCache.entries.put(key, WeakReference(entry))
                }
                val dimension = VectorPainters.remember(entry.imageVector, composer)
                composer.end(false)
                return dimension
            }

            composer.startReplaceGroup(-802887899)

            val theme: Resources.Theme = context.theme

            // A change of resource string, id or theme invalidates the remembered bitmap and
            // reloads it.
            val keysChanged = composer.changed(str) or composer.changedInt(resId)
            val anyMessageValueArgument = composer.changed(theme) or keysChanged

            var getResult = composer.rememberedValue()
            if (anyMessageValueArgument || getResult === RememberSentinel.EMPTY) {

                // Any failure, including a drawable that is not a BitmapDrawable and so fails the
                // cast, is rethrown as ResourceResolutionException naming the resource string.
                val result = try {
                    val drawable = res.getDrawable(resId, null)
                    val bitmap = (drawable as BitmapDrawable).bitmap
                    BitmapImage(bitmap)
                } catch (e: Exception) {
                    throw ResourceResolutionException("Error attempting to load resource: $str", e)
                }

                getResult = result

                composer.updateRememberedValue(getResult)
            }

            val imageBitmap = getResult as BitmapImage

            // Width in the high 32 bits, height in the low 32 bits
            val width = imageBitmap.bitmap.width
            val asPackedFloats = (imageBitmap.bitmap.height.toLong() and 0xFFFFFFFFL) or (width.toLong() shl 32)
            val painterNode = BitmapImagePainter(imageBitmap, asPackedFloats)

            composer.end(false)

            return painterNode
        }

        // Returns true only when the error has a cause and its message contains getsockname
        // failed; an AssertionError without a cause never matches, whatever its message.
        @JvmStatic
        fun isGetsocknameError(error: AssertionError): Boolean {
            if (error.cause != null) {
                val message = error.message
                if (message != null && message.contains("getsockname failed")) {
                    return true
                }
            }
            return false
        }

        // Reads a table directory from a big-endian font buffer, finds the table tagged meta, then
        // scans that table's data maps for an Emji or emji entry and returns a MetadataTable
        // positioned on it. Work happens on a duplicate, so the caller's buffer position and byte
        // order are untouched. Failing to find the table or the entry throws IOException.
        @JvmStatic
        @Throws(IOException::class)
        fun readMetadata(buffer: MappedByteBuffer): MetadataTable {
            val duplicate = buffer.duplicate()
            duplicate.order(ByteOrder.BIG_ENDIAN)
            (duplicate as Buffer).position(duplicate.position() + 4)
            // The table count is read as an unsigned 16-bit value after skipping 4 bytes; more
            // than 100 tables is treated as unreadable.
            val tableCount = duplicate.short.toInt() and 0xffff
            if (tableCount > 100) {
                throw IOException("Cannot read metadata.")
            }
            (duplicate as Buffer).position(duplicate.position() + 6)
            var listIndex = 0
            var tableIndex = 0
            var metaOffset: Long
            // Each directory record is read as a 4-byte tag, 4 skipped bytes, a 4-byte unsigned
            // offset and 4 more skipped bytes, 16 bytes per record.
            while (true) {
                // Running out of records leaves metaOffset at -1, which leads to the final
                // IOException.
                if (tableIndex >= tableCount) {
                    metaOffset = -1L
                    break
                }
                val tag = duplicate.int
                (duplicate as Buffer).position(duplicate.position() + 4)
                metaOffset = duplicate.int.toLong() and 0xffffffffL
                (duplicate as Buffer).position(duplicate.position() + 4)
                // 'meta' table
                if (1835365473 == tag) {
                    break
                }
                tableIndex++
            }
            if (metaOffset != -1L) {
                // The skip is measured from the current position, so the buffer lands exactly at
                // metaOffset counted from position 0; 12 more bytes are then skipped before the
                // entry count.
                val skip = (metaOffset - duplicate.position()).toInt()
                (duplicate as Buffer).position(duplicate.position() + skip)
                (duplicate as Buffer).position(duplicate.position() + 12)
                // Each data-map entry is 12 bytes: a tag, an offset relative to the start of the
                // meta table, and a third int that is read and discarded.
                val listCount = duplicate.int.toLong() and 0xffffffffL
                while (listIndex < listCount) {
                    val tag = duplicate.int
                    val dataOffset = duplicate.int.toLong() and 0xffffffffL
                    duplicate.int
                    // 'Emji' or 'emji' data
                    if (1164798569 != tag && 1701669481 != tag) {
                        listIndex++
                        continue
                    }
                    (duplicate as Buffer).position((dataOffset + metaOffset).toInt())
                    val table = MetadataTable()
                    // From here the data is read little-endian: the first int is an offset from
                    // the entry start to the root table, the int stored at the root is subtracted
                    // to find its vtable, and the vtable's first short becomes vtableSize.
                    duplicate.order(ByteOrder.LITTLE_ENDIAN)
                    val rootOffset = duplicate.getInt(duplicate.position())
                    val position = duplicate.position() + rootOffset
                    table.buffer = duplicate
                    table.position = position
                    val vtableStart = position - duplicate.getInt(position)
                    table.vtableStart = vtableStart
                    table.vtableSize = (table.buffer as ByteBuffer).getShort(vtableStart).toInt()
                    // The first matching entry is returned; later entries are never examined.
                    return table
                }
            }
            throw IOException("Cannot read metadata.")
        }

        // Rewrites a work spec for delegation. If the input names a remote package and class but
        // no delegate worker name, a copy adds that name set to the current worker class and
        // switches the worker to RemoteListenableDelegatingWorker. Then, below API 26, a spec
        // requiring battery-not-low or storage-not-low that is not already a
        // ConstraintTrackingWorker is wrapped again: the input records the current worker class
        // and the worker becomes ConstraintTrackingWorker. Example: on API 25 a remote spec with
        // battery-not-low ends up as ConstraintTrackingWorker wrapping the delegating worker.
        @JvmStatic
        fun wrapWorkSpecIfNeeded(schedulers: List<*>, workSpec: WorkSpecRecord): WorkSpecRecord {
            val hasDelegateName = workSpec.input.hasKey("androidx.work.multiprocess.RemoteListenableDelegatingWorker.ARGUMENT_REMOTE_LISTENABLE_WORKER_NAME")
            val hasPackageName = workSpec.input.hasKey("androidx.work.impl.workers.RemoteListenableWorker.ARGUMENT_PACKAGE_NAME")
            val hasClassName = workSpec.input.hasKey("androidx.work.impl.workers.RemoteListenableWorker.ARGUMENT_CLASS_NAME")
            val spec = if (!hasDelegateName && hasPackageName && hasClassName) {
                val builder = MapBuilder(0)
                // All original input values are copied first, so only the added key differs from
                // the old input.
                builder.putAll(workSpec.input.values)
                val workerClassName = workSpec.workerClassName
                val map = builder.map
                map.put(
                    "androidx.work.multiprocess.RemoteListenableDelegatingWorker.ARGUMENT_REMOTE_LISTENABLE_WORKER_NAME",
                    workerClassName
                )
                val data = WorkData(map)
                Helpers.checkDataSize(data)
                WorkSpecRecord.copy(
                    workSpec, null, 0, "androidx.work.multiprocess.RemoteListenableDelegatingWorker", data, 0, 0L, 0,
                    0, 0L, 0, 16777195
                )
            } else {
                workSpec
            }
            if (Build.VERSION.SDK_INT < 26) {
                val constraints = spec.constraints
                val name = ConstraintTrackingWorker::class.java.name
                val workerClassName = spec.workerClassName
                // The class-name check keeps a spec that already runs ConstraintTrackingWorker
                // from being wrapped twice.
                if (workerClassName != name && (constraints.requiresBatteryNotLow || constraints.requiresStorageNotLow)) {
                    val builder = MapBuilder(0)
                    builder.putAll(spec.input.values)
                    val map = builder.map
                    map.put("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME", workerClassName)
                    val data = WorkData(map)
                    Helpers.checkDataSize(data)
                    return WorkSpecRecord.copy(
                        spec, null, 0, ConstraintTrackingWorker::class.java.name, data, 0, 0L, 0, 0, 0L, 0, 16777195
                    )
                }
            }
            return spec
        }

        // Lays out pages for pagerState, resolving defaults when asked. When bit 0 of changedFlags
        // is set and the defaults are not invalid, the passed arguments are kept; otherwise page
        // size, spacing, alignment, fling, scroll connection, snap position, overscroll and scroll
        // enablement are all replaced by defaults, whatever the caller passed. The resolved
        // values, not the parameters, go to Composables.pagerLayout and PagerRestart.
        @JvmStatic
        fun pager(
            pagerState: PageState,
            modifier: UiModifier,
            contentPadding: ContentPadding,
            pageSize: PageSizing,
            pageSpacing: Float,
            verticalAlignment: VerticalAlignment,
            flingBehavior: SnapFling,
            userScrollEnabled: Boolean,
            scrollConnection: PagerScrollConnection,
            snapPosition: SnapAnchor,
            overscroll: OverscrollHandler,
            content: ContentLambda,
            composer: ComposeContext,
            changedFlags: Int
        ) {
            val composer = composer as ComposeContextImpl
            composer.startRestartGroup(-1372972868)
            var i1 = (if (composer.changed(pagerState)) 4 else 2) or changedFlags
            if ((changedFlags and 0x30) == 0) {
                i1 = i1 or (if (composer.changed(modifier)) 32 else 16)
            }
            // Slots after contentPadding are never compared; the ORed constant sets their bits
            // instead.
            val i2 = (if ((changedFlags and 0x180) == 0) {
                i1 or (if (composer.changed(contentPadding)) 256 else 128)
            } else i1) or 0x365b6c00
            var spacing = pageSpacing
            var scrollEnabled = userScrollEnabled
            val resolvedSnapPosition: SnapAnchor
            val resolvedOverscroll: OverscrollHandler
            val resolvedAlignment: VerticalAlignment
            val resolvedConnection: PagerScrollConnection
            val resolvedPageSize: PageSizing
            val resolvedFling: SnapFling
            // shouldExecute receives bit 0 and whether the flag word differs from 306783378 under
            // mask 0x12492493; when it declines, the passed arguments stand and nothing is
            // composed.
            if (composer.shouldExecute(i2 and 1, (0x12492493 and i2) != 306783378)) {
                composer.startDefaults()
                val i3: Int
                if ((changedFlags and 1) != 0 && !composer.isDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                    i3 = i2 and 0xfe3fffff.toInt()
                    resolvedPageSize = pageSize
                    resolvedAlignment = verticalAlignment
                    resolvedFling = flingBehavior
                    resolvedConnection = scrollConnection
                    resolvedSnapPosition = snapPosition
                    resolvedOverscroll = overscroll
                } else {
                    // The defaults are PageSizing.fill, zero spacing, Alignments.centerVertically,
                    // SnapAnchor.start, a remembered overscroll and scrolling enabled.
                    resolvedPageSize = PageSizing.fill
                    spacing = 0f
                    resolvedAlignment = Alignments.centerVertically
                    val i4 = (i2 and 14) or 0x30000
                    val snapPositions = SnapPositions()
                    val decay = DecayAnimations.remember(composer)
                    val spring = AnimationSpecs.spring(1, 1f)
                    val density = composer.consume(PlatformLocals.density) as ScreenDensity
                    val direction = composer.consume(PlatformLocals.layoutDirection) as Direction
                    // The xor test decides when pagerState is compared. Slot value 0 gives 6,
                    // above 4, so changed(pagerState) decides; value 4 skips the comparison and
                    // counts as changed; value 2 gives 4, counting as unchanged without comparing.
                    // The fling is also rebuilt when decay, spring, snapPositions, density or
                    // direction changes.
                    val flingChanged = ((((i4 and 14) xor 6) > 4 && composer.changed(pagerState)) || (i4 and 6) == 4) or
                            composer.changed(decay) or composer.changed(spring) or composer.changed(snapPositions) or
                            composer.changed(density) or composer.changed(direction)
                    var rememberedFling = composer.rememberedValue()
                    if (flingChanged || rememberedFling === RememberSentinel.EMPTY) {
                        // The snap provider pairs pagerState with a PagerPageLambda bound to the
                        // layout direction and with the SnapPositions created above.
                        val pageLambda = PagerPageLambda(1, pagerState, direction)
                        val provider = PagerSnapProvider(pagerState, pageLambda, snapPositions)
                        rememberedFling = SnapFling(provider, decay, spring)
                        composer.updateRememberedValue(rememberedFling)
                    }
                    resolvedFling = rememberedFling as SnapFling
                    i3 = i2 and 0xfe3fffff.toInt()
                    val i5 = (i2 and 14) or 0x1b0
                    // The scroll connection uses the same slot test as the fling but is keyed on
                    // pagerState alone.
                    val connectionChanged = (((i5 and 14) xor 6) > 4 && composer.changed(pagerState)) || (i5 and 6) == 4
                    var rememberedConnection = composer.rememberedValue()
                    if (connectionChanged || rememberedConnection === RememberSentinel.EMPTY) {
                        rememberedConnection = PagerScrollConnection(pagerState)
                        composer.updateRememberedValue(rememberedConnection)
                    }
                    resolvedConnection = rememberedConnection as PagerScrollConnection
                    resolvedSnapPosition = SnapAnchor.start
                    resolvedOverscroll = Overscrolls.remember(composer)
                    scrollEnabled = true
                }
                composer.endDefaults()
                Composables.pagerLayout(
                    modifier, pagerState, contentPadding, resolvedFling, scrollEnabled, resolvedOverscroll, spacing,
                    resolvedPageSize, resolvedConnection, resolvedAlignment, resolvedSnapPosition, content, composer,
                    (i3 and 0x380) or (((i3 shr 3) and 14) or 0x6000 or ((i3 shl 3) and 0x70)) or 0x36180c00, 1797510
                )
            } else {
                composer.skipToGroupEnd()
                resolvedPageSize = pageSize
                resolvedAlignment = verticalAlignment
                resolvedFling = flingBehavior
                resolvedConnection = scrollConnection
                resolvedSnapPosition = snapPosition
                resolvedOverscroll = overscroll
            }
            val scopeUpdater = composer.endRestartGroup()
            // PagerRestart gets the resolved values together with the caller's original
            // changedFlags.
            if (scopeUpdater != null) {
                scopeUpdater.updateBlock = PagerRestart(
                    pagerState, modifier, contentPadding, resolvedPageSize, spacing, resolvedAlignment,
                    resolvedFling, scrollEnabled, resolvedConnection, resolvedSnapPosition, resolvedOverscroll,
                    content, changedFlags
                )
            }
        }

        // Pages through MediaViewModel's previewApps list in a dialog, mirroring previewImagePager
        // with a single source. The start page is previewApp's index in that list, and the
        // orientation state picks appPagerDialogLandscape or appPagerDialog.
        @JvmStatic
        fun previewAppPager(
            imageLoader: PreviewImageLoader,
            mainClass: WritableState,
            screenRatio: Float,
            onPreview: (Any?) -> Unit,
            onDismissRequest: () -> Unit,
            composer: ComposeContext,
            changedFlags: Int
        ) {
            val composer = composer as ComposeContextImpl
            composer.startRestartGroup(218431118)
            // Only imageLoader, onPreview and onDismissRequest are compared here; the slots for
            // mainClass and screenRatio come solely from the caller's flags.
            val i1 = changedFlags or (if (composer.changedInstance(imageLoader)) 4 else 2) or
                    (if (composer.changedInstance(onPreview)) 2048 else 1024) or
                    (if (composer.changedInstance(onDismissRequest)) 16384 else 8192)
            // 9362 is 2+16+128+1024+8192, the unchanged marker in slots 0 to 4, so skipping also
            // requires the caller to have marked mainClass and screenRatio unchanged.
            if ((i1 and 0x2493) == 9362 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
                val colors = composer.consume(ThemeLocals.colors) as AppColors
                val darkMode = Remembers.isDarkMode(composer)
                val mediaViewModel: MediaViewModel = j0_2.N(composer)
                val previewApp: ReadableState = androidx.compose.runtime.d_2.a(mediaViewModel.previewApp, composer)
                val previewApps: WritableState = androidx.compose.runtime.d_2.a(mediaViewModel.previewApps, composer)
                // A missing app or list calls onDismissRequest, but the pass continues; a null
                // list yields index 0 and an app absent from the list yields -1.
                if (previewApp.value as AppEntry? == null || previewApps.value as List<*>? == null) {
                    onDismissRequest.invoke()
                }
                val value = previewApps.value as List<*>?
                val indexOf: Int
                if (value != null) {
                    val value1 = previewApp.value as AppEntry?
                    indexOf = value.indexOf(value1)
                } else {
                    indexOf = 0
                }
                composer.startReplaceGroup(5004770)
                val changed = composer.changed(previewApps)
                var rememberedValue = composer.rememberedValue()
                if (changed || rememberedValue === RememberSentinel.EMPTY) {
                    rememberedValue = StateAction(previewApps, 23)
                    composer.updateRememberedValue(rememberedValue)
                }
                val pageCount = rememberedValue as Function0<*>
                composer.end(false)
                val pagerState = PagerStates.remember(indexOf, composer, pageCount)
                val configuration = composer.consume(AndroidCompositionLocals_androidKt.a) as Configuration
                composer.startReplaceGroup(1849434622)
                var rememberedValue2 = composer.rememberedValue()
                if (rememberedValue2 === RememberSentinel.EMPTY) {
                    rememberedValue2 = androidx.compose.runtime.d_2.i(false)
                    composer.updateRememberedValue(rememberedValue2)
                }
                val landscapeState = rememberedValue2 as WritableState
                composer.end(false)
                val orientation = configuration.orientation
                composer.startReplaceGroup(-541059101)
                // Orientation 2, Configuration.ORIENTATION_LANDSCAPE, copies isLandscapeLayout
                // into the state; any other orientation resets it to false.
                if (orientation == 2) {
                    landscapeState.value = UiUtils.isLandscapeLayout(composer)
                } else {
                    landscapeState.value = false
                }
                composer.end(false)
                if (UiUtils.isLandscapeLayout(composer)) {
                    composer.startReplaceGroup(407295595)
                    when (landscapeState.value as Boolean) {
                        true -> {
                            composer.startReplaceGroup(407336608)
                            // (i1 shr 12) and 14 moves onDismissRequest from slot 4 to slot 0,
                            // shifting left by 27 moves imageLoader from slot 0 to slot 9, and (i1
                            // shr 9) and 14 moves onPreview from slot 3 into the second word's
                            // slot 0; 0x6000030 sets fixed bits in the screenRatio and mainClass
                            // slots.
                            appPagerDialogLandscape(
                                onDismissRequest, screenRatio, colors, darkMode, previewApps.value as List<*>?, context,
                                pagerState, mediaViewModel, mainClass, imageLoader, onPreview, composer,
                                ((i1 shr 12) and 14) or 0x6000030 or ((i1 shl 27) and 0x70000000), (i1 shr 9) and 14
                            )
                            composer.end(false)
                        }
                        false -> {
                            composer.startReplaceGroup(407823649)
                            appPagerDialog(
                                onDismissRequest, screenRatio, colors, darkMode, previewApps.value as List<*>?, context,
                                pagerState, mediaViewModel, mainClass, imageLoader, onPreview, composer,
                                ((i1 shr 12) and 14) or 0x6000030 or ((i1 shl 27) and 0x70000000), (i1 shr 9) and 14
                            )
                            composer.end(false)
                        }
                    }
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(408305265)
                    appPagerDialog(
                        onDismissRequest, screenRatio, colors, darkMode, previewApps.value as List<*>?, context,
                        pagerState, mediaViewModel, mainClass, imageLoader, onPreview, composer,
                        ((i1 shr 12) and 14) or 0x6000030 or ((i1 shl 27) and 0x70000000), (i1 shr 9) and 14
                    )
                    composer.end(false)
                }
            }
            val scopeUpdater = composer.endRestartGroup()
            if (scopeUpdater != null) {
                scopeUpdater.updateBlock = AppPreviewRestart(
                    imageLoader, mainClass, screenRatio, onPreview, onDismissRequest, changedFlags
                )
            }
        }

        // Landscape counterpart of previewPagerDialog: it wraps a LandscapePreviewContent lambda
        // and passes it with onDismissRequest to j0_2.e. darkMode is never compared here and is
        // not given to the content, but it is still carried into PreviewPagerRestart.
        @JvmStatic
        fun previewPagerDialogLandscape(
            onDismissRequest: () -> Unit,
            screenRatio: Float,
            colors: AppColors,
            darkMode: Boolean,
            items: List<*>?,
            context: Context,
            pagerState: PageState,
            selectedPaths: List<*>?,
            scaleRatio: Boolean,
            mediaViewModel: MediaViewModel,
            filesViewModel: FilesViewModel,
            imageLoader: PreviewImageLoader,
            mediaType: MediaKind?,
            onPreview: (Any?) -> Unit,
            composer: ComposeContext,
            changedFlags: Int,
            changedFlags1: Int
        ) {
            val composer = composer as ComposeContextImpl
            composer.startRestartGroup(1446191118)
            var i2 = if ((changedFlags and 6) == 0) {
                (if (composer.changedInstance(onDismissRequest)) 4 else 2) or changedFlags
            } else {
                changedFlags
            }
            if ((changedFlags and 0x30) == 0) {
                i2 = i2 or (if (composer.changedFloat(screenRatio)) 32 else 16)
            }
            if ((changedFlags and 0x180) == 0) {
                i2 = i2 or (if (composer.changed(colors)) 256 else 128)
            }
            if ((changedFlags and 0x6000) == 0) {
                i2 = i2 or (if (composer.changedInstance(items)) 16384 else 8192)
            }
            if ((changedFlags and 0x30000) == 0) {
                i2 = i2 or (if (composer.changedInstance(context)) 131072 else 65536)
            }
            if ((changedFlags and 0x180000) == 0) {
                i2 = i2 or (if (composer.changed(pagerState)) 1048576 else 524288)
            }
            if ((changedFlags and 0xc00000) == 0) {
                i2 = i2 or (if (composer.changedInstance(selectedPaths)) 8388608 else 4194304)
            }
            if ((changedFlags and 0x6000000) == 0) {
                i2 = i2 or (if (composer.changedBoolean(scaleRatio)) 67108864 else 33554432)
            }
            if ((changedFlags and 0x30000000) == 0) {
                i2 = i2 or (if (composer.changedInstance(mediaViewModel)) 536870912 else 268435456)
            }
            var i3 = if ((changedFlags1 and 6) == 0) {
                changedFlags1 or (if (composer.changedInstance(filesViewModel)) 4 else 2)
            } else {
                changedFlags1
            }
            if ((changedFlags1 and 0x30) == 0) {
                i3 = i3 or (if (composer.changedInstance(imageLoader)) 32 else 16)
            }
            if ((changedFlags1 and 0x180) == 0) {
                i3 = i3 or (if (composer.changedInt(mediaType?.ordinal ?: -1)) 256 else 128)
            }
            val i4 = if ((changedFlags1 and 0xc00) == 0) i3 or (if (composer.changedInstance(onPreview)) 2048 else 1024) else i3
            // The mask drops darkMode's slot: 306782354 is the all-unchanged value 306783378 minus
            // its 1024 marker, so a darkMode change alone never prevents skipping. The second word
            // must read 1170, the unchanged markers of its four slots.
            if ((i2 and 0x12492093) == 306782354 && (i4 and 0x493) == 1170 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // Only onDismissRequest's slot, i2 and 14, is passed on, joined with the fixed
                // bits 0x180.
                j0_2.e(
                    onDismissRequest, null,
                    ComposableLambdas.create(
                        789393175,
                        LandscapePreviewContent(
                            screenRatio, colors, items, pagerState, context, mediaType, selectedPaths, scaleRatio,
                            mediaViewModel, filesViewModel, imageLoader, onPreview
                        ),
                        composer
                    ),
                    composer,
                    (i2 and 14) or 0x180, 2
                )
            }
            val scopeUpdater = composer.endRestartGroup()
            if (scopeUpdater != null) {
                // The trailing 1 is the only argument that differs from the PreviewPagerRestart
                // built in previewPagerDialog, which passes 0.
                scopeUpdater.updateBlock = PreviewPagerRestart(
                    onDismissRequest, screenRatio, colors, darkMode, items, context, pagerState, selectedPaths,
                    scaleRatio, mediaViewModel, filesViewModel, imageLoader, mediaType, onPreview, changedFlags,
                    changedFlags1, 1
                )
            }
        }

        // Portrait preview dialog: unlike the landscape version it compares darkMode and hands it
        // to PreviewContent along with the other arguments, then passes the lambda with
        // onDismissRequest to j0_2.e.
        @JvmStatic
        fun previewPagerDialog(
            onDismissRequest: () -> Unit,
            screenRatio: Float,
            colors: AppColors,
            darkMode: Boolean,
            items: List<*>?,
            context: Context,
            pagerState: PageState,
            selectedPaths: List<*>?,
            scaleRatio: Boolean,
            mediaViewModel: MediaViewModel,
            filesViewModel: FilesViewModel,
            imageLoader: PreviewImageLoader,
            mediaType: MediaKind?,
            onPreview: (Any?) -> Unit,
            composer: ComposeContext,
            changedFlags: Int,
            changedFlags1: Int
        ) {
            val composer = composer as ComposeContextImpl
            composer.startRestartGroup(-321869678)
            var i2 = if ((changedFlags and 6) == 0) {
                (if (composer.changedInstance(onDismissRequest)) 4 else 2) or changedFlags
            } else {
                changedFlags
            }
            if ((changedFlags and 0x30) == 0) {
                i2 = i2 or (if (composer.changedFloat(screenRatio)) 32 else 16)
            }
            if ((changedFlags and 0x180) == 0) {
                i2 = i2 or (if (composer.changed(colors)) 256 else 128)
            }
            if ((changedFlags and 0xc00) == 0) {
                i2 = i2 or (if (composer.changedBoolean(darkMode)) 2048 else 1024)
            }
            if ((changedFlags and 0x6000) == 0) {
                i2 = i2 or (if (composer.changedInstance(items)) 16384 else 8192)
            }
            if ((changedFlags and 0x30000) == 0) {
                i2 = i2 or (if (composer.changedInstance(context)) 131072 else 65536)
            }
            if ((changedFlags and 0x180000) == 0) {
                i2 = i2 or (if (composer.changed(pagerState)) 1048576 else 524288)
            }
            if ((changedFlags and 0xc00000) == 0) {
                i2 = i2 or (if (composer.changedInstance(selectedPaths)) 8388608 else 4194304)
            }
            if ((changedFlags and 0x6000000) == 0) {
                i2 = i2 or (if (composer.changedBoolean(scaleRatio)) 67108864 else 33554432)
            }
            if ((changedFlags and 0x30000000) == 0) {
                i2 = i2 or (if (composer.changedInstance(mediaViewModel)) 536870912 else 268435456)
            }
            var i3 = if ((changedFlags1 and 6) == 0) {
                changedFlags1 or (if (composer.changedInstance(filesViewModel)) 4 else 2)
            } else {
                changedFlags1
            }
            if ((changedFlags1 and 0x30) == 0) {
                i3 = i3 or (if (composer.changedInstance(imageLoader)) 32 else 16)
            }
            if ((changedFlags1 and 0x180) == 0) {
                i3 = i3 or (if (composer.changedInt(mediaType?.ordinal ?: -1)) 256 else 128)
            }
            val i4 = if ((changedFlags1 and 0xc00) == 0) i3 or (if (composer.changedInstance(onPreview)) 2048 else 1024) else i3
            // 306783378 is the unchanged marker 2 placed in each of the ten slots of the first
            // word, so every argument there must read unchanged, and the second word must read
            // 1170.
            if ((i2 and 0x12492493) == 306783378 && (i4 and 0x493) == 1170 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                j0_2.e(
                    onDismissRequest, null,
                    ComposableLambdas.create(
                        1180963945,
                        PreviewContent(
                            screenRatio, colors, darkMode, items, pagerState, context, mediaType, selectedPaths,
                            scaleRatio, mediaViewModel, filesViewModel, imageLoader, onPreview
                        ),
                        composer
                    ),
                    composer,
                    (i2 and 14) or 0x180, 2
                )
            }
            val scopeUpdater = composer.endRestartGroup()
            if (scopeUpdater != null) {
                scopeUpdater.updateBlock = PreviewPagerRestart(
                    onDismissRequest, screenRatio, colors, darkMode, items, context, pagerState, selectedPaths,
                    scaleRatio, mediaViewModel, filesViewModel, imageLoader, mediaType, onPreview, changedFlags,
                    changedFlags1, 0
                )
            }
        }

        // App-list counterpart of previewPagerDialogLandscape: it wraps
        // LandscapeAppPreviewContent, leaves darkMode out of both the comparison and the content,
        // and registers an AppPagerRestart ending with 1.
        @JvmStatic
        fun appPagerDialogLandscape(
            onDismissRequest: () -> Unit,
            screenRatio: Float,
            colors: AppColors,
            darkMode: Boolean,
            items: List<*>?,
            context: Context,
            pagerState: PageState,
            mediaViewModel: MediaViewModel,
            mainClass: WritableState,
            imageLoader: PreviewImageLoader,
            onPreview: (Any?) -> Unit,
            composer: ComposeContext,
            changedFlags: Int,
            changedFlags1: Int
        ) {
            val composer = composer as ComposeContextImpl
            composer.startRestartGroup(1138656575)
            var i3 = if ((changedFlags and 6) == 0) {
                (if (composer.changedInstance(onDismissRequest)) 4 else 2) or changedFlags
            } else {
                changedFlags
            }
            if ((changedFlags and 0x30) == 0) {
                i3 = i3 or (if (composer.changedFloat(screenRatio)) 32 else 16)
            }
            if ((changedFlags and 0x180) == 0) {
                i3 = i3 or (if (composer.changed(colors)) 256 else 128)
            }
            if ((changedFlags and 0x6000) == 0) {
                i3 = i3 or (if (composer.changedInstance(items)) 16384 else 8192)
            }
            if ((changedFlags and 0x30000) == 0) {
                i3 = i3 or (if (composer.changedInstance(context)) 131072 else 65536)
            }
            if ((changedFlags and 0x180000) == 0) {
                i3 = i3 or (if (composer.changed(pagerState)) 1048576 else 524288)
            }
            if ((changedFlags and 0xc00000) == 0) {
                i3 = i3 or (if (composer.changedInstance(mediaViewModel)) 8388608 else 4194304)
            }
            if ((changedFlags and 0x6000000) == 0) {
                i3 = i3 or (if (composer.changed(mainClass)) 67108864 else 33554432)
            }
            if ((changedFlags and 0x30000000) == 0) {
                i3 = i3 or (if (composer.changedInstance(imageLoader)) 536870912 else 268435456)
            }
            val i4 = if ((changedFlags1 and 6) == 0) {
                changedFlags1 or (if (composer.changedInstance(onPreview)) 4 else 2)
            } else {
                changedFlags1
            }
            // Skipping needs every slot but darkMode's unchanged in the first word and onPreview's
            // marker 2 in the second.
            if ((0x12492093 and i3) == 306782354 && (i4 and 3) == 2 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                j0_2.e(
                    onDismissRequest, null,
                    ComposableLambdas.create(
                        1451038422,
                        LandscapeAppPreviewContent(
                            screenRatio, colors, items, pagerState, context, mediaViewModel, mainClass, imageLoader,
                            onPreview
                        ),
                        composer
                    ),
                    composer,
                    (i3 and 14) or 0x180, 2
                )
            }
            val scopeUpdater = composer.endRestartGroup()
            if (scopeUpdater != null) {
                scopeUpdater.updateBlock = AppPagerRestart(
                    onDismissRequest, screenRatio, colors, darkMode, items, context, pagerState, mediaViewModel,
                    mainClass, imageLoader, onPreview, changedFlags, changedFlags1, 1
                )
            }
        }

        // Portrait app dialog: it compares every argument including darkMode and wraps
        // AppPreviewContent; its AppPagerRestart ends with 0 where the landscape version passes 1.
        @JvmStatic
        fun appPagerDialog(
            onDismissRequest: () -> Unit,
            screenRatio: Float,
            colors: AppColors,
            darkMode: Boolean,
            items: List<*>?,
            context: Context,
            pagerState: PageState,
            mediaViewModel: MediaViewModel,
            mainClass: WritableState,
            imageLoader: PreviewImageLoader,
            onPreview: (Any?) -> Unit,
            composer: ComposeContext,
            changedFlags: Int,
            changedFlags1: Int
        ) {
            val composer = composer as ComposeContextImpl
            composer.startRestartGroup(313377745)
            var i3 = if ((changedFlags and 6) == 0) {
                (if (composer.changedInstance(onDismissRequest)) 4 else 2) or changedFlags
            } else {
                changedFlags
            }
            if ((changedFlags and 0x30) == 0) {
                i3 = i3 or (if (composer.changedFloat(screenRatio)) 32 else 16)
            }
            if ((changedFlags and 0x180) == 0) {
                i3 = i3 or (if (composer.changed(colors)) 256 else 128)
            }
            if ((changedFlags and 0xc00) == 0) {
                i3 = i3 or (if (composer.changedBoolean(darkMode)) 2048 else 1024)
            }
            if ((changedFlags and 0x6000) == 0) {
                i3 = i3 or (if (composer.changedInstance(items)) 16384 else 8192)
            }
            if ((changedFlags and 0x30000) == 0) {
                i3 = i3 or (if (composer.changedInstance(context)) 131072 else 65536)
            }
            if ((changedFlags and 0x180000) == 0) {
                i3 = i3 or (if (composer.changed(pagerState)) 1048576 else 524288)
            }
            if ((changedFlags and 0xc00000) == 0) {
                i3 = i3 or (if (composer.changedInstance(mediaViewModel)) 8388608 else 4194304)
            }
            if ((changedFlags and 0x6000000) == 0) {
                i3 = i3 or (if (composer.changed(mainClass)) 67108864 else 33554432)
            }
            if ((changedFlags and 0x30000000) == 0) {
                i3 = i3 or (if (composer.changedInstance(imageLoader)) 536870912 else 268435456)
            }
            val i4 = if ((changedFlags1 and 6) == 0) {
                changedFlags1 or (if (composer.changedInstance(onPreview)) 4 else 2)
            } else {
                changedFlags1
            }
            if ((i3 and 0x12492493) == 306783378 && (i4 and 3) == 2 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                j0_2.e(
                    onDismissRequest, null,
                    ComposableLambdas.create(
                        -507829414,
                        AppPreviewContent(
                            screenRatio, colors, darkMode, items, pagerState, context, mediaViewModel, mainClass,
                            imageLoader, onPreview
                        ),
                        composer
                    ),
                    composer,
                    (i3 and 14) or 0x180, 2
                )
            }
            val scopeUpdater = composer.endRestartGroup()
            if (scopeUpdater != null) {
                scopeUpdater.updateBlock = AppPagerRestart(
                    onDismissRequest, screenRatio, colors, darkMode, items, context, pagerState, mediaViewModel,
                    mainClass, imageLoader, onPreview, changedFlags, changedFlags1, 0
                )
            }
        }

        // Composes Overlays.draggable with the given offsets, flags, settings, modifier and
        // content. Slot 0 compares the constant 0 rather than a parameter, and slot 9 is fixed by
        // 0x6000000. When the body runs, the modifier parameter is replaced by
        // ModifierRoot.INSTANCE; the passed one is kept only on the skip path, and that choice is
        // what OverlayRestart stores.
        @JvmStatic
        fun draggableOverlay(
            offsetX: Float,
            offsetY: Float,
            visible: Boolean,
            dragging: Boolean,
            settings: OverlaySettings,
            draggableModifier: UiModifier,
            content: ContentLambda,
            modifier: ModifierRoot,
            composer: ComposeContext,
            changedFlags: Int
        ) {
            val composer = composer as ComposeContextImpl
            composer.startRestartGroup(1048932922)
            val i1 = changedFlags or (if (composer.changedInt(0)) 4 else 2) or
                    (if (composer.changedFloat(offsetX)) 32 else 16) or
                    (if (composer.changedFloat(offsetY)) 256 else 128) or
                    (if (composer.changedBoolean(visible)) 2048 else 1024) or
                    (if (composer.changedBoolean(dragging)) 16384 else 8192) or
                    (if (composer.changed(settings)) 131072 else 65536) or
                    (if (composer.changed(draggableModifier)) 1048576 else 524288) or
                    (if (composer.changedInstance(content)) 8388608 else 4194304) or 0x6000000
            val resolvedModifier: ModifierRoot
            // 38347922 is the unchanged marker 2 in each of slots 0 to 8, so any change in
            // offsets, flags, settings, draggableModifier or content forces the body to run.
            if ((0x2492493 and i1) == 38347922 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                resolvedModifier = modifier
            } else {
                resolvedModifier = ModifierRoot.INSTANCE
                composer.startReplaceGroup(-1292763068)
                // Shifting right by 3 drops the constant slot 0, so offsetX lands in the callee's
                // slot 0; masking with 0x1fffffe clears bit 0 and keeps the next 24 bits.
                Overlays.draggable(
                    offsetX, offsetY, visible, dragging, settings, draggableModifier, content, resolvedModifier,
                    composer, (i1 shr 3) and 0x1fffffe
                )
                composer.end(false)
            }
            val scopeUpdater = composer.endRestartGroup()
            if (scopeUpdater != null) {
                scopeUpdater.updateBlock = OverlayRestart(
                    offsetX, offsetY, visible, dragging, settings, draggableModifier, content, resolvedModifier,
                    changedFlags
                )
            }
        }

        // Reads the marker int written by writeTypedObject: any nonzero value means an object
        // follows and is built by creator; 0 yields null without reading further.
        @JvmStatic
        fun readTypedObject(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel)
            }
            return null
        }

        // Writes 1 and then the object's own fields, or only 0 for null, so readTypedObject can
        // tell the two apart; flags go straight to writeToParcel.
        @JvmStatic
        fun writeTypedObject(parcel: Parcel, parcelable: Parcelable?, flags: Int) {
            if (parcelable != null) {
                parcel.writeInt(1)
                parcelable.writeToParcel(parcel, flags)
                return
            }
            parcel.writeInt(0)
        }

        // Toggles item in the list held by state and assigns a new list, so the state receives a
        // new object rather than a mutated one. One empty-string entry is dropped first. Example:
        // [PHOTO] with item AUDIO becomes [PHOTO, AUDIO]; [PHOTO] with item PHOTO would become
        // empty, so PHOTO is put back and a short toast is shown.
        @JvmStatic
        fun toggleSelection(state: WritableState, context: Context, item: String) {
            val list = (state.value as Collection<String>).toMutableList()
            if (list.contains("")) {
                list.remove("")
            }
            if (list.contains(item)) {
                list.remove(item)
            } else {
                list.add(item)
            }
            // At least one entry always stays selected
            if (list.size == 0) {
                list.add(item)
                Toast.makeText(context, context.getString(2131886633), Toast.LENGTH_SHORT).show()
            }
            state.value = list
        }

        // Casts the state's current value; null passes through, while a value of another type
        // throws ClassCastException.
        @JvmStatic
        fun currentItem(state: ReadableState): StorageItem? {
            return state.value as StorageItem?
        }

        @JvmStatic
        fun currentList(state: ReadableState): List<*>? {
            return state.value as List<*>?
        }

        // Launches SecondaryStorageDataActivity through dataLauncher only when UiUtils reports
        // both read and write access, passing the file type's ordinal under
        // SecondaryStorageFileType; reordering SecondaryFileType's constants changes the number
        // the activity receives. Without both, PermissionActivity is launched through
        // permissionLauncher instead.
        @JvmStatic
        fun openSecondaryStorage(
            context: Context,
            dataLauncher: ResultLauncher,
            permissionLauncher: ResultLauncher,
            fileType: SecondaryFileType
        ) {
            if (UiUtils.hasReadAccess(context) && UiUtils.hasWriteAccess(context)) {
                val intent = Intent(context, SecondaryStorageDataActivity::class.java)
                    .putExtra("SecondaryStorageFileType", fileType.ordinal)
                dataLauncher.launch(intent)
                return
            }
            permissionLauncher.launch(Intent(context, PermissionActivity::class.java))
        }

        // Maps a Java protocol name to TlsProtocol. Names are matched exactly and
        // case-sensitively, so anything else, TLSv1.0 spelled that way included, throws
        // IllegalArgumentException.
        @JvmStatic
        fun tlsVersionForJavaName(javaName: String): TlsProtocol {
            return when (javaName) {
                "TLSv1.3" -> TlsProtocol.TLS_1_3
                "TLSv1.2" -> TlsProtocol.TLS_1_2
                "TLSv1.1" -> TlsProtocol.TLS_1_1
                "TLSv1" -> TlsProtocol.TLS_1_0
                "SSLv3" -> TlsProtocol.SSL_3_0
                else -> throw IllegalArgumentException("Unexpected TLS version: $javaName")
            }
        }
    }
}
