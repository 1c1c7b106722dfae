/*
 * Builds one of two composable bodies behind a single three-argument function object, chosen by
 * the kind field that each constructor sets. Kind 0 draws a column holding a weighted list and a
 * bottom banner. The list's side padding depends on the window size, and its content lambda is
 * cached. The banner appears only while sortState holds false. Any other kind goes to drawSheet,
 * which draws a sort sheet: a title, option cards for SortType values, two choice rows for the
 * selected key, and a row with two buttons. The untyped fields hold different types per kind and
 * each path casts them back, so a field must only be read by the branch whose constructor filled
 * it.
 */
package app.ui2

import app.banner.BottomBanner
import app.host.ScreenHost
import app.prefs.SortType
import app.recycle.RecycleBinScreen
import theme.ThemeColors
import app.ui.ThemedButtonContent
import app.ui.ThemedContent
import app.ui.ToggleClickAction
import S.Q1_2
import S.q1_2
import S.s1_2
import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import kotlin.NoWhenBranchMatchedException

/**
 * Implements Function3 so a caller can invoke it like a lambda taking a receiver, a composer and
 * an int flag mask. Both paths end with Unit. All fields are read-only after construction, so one
 * instance always renders the same configuration.
 */
class ModalSheetContent3 : Function3<Any?, Any?, Any?, Any> {
    /**
     * 0 selects the body inside invoke, and any other value selects drawSheet. The constructors
     * only ever assign 0 or 1.
     */
    @JvmField val kind: Int
    /**
     * The color source for both paths. Kind 0 reads screenBackground. drawSheet reads
     * sheetBackground, textColor, accentColor and dividerColor. The same object is also handed to
     * ListContent, ThemedContent, SortSaveHolder and ThemedButtonContent.
     */
    @JvmField val model: ThemeColors
    /**
     * Holds a nullable V.b_2 for kind 0 and a Function0<Unit> for kind 1. drawSheet runs the
     * Function0 from the outlined button and also hands it to ConfirmSortAction.
     */
    @JvmField val items: Any?
    @JvmField val sheetState: Any?
    @JvmField val compact: Boolean
    /**
     * An Activity for kind 0, given to ListContent and BottomBanner.show. A ScreenHost for kind 1,
     * given to ConfirmSortAction.
     */
    @JvmField val host: Any?
    @JvmField val context: Context
    /**
     * Holds a List for kind 0, which becomes ListContent's data, and a Function1 for kind 1, which
     * ConfirmSortAction receives. The name fits only the second case.
     */
    @JvmField val onDismiss: Any?
    @JvmField val sortState: W.V_2<*>

    /**
     * Parameter types alone decide which constructor a call selects, and with it the kind. Passing
     * a nullable V.b_2, an H.d_2, an Activity and a List picks this one and the kind 0 body.
     */
    constructor(
        model: ThemeColors,
        items: V.b_2?,
        sheetState: H.d_2,
        compact: Boolean,
        host: Activity,
        context: Context,
        onDismiss: List<*>,
        sortState: W.V_2<*>
    ) {
        // Fixed at 0 so invoke takes the list-screen branch. The other fields keep the exact
        // parameter types of this constructor, and invoke casts back to those types later.
        kind = 0
        this.model = model
        this.items = items
        this.sheetState = sheetState
        this.compact = compact
        this.host = host
        this.context = context
        this.onDismiss = onDismiss
        this.sortState = sortState
    }

    /**
     * Choosing this constructor, with a Function0, an X3.h_2, a ScreenHost and a Function1, sends
     * every invoke call to drawSheet.
     */
    constructor(
        model: ThemeColors,
        compact: Boolean,
        sortState: W.V_2<*>,
        items: Function0<Unit>,
        sheetState: X3.h_2,
        host: ScreenHost,
        context: Context,
        onDismiss: Function1<Any?, Unit>
    ) {
        // Any non-zero kind routes to drawSheet, and 1 is the only non-zero value ever assigned.
        kind = 1
        this.model = model
        this.compact = compact
        this.sortState = sortState
        this.items = items
        this.sheetState = sheetState
        this.host = host
        this.context = context
        this.onDismiss = onDismiss
    }

    /**
     * Casts the three untyped arguments to the types each branch needs and reads the flags as an
     * Int. Arguments of other types make the casts throw ClassCastException before anything is
     * drawn. Kind 0 renders inline and returns Unit. Every other kind returns the Unit result of
     * drawSheet.
     */
    override operator fun invoke(receiver: Any?, composerArg: Any?, flags: Any?): Any {
        if (kind == 0) {
            val innerPadding = receiver as E.T_2
            val composer = composerArg as W.k_2
            // flags must be a Number. A null or any other type fails here, before any composer
            // call.
            val intValue = (flags as Number).toInt()
            // When bits 2 and 4 of the flags are both clear, one of them is filled in from
            // g(innerPadding): 4 if g returns true, 2 if false. Example: flags 0 with g false
            // gives 2, and flags 16 with g false gives 18. Flags that already carry bit 2 or 4 are
            // kept unchanged, and g is not called for them.
            val changed = if ((intValue and 6) == 0) intValue or (if ((composer as W.n_2).g(innerPadding)) 4 else 2) else intValue
            // Skipping needs bits 16 and 2 set and bit 1 clear. Example: 18 and 0x13 is 18, so B()
            // is consulted. But 4 and 0x13 is 0, so the body always runs. Only when B() is also
            // true does R() run and the method return before building anything.
            if ((changed and 0x13) == 18) {
                val skipping = composer as W.n_2
                if (skipping.B()) {
                    skipping.R()
                    return Unit
                }
            }
            // i0.m_2.a is the bare starting value that every modifier chain in this file is built
            // from.
            val modifier = i0.m_2.a
            // The chain applies c_2.c with 1.0, then a background of model.screenBackground with
            // p0.F_2.a, then the receiver's innerPadding. Each step wraps the result of the one
            // before it.
            val screenModifier = androidx.compose.foundation.layout.a_2.i(
                androidx.compose.foundation.a_2.c(androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), model.screenBackground, p0.F_2.a),
                innerPadding
            )
            // The column policy comes from E.j_2.c, i0.c_2.H and the int 54, and is computed
            // before the node is opened.
            val columnPolicy = E.x_2.a(E.j_2.c, i0.c_2.H, composer, 54)
            val composerImpl = composer as W.n_2
            // P and m() are read before a0(), so the hash and the locals reflect the state at the
            // moment this node is entered.
            val columnHash = composerImpl.P
            val columnLocals = composerImpl.m()
            val columnModifier = i0.a_2.c(composer, screenModifier)
            val columnFactory = H0.j_2.b
            composerImpl.a0()
            // When O is true, l(columnFactory) runs; otherwise k0() runs. Either way, the W.b_2.q
            // calls that follow set the policy, then the locals, then the modifier, in that fixed
            // order.
            if (composerImpl.O) {
                composerImpl.l(columnFactory)
            } else {
                composerImpl.k0()
            }
            W.b_2.q(composer, columnPolicy, H0.j_2.f)
            W.b_2.q(composer, columnLocals, H0.j_2.e)
            val columnHashSetter = H0.j_2.g
            // k_2.l runs only when O is true or when the value read through L() differs from
            // columnHash. An unchanged hash skips it.
            if (composerImpl.O || composerImpl.L() != columnHash) {
                kotlin.jvm.internal.k_2.l(columnHash, composerImpl, columnHash, columnHashSetter)
            }
            W.b_2.q(composer, columnModifier, H0.j_2.d)
            val fillModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
            // The weight is the literal 1.0, so this guard never reaches F.a_2.a. It would only
            // fire if the literal became zero or negative.
            if (!(1.0f > 0.0)) {
                F.a_2.a("invalid weight; must be greater than zero")
            }
            // The two arguments are the weight 1 and fill true, as Compose's LayoutWeightElement
            // takes them. The guard above checks the same weight value.
            val weightedModifier = fillModifier.c(LayoutWeightElement(1.0f, true))
            // A null here is allowed. It leaves widthClass null, and the side padding falls to 0.
            val windowSize = items as V.b_2?
            val widthClass: V.c_2?
            if (windowSize != null) {
                // Wraps windowSize.a in a V.c_2 so that its c property can be compared against 2
                // below.
                widthClass = V.c_2(windowSize.a)
            } else {
                widthClass = null
            }
            val widthClasses = V.c_2.d
            // Side padding only applies to one window width class with a non-zero height class
            val sidePadding: Float
            // Example: a V.c_2 whose c is 2 with windowSize.b equal to 3 gives 40. The same width
            // with b equal to 0 gives 0, and so does any other c or a null windowSize.
            // windowSize!! cannot throw, because widthClass is non-null only when windowSize was
            // non-null.
            if (widthClass != null && widthClass.c == 2) {
                val heightClass = windowSize!!.b
                val heightClasses = V.a_2.d
                if (heightClass != 0) {
                    sidePadding = 40f
                } else {
                    sidePadding = 0f
                }
            } else {
                sidePadding = 0f
            }
            // Only this modifier carries sidePadding. The 10-unit contentPadding below is a
            // separate value, and the two meet only inside O4.d_2.f.
            val listModifier = androidx.compose.foundation.layout.a_2.l(weightedModifier, sidePadding, 0.0f, 2)
            val spacing = 10f
            // All four sides get the same 10 units, so changing spacing changes every edge at
            // once.
            val contentPadding = E.U_2(spacing, spacing, spacing, spacing)
            val arrangement = E.j_2.e
            // This W call and the p(false) after the cache read enclose the cache lookup for the
            // list content.
            composerImpl.W(-1224400529)
            // Kotlin's or on Booleans evaluates both sides, so every g, h and i check runs on
            // every pass and in the same order, even after one has already reported a change.
            val windowChanged = composerImpl.g(windowSize)
            val colors = model
            val colorsChanged = windowChanged or composerImpl.g(colors)
            val isCompact = compact
            val compactChanged = colorsChanged or composerImpl.h(isCompact)
            val activity = host as Activity
            val activityChanged = compactChanged or composerImpl.i(activity)
            val ctx = context
            // Six inputs feed anyChanged: windowSize, colors and onDismiss through g, isCompact
            // through h, and activity and ctx through i.
            val anyChanged = activityChanged or composerImpl.i(ctx) or composerImpl.g(onDismiss)
            var listContent = composerImpl.L()
            // ListContent is rebuilt when the window size, colors, compact flag, activity, context
            // or list reports a change, or when L() returns the W.j_2.a marker because nothing was
            // stored yet. Otherwise the stored instance is reused.
            if (anyChanged || listContent == W.j_2.a) {
                // The cast to List holds only for kind 0 instances. The new ListContent is passed
                // to h0 before use, and on later passes it comes back through L().
                val created = ListContent(onDismiss as List<*>, windowSize, colors, isCompact, activity, ctx)
                composerImpl.h0(created)
                listContent = created
            }
            // ListContent is used as a Function1 here, so it must implement that type or this cast
            // throws.
            val content = listContent as Function1<Any?, Unit>
            composerImpl.p(false)
            // The H.d_2 sheetState, the weighted and side-padded modifier, the uniform 10-unit
            // padding, the E.j_2.e arrangement and the cached content all go into this single
            // call.
            O4.d_2.f(sheetState as H.d_2, listModifier, null, contentPadding, null, arrangement, null, false, null, content, composer, 1575936, 948)
            // The conditional banner call sits between this W(-551568236) and the following
            // p(false), so the bracket is made whether or not the banner runs.
            composerImpl.W(-551568236)
            // The banner runs only while sortState.value is false. The value is cast to Boolean,
            // so a null or any other type throws instead of simply hiding the banner.
            if (!(sortState.value as Boolean)) {
                // ctx and the Activity are the same instances ListContent received. The first
                // argument is null and the last is 0.
                BottomBanner.show(null, ctx, activity, composer, 0)
            }
            composerImpl.p(false)
            // p(true) follows both p(false) calls and is the last composer call of the kind 0
            // body.
            composerImpl.p(true)
            return Unit
        }
        // Every kind other than 0 reaches this point. The receiver must be an E.A_2, and it
        // becomes drawSheet's column scope.
        val sheetScope = receiver as E.A_2
        val sheetComposer = composerArg as W.k_2
        val sheetMask = (flags as Number).toInt()
        return drawSheet(sheetScope, sheetComposer, sheetMask)
    }

    /**
     * Draws from top to bottom: title box, name card (non-compact only), size card, then a count
     * card in compact mode or a date card otherwise. Next comes a row with two choices for the
     * selected SortType, then the button row. Each a0() node is closed by a later r(), and each
     * W(...) group by a later s(). The outer column's r() is the final call. Click actions are
     * cached through L() and h0 and rebuilt only when g(state) reports a change or the marker
     * shows nothing was stored.
     */
    fun drawSheet(columnScope: E.A_2, composer: W.k_2, mask: Int) {
        // Only bit 16 set with bit 1 clear allows skipping. Mask 16 consults B(), while masks 17
        // and 0 always draw. When B() is true, R() runs and nothing else in the method does.
        if ((mask and 17) == 16) {
            val skipping = composer as W.n_2
            if (skipping.B()) {
                skipping.R()
                return
            }
        }
        val modifier = i0.m_2.a
        val colors = model
        // sheetBackground is the outer column's only decoration. Every child below starts its own
        // chain from the bare base modifier.
        val sheetModifier = androidx.compose.foundation.a_2.d(modifier, colors.sheetBackground)
        val verticalArrangement = E.j_2.c
        val startAlignment = i0.c_2.G
        val columnPolicy = E.x_2.a(verticalArrangement, startAlignment, composer, 0)
        // Unlike invoke, this method gets the hash from W.b_2.l and the locals from x(), and tests
        // A() instead of the O property. The q and k_2.l sequence that follows is the same.
        val columnHash = W.b_2.l(composer)
        val composerImpl = composer as W.n_2
        val columnLocals = composerImpl.x()
        val columnModifier = i0.a_2.c(composerImpl, sheetModifier)
        val columnFactory = H0.j_2.a()
        composerImpl.a0()
        if (composerImpl.A()) {
            composerImpl.l(columnFactory)
        } else {
            composerImpl.k0()
        }
        W.b_2.q(composerImpl, columnPolicy, H0.j_2.c())
        W.b_2.q(composerImpl, columnLocals, H0.j_2.e())
        val columnHashSetter = H0.j_2.b()
        if (composerImpl.A() || composerImpl.L() != columnHash) {
            kotlin.jvm.internal.k_2.l(columnHash, composerImpl, columnHash, columnHashSetter)
        }
        W.b_2.q(composerImpl, columnModifier, H0.j_2.d())

        // Title box
        val horizontalPadding = 20f
        // The title box uses horizontalPadding, the same 20 that every card, group and row below
        // passes to a_2.l. Changing it shifts the title and all options together.
        val titleBoxModifier = androidx.compose.foundation.layout.c_2.g(
            androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.a_2.l(modifier, horizontalPadding, 0.0f, 2)), 60f
        )
        // The box policy comes from E.q_2.d with i0.c_2.g and false. The box node opened next is
        // closed by the r() right after the title text.
        val boxPolicy = E.q_2.d(i0.c_2.g, false)
        val boxHash = W.b_2.l(composerImpl)
        val boxLocals = composerImpl.x()
        val boxModifier = i0.a_2.c(composerImpl, titleBoxModifier)
        val boxFactory = H0.j_2.a()
        composerImpl.a0()
        if (composerImpl.A()) {
            composerImpl.l(boxFactory)
        } else {
            composerImpl.k0()
        }
        W.b_2.q(composerImpl, boxPolicy, H0.j_2.c())
        W.b_2.q(composerImpl, boxLocals, H0.j_2.e())
        val boxHashSetter = H0.j_2.b()
        if (composerImpl.A() || composerImpl.L() != boxHash) {
            kotlin.jvm.internal.k_2.l(boxHash, composerImpl, boxHash, boxHashSetter)
        }
        W.b_2.q(composerImpl, boxModifier, H0.j_2.d())
        // The title text, its size 20 and its font are resolved from integer ids within this
        // composition. Q1_2.b then draws them in colors.textColor().
        val title = androidx.datastore.preferences.protobuf.j0_2.T(2131886588, composerImpl)
        val titleSize = androidx.datastore.preferences.protobuf.j0_2.L(20)
        val titleFont = androidx.datastore.preferences.protobuf.j0_2.g(n4.a_2.j(2131296258))
        Q1_2.b(title, null, colors.textColor(), titleSize, null, titleFont, 0L, null, b1.k_2.a(5), 0L, 0, false, 0, 0, null, composerImpl, 3072, 0, 130482)
        // Closes the title box node, so the cards that follow belong to the outer column.
        composerImpl.r()


        // Name option, only when not compact
        composerImpl.W(-878697104)
        // The value every L() read below is compared against. Equality means nothing has been
        // stored at that point yet, so a new click action must be created.
        val empty = W.j_2.a
        // compact and sortState are copied once, so every section drawn in this pass sees the same
        // values.
        val isCompact = compact
        val state = sortState
        // The W(-878697104) call above and the s() after this if run in both modes, so the group
        // is balanced whether or not the card is drawn.
        if (!isCompact) {
            val namePadded = androidx.compose.foundation.layout.a_2.l(modifier, horizontalPadding, 0.0f, 2)
            val cornerRadius = 4f
            val nameClipped = i4.a_2.d(namePadded, M.e_2.b(cornerRadius))
            val borderWidth = 0.5f
            // The border is accentColor when the current selection equals SortType.NAME, and the
            // p0.F_2.o() color otherwise. The selection is read again for the background instead
            // of reusing nameSelection.
            val nameSelection = RecycleBinScreen.sortSelection(state).b()
            val nameType = SortType.NAME
            val nameBorderColor: Long
            if (nameSelection == nameType) {
                nameBorderColor = colors.accentColor()
            } else {
                val colorConstant = p0.p_2.l
                nameBorderColor = p0.F_2.o()
            }
            val nameBordered = g3.h_2.d(nameClipped, borderWidth, nameBorderColor, M.e_2.b(cornerRadius))
            // The background choice has its own W and s pair. When NAME is selected, the color
            // comes from S.S_2.f applied to the S.P_2 read through k(S.S_2.a), with 3f.
            composerImpl.W(-878681343)
            val nameBackground: Long
            if (RecycleBinScreen.sortSelection(state).b() == nameType) {
                nameBackground = S.S_2.f(composerImpl.k(S.S_2.a) as S.P_2, 3f)
            } else {
                val colorConstant = p0.p_2.l
                nameBackground = p0.F_2.o()
            }
            composerImpl.s()
            // The chain is built in order: padded, clipped to the 4-radius shape, bordered 0.5
            // wide in that same shape, backgrounded, then made clickable. Each step wraps the
            // previous result.
            val nameBackgrounded = androidx.compose.foundation.a_2.d(nameBordered, nameBackground)
            composerImpl.W(5004770)
            val nameStateChanged = composerImpl.g(state)
            var nameClick = composerImpl.L()
            if (nameStateChanged || nameClick == empty) {
                // Index 4 belongs to the name card. Every SortOptionClickAction and
                // ToggleClickAction in this method gets a different index together with the same
                // state object.
                nameClick = SortOptionClickAction(state, 4)
                composerImpl.h0(nameClick)
            }
            val nameOnClick = nameClick as Function0<Unit>
            composerImpl.s()
            val nameClickable = androidx.compose.foundation.a_2.g(nameBackgrounded, nameOnClick)
            val nameColumnPolicy = E.x_2.a(verticalArrangement, startAlignment, composerImpl, 0)
            val nameHash = W.b_2.l(composerImpl)
            val nameLocals = composerImpl.x()
            val nameNodeModifier = i0.a_2.c(composerImpl, nameClickable)
            val nameFactory = H0.j_2.a()
            composerImpl.a0()
            if (composerImpl.A()) {
                composerImpl.l(nameFactory)
            } else {
                composerImpl.k0()
            }
            W.b_2.q(composerImpl, nameColumnPolicy, H0.j_2.c())
            W.b_2.q(composerImpl, nameLocals, H0.j_2.e())
            val nameHashSetter = H0.j_2.b()
            if (composerImpl.A() || composerImpl.L() != nameHash) {
                kotlin.jvm.internal.k_2.l(nameHash, composerImpl, nameHash, nameHashSetter)
            }
            W.b_2.q(composerImpl, nameNodeModifier, H0.j_2.d())
            val listItemElevation = S.o0_2.a
            val colorConstant = p0.p_2.l
            // The item colors use the same p0.F_2.o() color as the unselected border and
            // background.
            val nameItemColors = S.o0_2.a(p0.F_2.o(), composerImpl, 510)
            // The three content slots are ThemedContent 12, ThemedContent 13, and SortSaveHolder
            // with index 0, each wrapped by e0.i_2.d under its own fixed key. null fills the
            // second and third arguments.
            S.v0_2.a(e0.i_2.d(-308096040, ThemedContent(colors, 12), composerImpl), null, null,
                e0.i_2.d(-234389028, ThemedContent(colors, 13), composerImpl), e0.i_2.d(-215962275, SortSaveHolder(colors, state, 0), composerImpl), nameItemColors,
                0.0f, 0.0f, composerImpl, 221190, 398)
            // Closes the name card node. The divider call comes after this r(), outside the card.
            composerImpl.r()
            // The divider sits inside the non-compact branch, so it disappears together with the
            // name card.
            s1_2.d(androidx.compose.foundation.layout.a_2.l(modifier, 40f, 0.0f, 2), 1f, colors.dividerColor(), composerImpl, 54, 0)
        }
        // Closes the W(-878697104) group in both compact and non-compact modes.
        composerImpl.s()


        // Size option
        val sizePadded = androidx.compose.foundation.layout.a_2.l(modifier, horizontalPadding, 0.0f, 2)
        val cornerRadius = 4f
        val sizeClipped = i4.a_2.d(sizePadded, M.e_2.b(cornerRadius))
        val borderWidth = 0.5f
        // The size card is drawn in every mode. It tests SortType.SIZE, and its click action is
        // ToggleClickAction index 27 rather than a SortOptionClickAction.
        val sizeSelection = RecycleBinScreen.sortSelection(state).b()
        val sizeType = SortType.SIZE
        val sizeBorderColor: Long
        if (sizeSelection == sizeType) {
            sizeBorderColor = colors.accentColor()
        } else {
            val colorConstant = p0.p_2.l
            sizeBorderColor = p0.F_2.o()
        }
        val sizeBordered = g3.h_2.d(sizeClipped, borderWidth, sizeBorderColor, M.e_2.b(cornerRadius))
        composerImpl.W(-878597543)
        val sizeBackground: Long
        if (RecycleBinScreen.sortSelection(state).b() == sizeType) {
            sizeBackground = S.S_2.f(composerImpl.k(S.S_2.a) as S.P_2, 3f)
        } else {
            val colorConstant = p0.p_2.l
            sizeBackground = p0.F_2.o()
        }
        composerImpl.s()
        val sizeBackgrounded = androidx.compose.foundation.a_2.d(sizeBordered, sizeBackground)
        // 5004770 is the key used before every cached click lookup in this method. Each lookup is
        // closed by its own s().
        composerImpl.W(5004770)
        val sizeStateChanged = composerImpl.g(state)
        var sizeClick = composerImpl.L()
        if (sizeStateChanged || sizeClick == empty) {
            sizeClick = ToggleClickAction(state, 27)
            composerImpl.h0(sizeClick)
        }
        val sizeOnClick = sizeClick as Function0<Unit>
        composerImpl.s()
        val sizeClickable = androidx.compose.foundation.a_2.g(sizeBackgrounded, sizeOnClick)
        val sizeColumnPolicy = E.x_2.a(verticalArrangement, startAlignment, composerImpl, 0)
        val sizeHash = W.b_2.l(composerImpl)
        val sizeLocals = composerImpl.x()
        val sizeNodeModifier = i0.a_2.c(composerImpl, sizeClickable)
        val sizeFactory = H0.j_2.a()
        composerImpl.a0()
        if (composerImpl.A()) {
            composerImpl.l(sizeFactory)
        } else {
            composerImpl.k0()
        }
        W.b_2.q(composerImpl, sizeColumnPolicy, H0.j_2.c())
        W.b_2.q(composerImpl, sizeLocals, H0.j_2.e())
        val sizeHashSetter = H0.j_2.b()
        if (composerImpl.A() || composerImpl.L() != sizeHash) {
            kotlin.jvm.internal.k_2.l(sizeHash, composerImpl, sizeHash, sizeHashSetter)
        }
        W.b_2.q(composerImpl, sizeNodeModifier, H0.j_2.d())
        val listItemElevation = S.o0_2.a
        val colorConstant = p0.p_2.l
        val sizeItemColors = S.o0_2.a(p0.F_2.o(), composerImpl, 510)
        // The slots are ThemedContent 14 and 15 and SortSaveHolder index 1, so this card is told
        // apart from the name card by these indexes.
        S.v0_2.a(e0.i_2.d(445485885, ThemedContent(colors, 14), composerImpl), null, null, e0.i_2.d(-892389823, ThemedContent(colors, 15), composerImpl),
            e0.i_2.d(1994366722, SortSaveHolder(colors, state, 1), composerImpl), sizeItemColors, 0.0f, 0.0f, composerImpl, 221190, 398)
        composerImpl.r()
        val dividerModifier = androidx.compose.foundation.layout.a_2.l(modifier, 40f, 0.0f, 2)
        val dividerThickness = 1f
        // This divider follows the size card in both modes, and it uses the same 40, 0, 2
        // arguments as the name card's divider.
        s1_2.d(dividerModifier, dividerThickness, colors.dividerColor(), composerImpl, 54, 0)
        // In compact mode the count card is drawn: SortType.COUNT, ToggleClickAction 29 and
        // SortSaveHolder 3. Otherwise the date card is drawn: SortType.DATE, ToggleClickAction 28
        // and SortSaveHolder 2. The two branches open their groups with different W keys.
        if (isCompact) {
            // Count option
            composerImpl.W(-1461983658)
            val countClipped = i4.a_2.d(androidx.compose.foundation.layout.a_2.l(modifier, horizontalPadding, 0.0f, 2), M.e_2.b(cornerRadius))
            val countSelection = RecycleBinScreen.sortSelection(state).b()
            val countType = SortType.COUNT
            val countBordered = g3.h_2.d(countClipped, borderWidth, if (countSelection == countType) colors.accentColor() else p0.F_2.o(), M.e_2.b(cornerRadius))
            composerImpl.W(-878428862)
            // This applies the same background rule as the other cards, written inline: S.S_2.f
            // with 3f when COUNT is selected, p0.F_2.o() otherwise.
            val countBackground = if (RecycleBinScreen.sortSelection(state).b() == countType) S.S_2.f(composerImpl.k(S.S_2.a) as S.P_2, 3f) else p0.F_2.o()
            composerImpl.s()
            val countBackgrounded = androidx.compose.foundation.a_2.d(countBordered, countBackground)
            composerImpl.W(5004770)
            val countStateChanged = composerImpl.g(state)
            var countClick = composerImpl.L()
            if (countStateChanged || countClick == empty) {
                countClick = ToggleClickAction(state, 29)
                composerImpl.h0(countClick)
            }
            val countOnClick = countClick as Function0<Unit>
            composerImpl.s()
            val countClickable = androidx.compose.foundation.a_2.g(countBackgrounded, countOnClick)
            val countColumnPolicy = E.x_2.a(verticalArrangement, startAlignment, composerImpl, 0)
            val countHash = W.b_2.l(composerImpl)
            val countLocals = composerImpl.x()
            val countNodeModifier = i0.a_2.c(composerImpl, countClickable)
            val countFactory = H0.j_2.a()
            composerImpl.a0()
            if (composerImpl.A()) {
                composerImpl.l(countFactory)
            } else {
                composerImpl.k0()
            }
            W.b_2.q(composerImpl, countColumnPolicy, H0.j_2.c())
            W.b_2.q(composerImpl, countLocals, H0.j_2.e())
            val countHashSetter = H0.j_2.b()
            if (composerImpl.A() || composerImpl.L() != countHash) {
                kotlin.jvm.internal.k_2.l(countHash, composerImpl, countHash, countHashSetter)
            }
            W.b_2.q(composerImpl, countNodeModifier, H0.j_2.d())
            val countItemColors = S.o0_2.a(p0.F_2.o(), composerImpl, 510)
            S.v0_2.a(e0.i_2.d(1895798616, ThemedContent(colors, 18), composerImpl), null, null,
                e0.i_2.d(1969505628, ThemedContent(colors, 19), composerImpl), e0.i_2.d(1987932381, SortSaveHolder(colors, state, 3), composerImpl), countItemColors,
                0.0f, 0.0f, composerImpl, 221190, 398)
            composerImpl.r()
            // This divider uses k(modifier, 20, 10) instead of the l(..., 40, 0, 2) used for the
            // earlier dividers, so its spacing differs from theirs.
            s1_2.d(androidx.compose.foundation.layout.a_2.k(modifier, horizontalPadding, 10f), dividerThickness, colors.dividerColor(), composerImpl, 54, 0)
            // Closes the count group. The else branch closes the date group the same way at its
            // end.
            composerImpl.s()
        } else {
            // Date option
            composerImpl.W(-1464656230)
            val dateClipped = i4.a_2.d(androidx.compose.foundation.layout.a_2.l(modifier, horizontalPadding, 0.0f, 2), M.e_2.b(cornerRadius))
            val dateSelection = RecycleBinScreen.sortSelection(state).b()
            // The date card applies the same selected-versus-unselected border and background rule
            // as the other cards, tested against SortType.DATE.
            val dateType = SortType.DATE
            val dateBordered = g3.h_2.d(dateClipped, borderWidth, if (dateSelection == dateType) colors.accentColor() else p0.F_2.o(), M.e_2.b(cornerRadius))
            composerImpl.W(-878516095)
            val dateBackground = if (RecycleBinScreen.sortSelection(state).b() == dateType) S.S_2.f(composerImpl.k(S.S_2.a) as S.P_2, 3f) else p0.F_2.o()
            composerImpl.s()
            val dateBackgrounded = androidx.compose.foundation.a_2.d(dateBordered, dateBackground)
            composerImpl.W(5004770)
            val dateStateChanged = composerImpl.g(state)
            var dateClick = composerImpl.L()
            if (dateStateChanged || dateClick == empty) {
                dateClick = ToggleClickAction(state, 28)
                composerImpl.h0(dateClick)
            }
            val dateOnClick = dateClick as Function0<Unit>
            composerImpl.s()
            val dateClickable = androidx.compose.foundation.a_2.g(dateBackgrounded, dateOnClick)
            val dateColumnPolicy = E.x_2.a(verticalArrangement, startAlignment, composerImpl, 0)
            val dateHash = W.b_2.l(composerImpl)
            val dateLocals = composerImpl.x()
            val dateNodeModifier = i0.a_2.c(composerImpl, dateClickable)
            val dateFactory = H0.j_2.a()
            composerImpl.a0()
            if (composerImpl.A()) {
                composerImpl.l(dateFactory)
            } else {
                composerImpl.k0()
            }
            W.b_2.q(composerImpl, dateColumnPolicy, H0.j_2.c())
            W.b_2.q(composerImpl, dateLocals, H0.j_2.e())
            val dateHashSetter = H0.j_2.b()
            if (composerImpl.A() || composerImpl.L() != dateHash) {
                kotlin.jvm.internal.k_2.l(dateHash, composerImpl, dateHash, dateHashSetter)
            }
            W.b_2.q(composerImpl, dateNodeModifier, H0.j_2.d())
            val dateItemColors = S.o0_2.a(p0.F_2.o(), composerImpl, 510)
            S.v0_2.a(e0.i_2.d(656703119, ThemedContent(colors, 16), composerImpl), null, null,
                e0.i_2.d(-1525302381, ThemedContent(colors, 17), composerImpl), e0.i_2.d(-997061932, SortSaveHolder(colors, state, 2), composerImpl), dateItemColors,
                0.0f, 0.0f, composerImpl, 221190, 398)
            composerImpl.r()
            s1_2.d(androidx.compose.foundation.layout.a_2.k(modifier, horizontalPadding, 10f), dividerThickness, colors.dividerColor(), composerImpl, 54, 0)
            composerImpl.s()
        }


        // Row with the two direction choices for the selected sort key
        val optionsRowModifier = androidx.compose.foundation.layout.c_2.g(
            androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.a_2.l(modifier, horizontalPadding, 0.0f, 2)), 100f
        )
        // centerVertically is reused by every inner row policy in the when below, so all rows
        // share this alignment.
        val centerVertically = i0.c_2.E
        // The outer row policy comes from E.j_2.e with 54. Its node is closed by the r() that
        // follows the when block.
        val optionsRowPolicy = E.Y_2.a(E.j_2.e, centerVertically, composerImpl, 54)
        val optionsRowHash = W.b_2.l(composerImpl)
        val optionsRowLocals = composerImpl.x()
        val optionsRowNodeModifier = i0.a_2.c(composerImpl, optionsRowModifier)
        val optionsRowFactory = H0.j_2.a()
        composerImpl.a0()
        if (composerImpl.A()) {
            composerImpl.l(optionsRowFactory)
        } else {
            composerImpl.k0()
        }
        // In row blocks, A.i_2.g takes the policy and locals and returns the setter. Column blocks
        // instead use two W.b_2.q calls and H0.j_2.b().
        val optionsRowHashSetter = A.i_2.g(composerImpl, optionsRowPolicy, composerImpl, optionsRowLocals)
        if (composerImpl.A() || composerImpl.L() != optionsRowHash) {
            kotlin.jvm.internal.k_2.l(optionsRowHash, composerImpl, optionsRowHash, optionsRowHashSetter)
        }
        W.b_2.q(composerImpl, optionsRowNodeModifier, H0.j_2.d())



        // b() must return a SortType, or the cast throws. Ordinals 0 to 3 each have a branch; any
        // higher ordinal reaches else, which closes its group and throws
        // NoWhenBranchMatchedException. Branches 1 and 2 draw only in non-compact mode, branch 3
        // only in compact mode, and branch 0 in both.
        when ((RecycleBinScreen.sortSelection(state).b() as SortType).ordinal) {
            1 -> {
                // Each branch opens its own keyed group and closes it with s() whether or not it
                // draws, so a skipped branch still leaves a balanced pair.
                composerImpl.W(498540938)
                if (!isCompact) {
                    // A column built over O2.f_2.I on the padded base holds the two choice rows of
                    // this branch.
                    val groupModifier = O2.f_2.I(androidx.compose.foundation.layout.a_2.l(modifier, horizontalPadding, 0.0f, 2))
                    val groupPolicy = E.x_2.a(verticalArrangement, startAlignment, composerImpl, 0)
                    val groupHash = W.b_2.l(composerImpl)
                    val groupLocals = composerImpl.x()
                    val groupNodeModifier = i0.a_2.c(composerImpl, groupModifier)
                    val groupFactory = H0.j_2.a()
                    composerImpl.a0()
                    if (composerImpl.A()) {
                        composerImpl.l(groupFactory)
                    } else {
                        composerImpl.k0()
                    }
                    W.b_2.q(composerImpl, groupPolicy, H0.j_2.c())
                    W.b_2.q(composerImpl, groupLocals, H0.j_2.e())
                    val groupHashSetter = H0.j_2.b()
                    if (composerImpl.A() || composerImpl.L() != groupHash) {
                        kotlin.jvm.internal.k_2.l(groupHash, composerImpl, groupHash, groupHashSetter)
                    }
                    W.b_2.q(composerImpl, groupNodeModifier, H0.j_2.d())
                    val firstRowBase = androidx.compose.foundation.layout.c_2.f(modifier)
                    composerImpl.W(5004770)
                    val firstRowChanged = composerImpl.g(state)
                    var firstRowClick = composerImpl.L()
                    if (firstRowChanged || firstRowClick == empty) {
                        // Row clicks and mark clicks use separate cached actions: 0 and 1 for the
                        // first row here, 2 and 3 for the second.
                        firstRowClick = SortOptionClickAction(state, 0)
                        composerImpl.h0(firstRowClick)
                    }
                    val firstRowOnClick = firstRowClick as Function0<Unit>
                    composerImpl.s()
                    val firstRowClickable = androidx.compose.foundation.a_2.g(firstRowBase, firstRowOnClick)
                    val rowArrangement = E.j_2.a
                    val firstRowPolicy = E.Y_2.a(rowArrangement, centerVertically, composerImpl, 48)
                    val firstRowHash = W.b_2.l(composerImpl)
                    val firstRowLocals = composerImpl.x()
                    val firstRowNodeModifier = i0.a_2.c(composerImpl, firstRowClickable)
                    val firstRowFactory = H0.j_2.a()
                    composerImpl.a0()
                    if (composerImpl.A()) {
                        composerImpl.l(firstRowFactory)
                    } else {
                        composerImpl.k0()
                    }
                    val firstRowHashSetter = A.i_2.g(composerImpl, firstRowPolicy, composerImpl, firstRowLocals)
                    if (composerImpl.A() || composerImpl.L() != firstRowHash) {
                        kotlin.jvm.internal.k_2.l(firstRowHash, composerImpl, firstRowHash, firstRowHashSetter)
                    }
                    W.b_2.q(composerImpl, firstRowNodeModifier, H0.j_2.d())
                    // The first choice is on when c() returns true, and the second when it returns
                    // false. Exactly one of the pair ever shows as selected. c() must return a
                    // Boolean, or the cast throws.
                    val firstSelected = RecycleBinScreen.sortSelection(state).c() as Boolean
                    // s1_2.n receives accentColor, so the selected mark matches the border color
                    // of a selected card.
                    val firstRadioColors = s1_2.n(colors.accentColor(), 0L, composerImpl, 14)
                    composerImpl.W(5004770)
                    val firstRadioChanged = composerImpl.g(state)
                    var firstRadioClick = composerImpl.L()
                    if (firstRadioChanged || firstRadioClick == empty) {
                        firstRadioClick = SortOptionClickAction(state, 1)
                        composerImpl.h0(firstRadioClick)
                    }
                    val firstRadioOnClick = firstRadioClick as Function0<Unit>
                    composerImpl.s()
                    q1_2.a(firstSelected, firstRadioOnClick, null, false, firstRadioColors, composerImpl, 0)
                    // The label comes from an integer id and is drawn with default text
                    // parameters; only the color is set.
                    Q1_2.b(androidx.datastore.preferences.protobuf.j0_2.T(2131886158, composerImpl), null, colors.textColor(), 0L, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 131066)
                    composerImpl.r()
                    val secondRowBase = androidx.compose.foundation.layout.c_2.f(modifier)
                    composerImpl.W(5004770)
                    val secondRowChanged = composerImpl.g(state)
                    var secondRowClick = composerImpl.L()
                    if (secondRowChanged || secondRowClick == empty) {
                        secondRowClick = SortOptionClickAction(state, 2)
                        composerImpl.h0(secondRowClick)
                    }
                    val secondRowOnClick = secondRowClick as Function0<Unit>
                    composerImpl.s()
                    val secondRowClickable = androidx.compose.foundation.a_2.g(secondRowBase, secondRowOnClick)
                    val secondRowPolicy = E.Y_2.a(rowArrangement, centerVertically, composerImpl, 48)
                    val secondRowHash = W.b_2.l(composerImpl)
                    val secondRowLocals = composerImpl.x()
                    val secondRowNodeModifier = i0.a_2.c(composerImpl, secondRowClickable)
                    val secondRowFactory = H0.j_2.a()
                    composerImpl.a0()
                    if (composerImpl.A()) {
                        composerImpl.l(secondRowFactory)
                    } else {
                        composerImpl.k0()
                    }
                    val secondRowHashSetter = A.i_2.g(composerImpl, secondRowPolicy, composerImpl, secondRowLocals)
                    if (composerImpl.A() || composerImpl.L() != secondRowHash) {
                        kotlin.jvm.internal.k_2.l(secondRowHash, composerImpl, secondRowHash, secondRowHashSetter)
                    }
                    W.b_2.q(composerImpl, secondRowNodeModifier, H0.j_2.d())
                    val secondSelected = !(RecycleBinScreen.sortSelection(state).c() as Boolean)
                    val secondRadioColors = s1_2.n(colors.accentColor(), 0L, composerImpl, 14)
                    composerImpl.W(5004770)
                    val secondRadioChanged = composerImpl.g(state)
                    var secondRadioClick = composerImpl.L()
                    if (secondRadioChanged || secondRadioClick == empty) {
                        secondRadioClick = SortOptionClickAction(state, 3)
                        composerImpl.h0(secondRadioClick)
                    }
                    val secondRadioOnClick = secondRadioClick as Function0<Unit>
                    composerImpl.s()
                    q1_2.a(secondSelected, secondRadioOnClick, null, false, secondRadioColors, composerImpl, 0)
                    Q1_2.b(androidx.datastore.preferences.protobuf.j0_2.T(2131886235, composerImpl), null, colors.textColor(), 0L, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 131066)
                    // This r() closes the second row, and the next one closes the group column.
                    composerImpl.r()
                    composerImpl.r()
                }
                // Closes the branch 1 group even when compact mode skipped its content.
                composerImpl.s()
            }
            // Branch 0 has no compact test, so its two rows appear in both modes, using actions 5
            // to 8.
            0 -> {
                composerImpl.W(501536220)
                val groupModifier = O2.f_2.I(androidx.compose.foundation.layout.a_2.l(modifier, horizontalPadding, 0.0f, 2))
                val groupPolicy = E.x_2.a(verticalArrangement, startAlignment, composerImpl, 0)
                val groupHash = W.b_2.l(composerImpl)
                val groupLocals = composerImpl.x()
                val groupNodeModifier = i0.a_2.c(composerImpl, groupModifier)
                val groupFactory = H0.j_2.a()
                composerImpl.a0()
                if (composerImpl.A()) {
                    composerImpl.l(groupFactory)
                } else {
                    composerImpl.k0()
                }
                W.b_2.q(composerImpl, groupPolicy, H0.j_2.c())
                W.b_2.q(composerImpl, groupLocals, H0.j_2.e())
                val groupHashSetter = H0.j_2.b()
                if (composerImpl.A() || composerImpl.L() != groupHash) {
                    kotlin.jvm.internal.k_2.l(groupHash, composerImpl, groupHash, groupHashSetter)
                }
                W.b_2.q(composerImpl, groupNodeModifier, H0.j_2.d())
                val firstRowBase = androidx.compose.foundation.layout.c_2.f(modifier)
                composerImpl.W(5004770)
                val firstRowChanged = composerImpl.g(state)
                var firstRowClick = composerImpl.L()
                if (firstRowChanged || firstRowClick == empty) {
                    // The row and mark actions here are 5 and 6, and the second row below uses 7
                    // and 8.
                    firstRowClick = SortOptionClickAction(state, 5)
                    composerImpl.h0(firstRowClick)
                }
                val firstRowOnClick = firstRowClick as Function0<Unit>
                composerImpl.s()
                val firstRowClickable = androidx.compose.foundation.a_2.g(firstRowBase, firstRowOnClick)
                val rowArrangement = E.j_2.a
                val firstRowPolicy = E.Y_2.a(rowArrangement, centerVertically, composerImpl, 48)
                val firstRowHash = W.b_2.l(composerImpl)
                val firstRowLocals = composerImpl.x()
                val firstRowNodeModifier = i0.a_2.c(composerImpl, firstRowClickable)
                val firstRowFactory = H0.j_2.a()
                composerImpl.a0()
                if (composerImpl.A()) {
                    composerImpl.l(firstRowFactory)
                } else {
                    composerImpl.k0()
                }
                val firstRowHashSetter = A.i_2.g(composerImpl, firstRowPolicy, composerImpl, firstRowLocals)
                if (composerImpl.A() || composerImpl.L() != firstRowHash) {
                    kotlin.jvm.internal.k_2.l(firstRowHash, composerImpl, firstRowHash, firstRowHashSetter)
                }
                W.b_2.q(composerImpl, firstRowNodeModifier, H0.j_2.d())
                val firstSelected = RecycleBinScreen.sortSelection(state).c() as Boolean
                val firstRadioColors = s1_2.n(colors.accentColor(), 0L, composerImpl, 14)
                composerImpl.W(5004770)
                val firstRadioChanged = composerImpl.g(state)
                var firstRadioClick = composerImpl.L()
                if (firstRadioChanged || firstRadioClick == empty) {
                    firstRadioClick = SortOptionClickAction(state, 6)
                    composerImpl.h0(firstRadioClick)
                }
                val firstRadioOnClick = firstRadioClick as Function0<Unit>
                composerImpl.s()
                q1_2.a(firstSelected, firstRadioOnClick, null, false, firstRadioColors, composerImpl, 0)
                Q1_2.b(androidx.datastore.preferences.protobuf.j0_2.T(2131886586, composerImpl), null, colors.textColor(), 0L, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 131066)
                composerImpl.r()
                val secondRowBase = androidx.compose.foundation.layout.c_2.f(modifier)
                composerImpl.W(5004770)
                val secondRowChanged = composerImpl.g(state)
                var secondRowClick = composerImpl.L()
                if (secondRowChanged || secondRowClick == empty) {
                    secondRowClick = SortOptionClickAction(state, 7)
                    composerImpl.h0(secondRowClick)
                }
                val secondRowOnClick = secondRowClick as Function0<Unit>
                composerImpl.s()
                val secondRowClickable = androidx.compose.foundation.a_2.g(secondRowBase, secondRowOnClick)
                val secondRowPolicy = E.Y_2.a(rowArrangement, centerVertically, composerImpl, 48)
                val secondRowHash = W.b_2.l(composerImpl)
                val secondRowLocals = composerImpl.x()
                val secondRowNodeModifier = i0.a_2.c(composerImpl, secondRowClickable)
                val secondRowFactory = H0.j_2.a()
                composerImpl.a0()
                if (composerImpl.A()) {
                    composerImpl.l(secondRowFactory)
                } else {
                    composerImpl.k0()
                }
                val secondRowHashSetter = A.i_2.g(composerImpl, secondRowPolicy, composerImpl, secondRowLocals)
                if (composerImpl.A() || composerImpl.L() != secondRowHash) {
                    kotlin.jvm.internal.k_2.l(secondRowHash, composerImpl, secondRowHash, secondRowHashSetter)
                }
                W.b_2.q(composerImpl, secondRowNodeModifier, H0.j_2.d())
                val secondSelected = !(RecycleBinScreen.sortSelection(state).c() as Boolean)
                val secondRadioColors = s1_2.n(colors.accentColor(), 0L, composerImpl, 14)
                composerImpl.W(5004770)
                val secondRadioChanged = composerImpl.g(state)
                var secondRadioClick = composerImpl.L()
                if (secondRadioChanged || secondRadioClick == empty) {
                    secondRadioClick = SortOptionClickAction(state, 8)
                    composerImpl.h0(secondRadioClick)
                }
                val secondRadioOnClick = secondRadioClick as Function0<Unit>
                composerImpl.s()
                q1_2.a(secondSelected, secondRadioOnClick, null, false, secondRadioColors, composerImpl, 0)
                Q1_2.b(androidx.datastore.preferences.protobuf.j0_2.T(2131886167, composerImpl), null, colors.textColor(), 0L, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 131066)
                composerImpl.r()
                composerImpl.r()
                composerImpl.s()
            }
            // Mirrors branch 1 with actions 9 to 12 and different label ids, and is likewise
            // hidden in compact mode.
            2 -> {
                composerImpl.W(504276713)
                if (!isCompact) {
                    val groupModifier = O2.f_2.I(androidx.compose.foundation.layout.a_2.l(modifier, horizontalPadding, 0.0f, 2))
                    val groupPolicy = E.x_2.a(verticalArrangement, startAlignment, composerImpl, 0)
                    val groupHash = W.b_2.l(composerImpl)
                    val groupLocals = composerImpl.x()
                    val groupNodeModifier = i0.a_2.c(composerImpl, groupModifier)
                    val groupFactory = H0.j_2.a()
                    composerImpl.a0()
                    if (composerImpl.A()) {
                        composerImpl.l(groupFactory)
                    } else {
                        composerImpl.k0()
                    }
                    W.b_2.q(composerImpl, groupPolicy, H0.j_2.c())
                    W.b_2.q(composerImpl, groupLocals, H0.j_2.e())
                    val groupHashSetter = H0.j_2.b()
                    if (composerImpl.A() || composerImpl.L() != groupHash) {
                        kotlin.jvm.internal.k_2.l(groupHash, composerImpl, groupHash, groupHashSetter)
                    }
                    W.b_2.q(composerImpl, groupNodeModifier, H0.j_2.d())
                    val firstRowBase = androidx.compose.foundation.layout.c_2.f(modifier)
                    composerImpl.W(5004770)
                    val firstRowChanged = composerImpl.g(state)
                    var firstRowClick = composerImpl.L()
                    if (firstRowChanged || firstRowClick == empty) {
                        firstRowClick = SortOptionClickAction(state, 9)
                        composerImpl.h0(firstRowClick)
                    }
                    val firstRowOnClick = firstRowClick as Function0<Unit>
                    composerImpl.s()
                    val firstRowClickable = androidx.compose.foundation.a_2.g(firstRowBase, firstRowOnClick)
                    val rowArrangement = E.j_2.a
                    val firstRowPolicy = E.Y_2.a(rowArrangement, centerVertically, composerImpl, 48)
                    val firstRowHash = W.b_2.l(composerImpl)
                    val firstRowLocals = composerImpl.x()
                    val firstRowNodeModifier = i0.a_2.c(composerImpl, firstRowClickable)
                    val firstRowFactory = H0.j_2.a()
                    composerImpl.a0()
                    if (composerImpl.A()) {
                        composerImpl.l(firstRowFactory)
                    } else {
                        composerImpl.k0()
                    }
                    val firstRowHashSetter = A.i_2.g(composerImpl, firstRowPolicy, composerImpl, firstRowLocals)
                    if (composerImpl.A() || composerImpl.L() != firstRowHash) {
                        kotlin.jvm.internal.k_2.l(firstRowHash, composerImpl, firstRowHash, firstRowHashSetter)
                    }
                    W.b_2.q(composerImpl, firstRowNodeModifier, H0.j_2.d())
                    val firstSelected = RecycleBinScreen.sortSelection(state).c() as Boolean
                    val firstRadioColors = s1_2.n(colors.accentColor(), 0L, composerImpl, 14)
                    composerImpl.W(5004770)
                    val firstRadioChanged = composerImpl.g(state)
                    var firstRadioClick = composerImpl.L()
                    if (firstRadioChanged || firstRadioClick == empty) {
                        firstRadioClick = SortOptionClickAction(state, 10)
                        composerImpl.h0(firstRadioClick)
                    }
                    val firstRadioOnClick = firstRadioClick as Function0<Unit>
                    composerImpl.s()
                    q1_2.a(firstSelected, firstRadioOnClick, null, false, firstRadioColors, composerImpl, 0)
                    Q1_2.b(androidx.datastore.preferences.protobuf.j0_2.T(2131886489, composerImpl), null, colors.textColor(), 0L, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 131066)
                    composerImpl.r()
                    val secondRowBase = androidx.compose.foundation.layout.c_2.f(modifier)
                    composerImpl.W(5004770)
                    val secondRowChanged = composerImpl.g(state)
                    var secondRowClick = composerImpl.L()
                    if (secondRowChanged || secondRowClick == empty) {
                        secondRowClick = SortOptionClickAction(state, 11)
                        composerImpl.h0(secondRowClick)
                    }
                    val secondRowOnClick = secondRowClick as Function0<Unit>
                    composerImpl.s()
                    val secondRowClickable = androidx.compose.foundation.a_2.g(secondRowBase, secondRowOnClick)
                    val secondRowPolicy = E.Y_2.a(rowArrangement, centerVertically, composerImpl, 48)
                    val secondRowHash = W.b_2.l(composerImpl)
                    val secondRowLocals = composerImpl.x()
                    val secondRowNodeModifier = i0.a_2.c(composerImpl, secondRowClickable)
                    val secondRowFactory = H0.j_2.a()
                    composerImpl.a0()
                    if (composerImpl.A()) {
                        composerImpl.l(secondRowFactory)
                    } else {
                        composerImpl.k0()
                    }
                    val secondRowHashSetter = A.i_2.g(composerImpl, secondRowPolicy, composerImpl, secondRowLocals)
                    if (composerImpl.A() || composerImpl.L() != secondRowHash) {
                        kotlin.jvm.internal.k_2.l(secondRowHash, composerImpl, secondRowHash, secondRowHashSetter)
                    }
                    W.b_2.q(composerImpl, secondRowNodeModifier, H0.j_2.d())
                    val secondSelected = !(RecycleBinScreen.sortSelection(state).c() as Boolean)
                    val secondRadioColors = s1_2.n(colors.accentColor(), 0L, composerImpl, 14)
                    composerImpl.W(5004770)
                    val secondRadioChanged = composerImpl.g(state)
                    var secondRadioClick = composerImpl.L()
                    if (secondRadioChanged || secondRadioClick == empty) {
                        secondRadioClick = SortOptionClickAction(state, 12)
                        composerImpl.h0(secondRadioClick)
                    }
                    val secondRadioOnClick = secondRadioClick as Function0<Unit>
                    composerImpl.s()
                    q1_2.a(secondSelected, secondRadioOnClick, null, false, secondRadioColors, composerImpl, 0)
                    Q1_2.b(androidx.datastore.preferences.protobuf.j0_2.T(2131886514, composerImpl), null, colors.textColor(), 0L, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 131066)
                    composerImpl.r()
                    composerImpl.r()
                }
                composerImpl.s()
            }
            // Draws only in compact mode, the opposite of branches 1 and 2. It reuses branch 1's
            // two label ids. The first row uses SortOptionClickAction 13 and 14, and the second
            // row switches to ToggleClickAction 25 and 26.
            3 -> {
                composerImpl.W(507282380)
                if (isCompact) {
                    val groupModifier = O2.f_2.I(androidx.compose.foundation.layout.a_2.l(modifier, horizontalPadding, 0.0f, 2))
                    val groupPolicy = E.x_2.a(verticalArrangement, startAlignment, composerImpl, 0)
                    val groupHash = W.b_2.l(composerImpl)
                    val groupLocals = composerImpl.x()
                    val groupNodeModifier = i0.a_2.c(composerImpl, groupModifier)
                    val groupFactory = H0.j_2.a()
                    composerImpl.a0()
                    if (composerImpl.A()) {
                        composerImpl.l(groupFactory)
                    } else {
                        composerImpl.k0()
                    }
                    W.b_2.q(composerImpl, groupPolicy, H0.j_2.c())
                    W.b_2.q(composerImpl, groupLocals, H0.j_2.e())
                    val groupHashSetter = H0.j_2.b()
                    if (composerImpl.A() || composerImpl.L() != groupHash) {
                        kotlin.jvm.internal.k_2.l(groupHash, composerImpl, groupHash, groupHashSetter)
                    }
                    W.b_2.q(composerImpl, groupNodeModifier, H0.j_2.d())
                    val firstRowBase = androidx.compose.foundation.layout.c_2.f(modifier)
                    composerImpl.W(5004770)
                    val firstRowChanged = composerImpl.g(state)
                    var firstRowClick = composerImpl.L()
                    if (firstRowChanged || firstRowClick == empty) {
                        firstRowClick = SortOptionClickAction(state, 13)
                        composerImpl.h0(firstRowClick)
                    }
                    val firstRowOnClick = firstRowClick as Function0<Unit>
                    composerImpl.s()
                    val firstRowClickable = androidx.compose.foundation.a_2.g(firstRowBase, firstRowOnClick)
                    val rowArrangement = E.j_2.a
                    val firstRowPolicy = E.Y_2.a(rowArrangement, centerVertically, composerImpl, 48)
                    val firstRowHash = W.b_2.l(composerImpl)
                    val firstRowLocals = composerImpl.x()
                    val firstRowNodeModifier = i0.a_2.c(composerImpl, firstRowClickable)
                    val firstRowFactory = H0.j_2.a()
                    composerImpl.a0()
                    if (composerImpl.A()) {
                        composerImpl.l(firstRowFactory)
                    } else {
                        composerImpl.k0()
                    }
                    val firstRowHashSetter = A.i_2.g(composerImpl, firstRowPolicy, composerImpl, firstRowLocals)
                    if (composerImpl.A() || composerImpl.L() != firstRowHash) {
                        kotlin.jvm.internal.k_2.l(firstRowHash, composerImpl, firstRowHash, firstRowHashSetter)
                    }
                    W.b_2.q(composerImpl, firstRowNodeModifier, H0.j_2.d())
                    val firstSelected = RecycleBinScreen.sortSelection(state).c() as Boolean
                    val firstRadioColors = s1_2.n(colors.accentColor(), 0L, composerImpl, 14)
                    composerImpl.W(5004770)
                    val firstRadioChanged = composerImpl.g(state)
                    var firstRadioClick = composerImpl.L()
                    if (firstRadioChanged || firstRadioClick == empty) {
                        firstRadioClick = SortOptionClickAction(state, 14)
                        composerImpl.h0(firstRadioClick)
                    }
                    val firstRadioOnClick = firstRadioClick as Function0<Unit>
                    composerImpl.s()
                    q1_2.a(firstSelected, firstRadioOnClick, null, false, firstRadioColors, composerImpl, 0)
                    Q1_2.b(androidx.datastore.preferences.protobuf.j0_2.T(2131886158, composerImpl), null, colors.textColor(), 0L, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 131066)
                    composerImpl.r()
                    val secondRowBase = androidx.compose.foundation.layout.c_2.f(modifier)
                    composerImpl.W(5004770)
                    val secondRowChanged = composerImpl.g(state)
                    var secondRowClick = composerImpl.L()
                    if (secondRowChanged || secondRowClick == empty) {
                        // This row takes a ToggleClickAction instead. Both action classes receive
                        // the same state and an index.
                        secondRowClick = ToggleClickAction(state, 25)
                        composerImpl.h0(secondRowClick)
                    }
                    val secondRowOnClick = secondRowClick as Function0<Unit>
                    composerImpl.s()
                    val secondRowClickable = androidx.compose.foundation.a_2.g(secondRowBase, secondRowOnClick)
                    val secondRowPolicy = E.Y_2.a(rowArrangement, centerVertically, composerImpl, 48)
                    val secondRowHash = W.b_2.l(composerImpl)
                    val secondRowLocals = composerImpl.x()
                    val secondRowNodeModifier = i0.a_2.c(composerImpl, secondRowClickable)
                    val secondRowFactory = H0.j_2.a()
                    composerImpl.a0()
                    if (composerImpl.A()) {
                        composerImpl.l(secondRowFactory)
                    } else {
                        composerImpl.k0()
                    }
                    val secondRowHashSetter = A.i_2.g(composerImpl, secondRowPolicy, composerImpl, secondRowLocals)
                    if (composerImpl.A() || composerImpl.L() != secondRowHash) {
                        kotlin.jvm.internal.k_2.l(secondRowHash, composerImpl, secondRowHash, secondRowHashSetter)
                    }
                    W.b_2.q(composerImpl, secondRowNodeModifier, H0.j_2.d())
                    val secondSelected = !(RecycleBinScreen.sortSelection(state).c() as Boolean)
                    val secondRadioColors = s1_2.n(colors.accentColor(), 0L, composerImpl, 14)
                    composerImpl.W(5004770)
                    val secondRadioChanged = composerImpl.g(state)
                    var secondRadioClick = composerImpl.L()
                    if (secondRadioChanged || secondRadioClick == empty) {
                        secondRadioClick = ToggleClickAction(state, 26)
                        composerImpl.h0(secondRadioClick)
                    }
                    val secondRadioOnClick = secondRadioClick as Function0<Unit>
                    composerImpl.s()
                    q1_2.a(secondSelected, secondRadioOnClick, null, false, secondRadioColors, composerImpl, 0)
                    Q1_2.b(androidx.datastore.preferences.protobuf.j0_2.T(2131886235, composerImpl), null, colors.textColor(), 0L, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 131066)
                    composerImpl.r()
                    composerImpl.r()
                }
                composerImpl.s()
            }
            else -> {
                // The group is opened and closed before the throw, so the W and s calls stay
                // paired at the moment of the exception.
                composerImpl.W(-1785026632)
                composerImpl.s()
                throw NoWhenBranchMatchedException()
            }
        }


        // Closes the options row node opened before the when.
        composerImpl.r()

        // Bottom button row
        val buttonsRowModifier = androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.a_2.l(modifier, horizontalPadding, 0.0f, 2))
        // The button row policy uses E.j_2.a with i0.c_2.D and 0, not the E.j_2.e and
        // centerVertically of the options row.
        val buttonsRowPolicy = E.Y_2.a(E.j_2.a, i0.c_2.D, composerImpl, 0)
        val buttonsRowHash = W.b_2.l(composerImpl)
        val buttonsRowLocals = composerImpl.x()
        val buttonsRowNodeModifier = i0.a_2.c(composerImpl, buttonsRowModifier)
        val buttonsRowFactory = H0.j_2.a()
        composerImpl.a0()
        if (composerImpl.A()) {
            composerImpl.l(buttonsRowFactory)
        } else {
            composerImpl.k0()
        }
        val buttonsRowHashSetter = A.i_2.g(composerImpl, buttonsRowPolicy, composerImpl, buttonsRowLocals)
        if (composerImpl.A() || composerImpl.L() != buttonsRowHash) {
            kotlin.jvm.internal.k_2.l(buttonsRowHash, composerImpl, buttonsRowHash, buttonsRowHashSetter)
        }
        W.b_2.q(composerImpl, buttonsRowNodeModifier, H0.j_2.d())
        val buttonVerticalPadding = 12f
        // Both buttons get a_2.a(0, 12, 1) padding and the same a_2.m spacing of 10, 20, 10, 20,
        // so their spacing values are identical.
        val outlinedPadding = androidx.compose.foundation.layout.a_2.a(0.0f, buttonVerticalPadding, 1)
        // E.b0_2.a with 1.0 is applied to each button's base, so both receive the same 1.0
        // argument.
        val outlinedWeighted = E.b0_2.a(modifier, 1.0f)
        val buttonSpacing = 10f
        val outlinedModifier = androidx.compose.foundation.layout.a_2.m(outlinedWeighted, buttonSpacing, horizontalPadding, buttonSpacing, horizontalPadding)
        // A border of width 2 in the n4.a_2.m0 color. The confirm button passes that same color to
        // a_2.b.
        val outlinedBorder = z.v_2(2f, n4.a_2.m0(composerImpl))
        val outlinedContent = e0.i_2.d(-1242273866, ThemedButtonContent(colors, 16), composerImpl)
        // items must hold a Function0, which is true only for kind 1. The outlined button runs it
        // directly on click, without going through the L() and h0 cache.
        val itemsAction = items as Function0<Unit>
        s1_2.g(itemsAction, outlinedModifier, false, null, null, outlinedBorder, outlinedPadding, outlinedContent, composerImpl, 817889280, 316)
        val confirmPadding = androidx.compose.foundation.layout.a_2.a(0.0f, buttonVerticalPadding, 1)
        val confirmBase = androidx.compose.foundation.layout.a_2.m(E.b0_2.a(modifier, 1.0f), buttonSpacing, horizontalPadding, buttonSpacing, horizontalPadding)
        val confirmShape = M.e_2.a(100)
        val confirmModifier = androidx.compose.foundation.a_2.b(confirmBase, n4.a_2.m0(composerImpl), confirmShape, 4)
        val buttonContentPadding = S.u_2.a
        val confirmColors = S.u_2.a(p0.F_2.o(), 0L, composerImpl, 14)
        // This is the same group key used by the list cache in invoke. Here it encloses the
        // confirm action cache and is closed by the s() after the lookup.
        composerImpl.W(-1224400529)
        val holder = sheetState as X3.h_2
        // Seven inputs feed the change check: holder, state and isCompact here, then screenHost,
        // ctx, resultCallback and itemsAction. Each check runs on every pass, because or evaluates
        // both sides.
        val holderChanged = composerImpl.g(holder) or composerImpl.g(state) or composerImpl.h(isCompact)
        val screenHost = host as ScreenHost
        val hostChanged = holderChanged or composerImpl.i(screenHost)
        val ctx = context
        val contextChanged = hostChanged or composerImpl.i(ctx)
        val resultCallback = onDismiss as Function1<Any?, Unit>
        val anyChanged = contextChanged or composerImpl.g(resultCallback) or composerImpl.g(itemsAction)
        var confirmClick = composerImpl.L()
        if (anyChanged || confirmClick == empty) {
            // Every argument given to ConfirmSortAction is also one of the checked inputs. A
            // change to any of them therefore yields a fresh action carrying the new values.
            confirmClick = ConfirmSortAction(holder, isCompact, screenHost, ctx, resultCallback, itemsAction, state)
            composerImpl.h0(confirmClick)
        }
        val confirmOnClick = confirmClick as Function0<Unit>
        composerImpl.s()
        // The confirm button takes the cached action, the S.u_2.a colors built on p0.F_2.o(), the
        // shared 12-unit padding, and SheetComposables.confirmButtonContent as its content.
        s1_2.a(confirmOnClick, confirmModifier, false, null, confirmColors, null, null, confirmPadding, null, SheetComposables.confirmButtonContent, composerImpl, 817889280, 364)
        // The first r() closes the button row and the second closes the outer column opened at the
        // top of drawSheet, so these two must remain the final calls.
        composerImpl.r()
        composerImpl.r()
    }
}
