/*
 * Routes a two-argument call to one of eleven behaviours chosen by the kind stored at
 * construction, casting the payload to the type that behaviour expects. Kinds 0 to 8 pass the
 * payload and the first argument, cast to W.k_2, to one call each and return Unit, ignoring the
 * second argument. Kind 9 and every other kind treat the arguments as a text and a start index and
 * search it for the payload's strings or chars. They return a Pair of match index and match
 * length, or null.
 */
package app.ui

import android.app.Activity
import android.content.Context
import app.cache.ui.CacheComposables
import app.cache.ui.CoroutineUtils
import app.dialog.ComposeUiKt
import app.prefs.CacheType
import app.prefs.FileCategory
import app.prefs.ScanConfig
import app.support.UiHelper
import app.ui.helpers.UiHelpers
import com.google.android.gms.ads.nativead.NativeAd
import ads.SmallBigNativeAdScreens

/**
 * A payload of the wrong type for its kind fails with ClassCastException only when invoke runs,
 * not at construction.
 */
class DispatchFunction private constructor(private val kind: Int, private val payload: Any) :
    (Any?, Any?) -> Any? {

    /**
     * The first Int is discarded; only kind and payload are kept.
     */
    constructor(unused: Int, kind: Int, payload: Any) : this(kind, payload)

    /**
     * Same as the primary constructor with the two arguments swapped.
     */
    constructor(payload: Any, kind: Int) : this(kind, payload)

    override fun invoke(o1: Any?, o2: Any?): Any? {
        return when (kind) {
            0 -> {
                UiHelpers.RecycleBinContent(payload as ScanConfig, o1 as W.k_2, W.b_2.s(1))
                Unit
            }
            1 -> {
                FileListContent.FileListScreen(payload as FileCategory, o1 as W.k_2, W.b_2.s(1))
                Unit
            }
            2 -> {
                CacheComposables.CacheMainScreen(payload as CacheType, o1 as W.k_2, W.b_2.s(1))
                Unit
            }
            3 -> {
                UiHelper.showAdPlaceholder(payload as i0.m_2, o1 as W.k_2, W.b_2.s(1))
                Unit
            }
            4 -> {
                SmallBigNativeAdScreens.renderSmallNativeAd(payload as NativeAd, o1 as W.k_2, W.b_2.s(1))
                Unit
            }
            5 -> {
                CoroutineUtils.renderActivity(payload as Activity, o1 as W.k_2, W.b_2.s(1))
                Unit
            }
            6 -> {
                CacheComposables.CacheOptionsPicker(payload as Context, o1 as W.k_2, W.b_2.s(1))
                Unit
            }
            7 -> {
                // Kind 7 is the only one of these branches that passes 7 rather than 1 to W.b_2.s.
                ComposeUiKt.WrapWithLayout(payload as e0.c_2, o1 as W.k_2, W.b_2.s(7))
                Unit
            }
            8 -> {
                ComposeUiKt.IconSpinner(payload as v0.g_2, o1 as W.k_2, W.b_2.s(1))
                Unit
            }
            9 -> {
                // Finds the first of the given strings at or after the start index
                val charSequence = o1 as CharSequence
                var startIndex = o2 as Int
                val strings = payload as List<String>
                val match: Pair<Int, String>? = when {
                    // With exactly one string, the search is handed to u4.e_2.H with the start
                    // index as given, without the clamping to zero done below.
                    strings.size == 1 -> {
                        val delimiter = strings.single() as String
                        val index = u4.e_2.H(charSequence, delimiter, startIndex, 4)
                        if (index >= 0) Pair(index, delimiter) else null
                    }
                    else -> {
                        // A negative start is clamped, so a start of -3 on a five-char text scans
                        // positions 0 through 5; the range includes the text length itself.
                        if (startIndex < 0) startIndex = 0
                        val indices = IntRange(startIndex, charSequence.length)
                        if (charSequence is String) {
                            var foundResult: Pair<Int, String>? = null
                            var searchIndex = indices.first
                            val searchStep = indices.step
                            // IntRange has step 1, so this guard only skips the scan when the
                            // start lies beyond the text length; for example, start 7 on a
                            // five-char text gives null.
                            if ((searchStep > 0 && searchIndex <= indices.last) || (searchStep < 0 && indices.last <= searchIndex)) {
                                while (true) {
                                    var foundString: String? = null
                                    // At each position the candidates are tried in list order and
                                    // the first one the helper accepts wins, so list order decides
                                    // between candidates accepted at the same position.
                                    val iterator = strings.iterator()
                                    while (iterator.hasNext()) {
                                        val candidate = iterator.next()
                                        if (u4.l.u(0, searchIndex, candidate.length, candidate, charSequence as String, false)) {
                                            foundString = candidate
                                            break
                                        }
                                    }
                                    if (foundString != null) {
                                        foundResult = Pair(searchIndex, foundString)
                                        break
                                    }
                                    // The scan stops at the first accepting position, or after
                                    // testing the last position in the range.
                                    if (searchIndex == indices.last) break
                                    searchIndex += searchStep
                                }
                            }
                            foundResult
                        } else {
                            var foundResult: Pair<Int, String>? = null
                            var searchIndex = indices.first
                            val searchStep = indices.step
                            if ((searchStep > 0 && searchIndex <= indices.last) || (searchStep < 0 && indices.last <= searchIndex)) {
                                while (true) {
                                    var foundString: String? = null
                                    val iterator = strings.iterator()
                                    while (iterator.hasNext()) {
                                        val candidate = iterator.next()
                                        if (u4.e_2.L(candidate, 0, charSequence, searchIndex, candidate.length, false)) {
                                            foundString = candidate
                                            break
                                        }
                                    }
                                    if (foundString != null) {
                                        foundResult = Pair(searchIndex, foundString)
                                        break
                                    }
                                    if (searchIndex == indices.last) break
                                    searchIndex += searchStep
                                }
                            }
                            foundResult
                        }
                    }
                }
                // Only the length of the matched string is returned, so a three-char candidate
                // matched at position 4 yields Pair(4, 3).
                match?.let { Pair(it.first, (it.second as String).length) }
            }
            else -> {
                // Finds the first of the given chars at or after the start index
                val charSequence = o1 as CharSequence
                val startIndex = o2 as Int
                val charArray = payload as CharArray
                val index = u4.e_2.I(charSequence, charArray, startIndex, false)
                // A char hit always reports length 1; a negative index from the helper becomes
                // null.
                if (index < 0) null else Pair(index, 1)
            }
        }
    }
}
