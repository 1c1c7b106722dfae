/*
 * Builds the content of one page for a pager, chosen by page index. Each call first keeps a
 * GraphicsScaleBlock tied to pagerState and the index, then uses it to wrap a node. Inside that
 * node it draws either a preview requested from the item's path through imageLoader, or an icon
 * with the item's name. caseIndex selects one of four nearly identical bodies. Cases 0 and 1 read
 * FileItem entries and test their type; case 2 and every other value read AllFileDetailsData
 * entries and always request a preview. Every field is set once in the constructor and only read
 * afterwards.
 */
package app.ui2

import android.content.Context
import app.prefs.FileType
import app.storage.model.AllFileDetailsData
import app.storage.model.FileItem
import app.ui.FileListContent

/**
 * All six properties are fixed at construction, and invoke only reads them. The mediaItems element
 * type must match caseIndex: FileItem for 0 and 1, AllFileDetailsData for any other value. invoke
 * is the only member implementing l4.g_2, whose five type arguments are all Any?.
 */
class MediaPagerContent(
    val pagerState: J.d_2,
    val context: Context,
    val mediaItems: List<Any?>,
    val imageLoader: S2.k_2,
    val itemPadding: Float,
    val caseIndex: Int,
) : l4.g_2<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Takes the same values with context and mediaItems swapped and passes them unchanged to the
     * primary constructor, so both argument orders build identical objects.
     */
    constructor(
        pagerState: J.d_2,
        mediaItems: List<Any?>,
        context: Context,
        imageLoader: S2.k_2,
        itemPadding: Float,
        caseIndex: Int,
    ) : this(pagerState, context, mediaItems, imageLoader, itemPadding, caseIndex)

    /**
     * All four arguments arrive untyped and are cast inside each branch, so a wrong argument type
     * fails at the cast. The branch number is also passed as the last GraphicsScaleBlock argument:
     * caseIndex 0, 1 and 2 pass themselves, and any other value passes 3. For example, caseIndex 7
     * passes 3.
     */
    override fun invoke(scope: Any?, page: Any?, composer: Any?, changed: Any?): Any? = when (this.caseIndex) {
        // Cases 0 and 1 differ only in the integer keys given to W and in the GraphicsScaleBlock
        // argument. A change to one must be copied into the other.
        0 -> {
            scope as J.y_2
            // page must be a Number, and toInt drops any fraction, so 2.9 becomes 2. The result
            // must lie in 0 until mediaItems.size, or the later items[index] throws
            // IndexOutOfBoundsException.
            val index = (page as Number).toInt()
            val currentComposer = composer as W.k_2
            val changedFlags = (changed as Number).toInt()
            val modifierCompanion = i0.m_2.a
            val modifier = androidx.compose.foundation.layout.a_2.d(modifierCompanion, 1.0f, true)
            val composerImpl = currentComposer as W.n_2
            // Each W(key) in this method is matched by a later p(false), and a0 is matched by the
            // final p(true). Adding or removing a step has to keep these pairs balanced.
            composerImpl.W(-1633490746)
            val state = pagerState
            val stateChanged = composerImpl.g(state)
            // The remembered layer block is rebuilt when the page index or the pager state changes
            val invalid = (((changedFlags and 0x70) xor 0x30) > 32 && composerImpl.e(index) || (changedFlags and 0x30) == 32) or stateChanged
            // A new GraphicsScaleBlock is created and handed to h0 only when invalid is true or L
            // returned W.j_2.a. Otherwise the block stored earlier is reused.
            var rememberedBlock = composerImpl.L()
            if (invalid || rememberedBlock === W.j_2.a) {
                rememberedBlock = GraphicsScaleBlock(state, index, 0)
                composerImpl.h0(rememberedBlock)
            }
            @Suppress("UNCHECKED_CAST")
            val layerBlock = rememberedBlock as l4.c_2<Any?, X3.o_2>
            composerImpl.p(false)
            val layeredModifier = androidx.compose.ui.graphics.a_2.a(modifier, layerBlock)
            val measurePolicy = E.q_2.d(i0.c_2.c, false)
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.m()
            val materializedModifier = i0.a_2.c(composerImpl, layeredModifier)
            val nodeFactory = H0.j_2.b
            composerImpl.a0()
            // Exactly one of l(nodeFactory) and k0 runs, chosen by O. The same O flag also forces
            // the k_2.l call below.
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.k0()
            }
            // measurePolicy, localMap and, after the key-hash step, materializedModifier are each
            // passed with their own H0.j_2 member. Each value has to stay with its member.
            W.b_2.q(composerImpl, measurePolicy, H0.j_2.f)
            W.b_2.q(composerImpl, localMap, H0.j_2.e)
            val setCompositeKeyHash = H0.j_2.g
            // k_2.l runs when O is set or when the value read by L differs from compositeKeyHash.
            // When neither holds, the call is skipped.
            if (composerImpl.O || composerImpl.L() != compositeKeyHash) {
                kotlin.jvm.internal.k_2.l(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            W.b_2.q(composerImpl, materializedModifier, H0.j_2.d)
            composerImpl.W(-155982598)
            val items = mediaItems
            // A null element or an element that is not a FileItem makes this cast throw. The type
            // is read again from items[index] at each use instead of being cached.
            val kind = (items[index] as FileItem).type
            val imageType = FileType.IMAGE
            val videoType = FileType.VIDEO
            val ctx = this.context
            // Only images and videos get a preview painter
            val imageLoaderForPager: T2.l?
            if (kind != imageType && (items[index] as FileItem).type != videoType) {
                imageLoaderForPager = null
            } else {
                // The item's path is stored in field c before the chained calls run. a() then
                // finishes the builder, and its result goes with imageLoader to T2.n_2.a.
                val requestBuilder = d3.h_2(ctx)
                requestBuilder.c = (items[index] as FileItem).path
                O2.f_2.O(requestBuilder)
                requestBuilder.b()
                requestBuilder.e(512)
                requestBuilder.c(2131230934)
                imageLoaderForPager = T2.n_2.a(
                    requestBuilder.a(),
                    imageLoader,
                    null,
                    null,
                    0,
                    composerImpl,
                    124,
                )
            }
            // Closes the W(-155982598) group opened before the type test, whichever way the test
            // went.
            composerImpl.p(false)
            val currentKind = (items[index] as FileItem).type
            val padding = itemPadding
            // The null test overlaps the type test, because the painter is null for every type
            // other than IMAGE and VIDEO. On its own it would also send an image or video here if
            // T2.n_2.a gave null.
            if (currentKind != imageType && (items[index] as FileItem).type != videoType || imageLoaderForPager == null) {
                // Fall back to an icon for the file type
                composerImpl.W(-538766354)
                val fileType = (items[index] as FileItem).type
                val filePath = (items[index] as FileItem).path
                val fileUri = (items[index] as FileItem).uri
                // The icon comes from FileListContent.getFileIconRes for this item's type and
                // path, resolved through a.a_2.P with the composer. The tint is looked up the same
                // way through L1.a_2.u.
                val icon = a.a_2.P(FileListContent.getFileIconRes(ctx, fileType, filePath), composerImpl)
                val name = (items[index] as FileItem).name
                val tint = L1.a_2.u(2131099760, composerImpl)
                val fileModifier = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f)
                // itemPadding feeds two M.e_2.b calls: one shape for g3.h_2.d and one for
                // i4.a_2.d. Changing itemPadding therefore alters both layers together.
                val shape = M.e_2.b(padding)
                // The item's name is passed along with the icon, and the modifier chain is built
                // exactly like the preview branch's chain, so both branches get the same wrapping.
                S.l0_2.b(
                    icon,
                    name,
                    i4.a_2.d(
                        g3.h_2.d(
                            fileModifier,
                            1,
                            p0.p_2.e, shape
                        ), M.e_2.b(padding)
                    ),
                    tint,
                    composerImpl,
                    0,
                    0,
                )
                composerImpl.p(false)
            } else {
                // Here the painter is non-null and the type is IMAGE or VIDEO. This group closes
                // with its own p(false) before the outer p(true).
                composerImpl.W(-539538223)
                val name = (items[index] as FileItem).name
                val contentScale = F0.i_2.a
                val fileModifier = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f)
                val shape = M.e_2.b(padding)
                // Receives the painter from T2.n_2.a, the item's name, the shared modifier chain
                // and contentScale F0.i_2.a. The remaining literals are passed through as given.
                j0.l.b(
                    imageLoaderForPager,
                    name,
                    i4.a_2.d(
                        g3.h_2.d(
                            fileModifier,
                            1,
                            p0.p_2.e,
                            shape
                        ), M.e_2.b(padding)
                    ),
                    null,
                    contentScale,
                    0.0f,
                    composerImpl,
                    24576,
                    104,
                )
                composerImpl.p(false)
            }
            // Closes the node begun at a0. It must come after the inner branch group has been
            // closed.
            composerImpl.p(true)
            // Every branch ends with X3.o_2.a, which becomes invoke's result.
            X3.o_2.a
        }
        // Mirrors case 0. Only the W keys and the GraphicsScaleBlock argument, 1, differ.
        1 -> {
            scope as J.y_2
            val index = (page as Number).toInt()
            val currentComposer = composer as W.k_2
            val changedFlags = (changed as Number).toInt()
            val modifierCompanion = i0.m_2.a
            val modifier = androidx.compose.foundation.layout.a_2.d(modifierCompanion, 1.0f, true)
            val composerImpl = currentComposer as W.n_2
            composerImpl.W(-1633490746)
            val state = pagerState
            val stateChanged = composerImpl.g(state)
            // Worked flags: with changedFlags 0x20, (0x20 xor 0x30) is 16, not above 32, but (0x20
            // and 0x30) equals 32, so invalid is true without calling e. With 0x30, both tests
            // fail and invalid equals stateChanged. With 0, (0 xor 0x30) is 48, so e(index)
            // decides.
            val invalid = (((changedFlags and 0x70) xor 0x30) > 32 && composerImpl.e(index) || (changedFlags and 0x30) == 32) or stateChanged
            var rememberedBlock = composerImpl.L()
            if (invalid || rememberedBlock === W.j_2.a) {
                // Passes 1 so the block matches this branch's caseIndex.
                rememberedBlock = GraphicsScaleBlock(state, index, 1)
                composerImpl.h0(rememberedBlock)
            }
            @Suppress("UNCHECKED_CAST")
            val layerBlock = rememberedBlock as l4.c_2<Any?, X3.o_2>
            composerImpl.p(false)
            val layeredModifier = androidx.compose.ui.graphics.a_2.a(modifier, layerBlock)
            val measurePolicy = E.q_2.d(i0.c_2.c, false)
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.m()
            val materializedModifier = i0.a_2.c(composerImpl, layeredModifier)
            val nodeFactory = H0.j_2.b
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.k0()
            }
            W.b_2.q(composerImpl, measurePolicy, H0.j_2.f)
            W.b_2.q(composerImpl, localMap, H0.j_2.e)
            val setCompositeKeyHash = H0.j_2.g
            if (composerImpl.O || composerImpl.L() != compositeKeyHash) {
                kotlin.jvm.internal.k_2.l(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            W.b_2.q(composerImpl, materializedModifier, H0.j_2.d)
            // Uses a different key from case 0's -155982598, while the content that follows is the
            // same.
            composerImpl.W(-1135112618)
            val items = mediaItems
            val kind = (items[index] as FileItem).type
            val imageType = FileType.IMAGE
            val videoType = FileType.VIDEO
            val ctx = this.context
            val imageLoadedLambda: T2.l?
            if (kind != imageType && (items[index] as FileItem).type != videoType) {
                imageLoadedLambda = null
            } else {
                val requestBuilder = d3.h_2(ctx)
                requestBuilder.c = (items[index] as FileItem).path
                O2.f_2.O(requestBuilder)
                requestBuilder.b()
                requestBuilder.e(512)
                requestBuilder.c(2131230934)
                imageLoadedLambda = T2.n_2.a(
                    requestBuilder.a(),
                    imageLoader,
                    null,
                    null,
                    0,
                    composerImpl,
                    124,
                )
            }
            composerImpl.p(false)
            val currentKind = (items[index] as FileItem).type
            val padding = itemPadding
            // The icon is used when the type is neither IMAGE nor VIDEO, or when imageLoadedLambda
            // is null.
            if (currentKind != imageType && (items[index] as FileItem).type != videoType || imageLoadedLambda == null) {
                composerImpl.W(-826909807)
                val fileType = (items[index] as FileItem).type
                val filePath = (items[index] as FileItem).path
                val fileUri = (items[index] as FileItem).uri
                val icon = a.a_2.P(FileListContent.getFileIconRes(ctx, fileType, filePath), composerImpl)
                val name = (items[index] as FileItem).name
                val tint = L1.a_2.u(2131099760, composerImpl)
                val originalModifier = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f)
                val shape = M.e_2.b(padding)
                S.l0_2.b(
                    icon,
                    name,
                    i4.a_2.d(
                        g3.h_2.d(
                            originalModifier,
                            1,
                            p0.p_2.e,
                            shape
                        ), M.e_2.b(padding)
                    ),
                    tint,
                    composerImpl,
                    0,
                    0,
                )
                composerImpl.p(false)
            } else {
                composerImpl.W(-827719403)
                val name = (items[index] as FileItem).name
                val contentScale = F0.i_2.a
                val originalModifier = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f)
                val shape = M.e_2.b(padding)
                j0.l.b(
                    imageLoadedLambda,
                    name,
                    i4.a_2.d(
                        g3.h_2.d(
                            originalModifier,
                            1,
                            p0.p_2.e,
                            shape
                        ), M.e_2.b(padding)
                    ),
                    null,
                    contentScale,
                    0.0f,
                    composerImpl,
                    24576,
                    104,
                )
                composerImpl.p(false)
            }
            composerImpl.p(true)
            X3.o_2.a
        }
        // There is no type test here. Every AllFileDetailsData entry gets a preview request and
        // there is no icon fallback, so the only groups are W(-1633490746)/p(false) and
        // a0/p(true).
        2 -> {
            scope as J.y_2
            val index = (page as Number).toInt()
            val currentComposer = composer as W.k_2
            val changedFlags = (changed as Number).toInt()
            val modifierCompanion = i0.m_2.a
            val modifier = androidx.compose.foundation.layout.a_2.d(modifierCompanion, 1.0f, true)
            val composerImpl = currentComposer as W.n_2
            composerImpl.W(-1633490746)
            val state = pagerState
            val stateChanged = composerImpl.g(state)
            val invalid = (((changedFlags and 0x70) xor 0x30) > 32 && composerImpl.e(index) || (changedFlags and 0x30) == 32) or stateChanged
            var rememberedBlock = composerImpl.L()
            if (invalid || rememberedBlock === W.j_2.a) {
                rememberedBlock = GraphicsScaleBlock(state, index, 2)
                composerImpl.h0(rememberedBlock)
            }
            @Suppress("UNCHECKED_CAST")
            val layerBlock = rememberedBlock as l4.c_2<Any?, X3.o_2>
            composerImpl.p(false)
            val layeredModifier = androidx.compose.ui.graphics.a_2.a(modifier, layerBlock)
            val measurePolicy = E.q_2.d(i0.c_2.c, false)
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.m()
            val materializedModifier = i0.a_2.c(composerImpl, layeredModifier)
            val nodeFactory = H0.j_2.b
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.k0()
            }
            W.b_2.q(composerImpl, measurePolicy, H0.j_2.f)
            W.b_2.q(composerImpl, localMap, H0.j_2.e)
            val setCompositeKeyHash = H0.j_2.g
            if (composerImpl.O || composerImpl.L() != compositeKeyHash) {
                kotlin.jvm.internal.k_2.l(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            W.b_2.q(composerImpl, materializedModifier, H0.j_2.d)
            // Builds the same request as cases 0 and 1, but unconditionally, after the node has
            // been set up.
            val requestBuilder = d3.h_2(this.context)
            val items = mediaItems
            // The list must hold AllFileDetailsData here; a FileItem or null element makes this
            // cast throw.
            requestBuilder.c = (items[index] as AllFileDetailsData).path
            O2.f_2.O(requestBuilder)
            requestBuilder.b()
            requestBuilder.e(512)
            requestBuilder.c(2131230934)
            // The result goes straight to j0.l.b with no null check, unlike the FileItem branches.
            val imageLoaderForPager = T2.n_2.a(
                requestBuilder.a(),
                imageLoader,
                null,
                null,
                0,
                composerImpl,
                124
            )
            // The name comes from the same AllFileDetailsData entry whose path was requested.
            val name = (items[index] as AllFileDetailsData).name
            val contentScale = F0.i_2.a
            val fillModifier = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f)
            val padding = itemPadding
            val shape = M.e_2.b(padding)
            // Uses the same modifier chain as the preview branch of cases 0 and 1, so the pages
            // match visually across modes.
            j0.l.b(
                imageLoaderForPager,
                name,
                i4.a_2.d(
                    g3.h_2.d(fillModifier, 1, p0.p_2.e, shape),
                    M.e_2.b(padding)
                ),
                null,
                contentScale,
                0.0f,
                composerImpl,
                24576,
                104
            )
            // Closes the node opened at a0. No inner group is open at this point.
            composerImpl.p(true)
            X3.o_2.a
        }
        else -> {
            // Handles caseIndex 3 and every other value not matched above, including negatives.
            // The body is identical to case 2 except for the GraphicsScaleBlock argument.
            scope as J.y_2
            val index = (page as Number).toInt()
            val currentComposer = composer as W.k_2
            val changedFlags = (changed as Number).toInt()
            val modifierCompanion = i0.m_2.a
            val modifier = androidx.compose.foundation.layout.a_2.d(modifierCompanion, 1.0f, true)
            val composerImpl = currentComposer as W.n_2
            composerImpl.W(-1633490746)
            val state = pagerState
            val stateChanged = composerImpl.g(state)
            val invalid = (((changedFlags and 0x70) xor 0x30) > 32 && composerImpl.e(index) || (changedFlags and 0x30) == 32) or stateChanged
            var rememberedBlock = composerImpl.L()
            if (invalid || rememberedBlock === W.j_2.a) {
                // Always passes 3 here, so caseIndex 3, -1 and 9 all build the same block.
                rememberedBlock = GraphicsScaleBlock(state, index, 3)
                composerImpl.h0(rememberedBlock)
            }
            @Suppress("UNCHECKED_CAST")
            val layerBlock = rememberedBlock as l4.c_2<Any?, X3.o_2>
            composerImpl.p(false)
            val layeredModifier = androidx.compose.ui.graphics.a_2.a(modifier, layerBlock)
            val measurePolicy = E.q_2.d(i0.c_2.c, false)
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.m()
            val materializedModifier = i0.a_2.c(composerImpl, layeredModifier)
            val nodeFactory = H0.j_2.b
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.k0()
            }
            W.b_2.q(composerImpl, measurePolicy, H0.j_2.f)
            W.b_2.q(composerImpl, localMap, H0.j_2.e)
            val setCompositeKeyHash = H0.j_2.g
            if (composerImpl.O || composerImpl.L() != compositeKeyHash) {
                kotlin.jvm.internal.k_2.l(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            W.b_2.q(composerImpl, materializedModifier, H0.j_2.d)
            val requestBuilder = d3.h_2(this.context)
            val items = mediaItems
            // A null element or an element that is not AllFileDetailsData makes this cast throw
            // before any request is made.
            requestBuilder.c = (items[index] as AllFileDetailsData).path
            O2.f_2.O(requestBuilder)
            requestBuilder.b()
            requestBuilder.e(512)
            requestBuilder.c(2131230934)
            // As in case 2, the value is used without a null check.
            val imageLoaderForPager = T2.n_2.a(
                requestBuilder.a(),
                imageLoader,
                null,
                null,
                0,
                composerImpl,
                124
            )
            val name = (items[index] as AllFileDetailsData).name
            val contentScale = F0.i_2.a
            val fillModifier = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f)
            val padding = itemPadding
            val shape = M.e_2.b(padding)
            // The item's name and the padding-derived modifier chain are passed exactly as in case
            // 2.
            j0.l.b(
                imageLoaderForPager,
                name,
                i4.a_2.d(
                    g3.h_2.d(fillModifier, 1, p0.p_2.e, shape),
                    M.e_2.b(padding)
                ),
                null,
                contentScale,
                0.0f,
                composerImpl,
                24576,
                104
            )
            // Closes the node begun at a0, balancing the single W(-1633490746)/p(false) pair
            // earlier in this branch.
            composerImpl.p(true)
            // Same result value as every other branch.
            X3.o_2.a
        }
    }
}
