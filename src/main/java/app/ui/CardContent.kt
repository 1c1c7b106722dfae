/*
 * Lays out the card for one AllFileDetailsData: a box around a padded row, with the thumbnail
 * first and a weighted column of text after it, and a mark added to the row while
 * details.isSelected is true. Each nested layout follows the same sequence on impl: read impl.P
 * and impl.m(), pass a modifier to i0.a_2.c, call impl.a0(), then call impl.l(nodeFactory) or
 * impl.k0() depending on impl.O, then apply the policy, locals, hash and modifier setters from
 * H0.j_2. The box, row, column and header row are four such levels, and each is matched later by
 * one impl.p(true) in reverse order, so adding or removing a level means keeping those calls
 * paired. onAction is used only by the header row's S.s1_2.e call, and context is used only to
 * format the size.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.datastore.preferences.protobuf.j0_2
import app.dialog.ComposeUiKt
import app.storage.StorageUtils
import app.storage.model.AllFileDetailsData
import theme.ThemeColors

/** Card body for one file: thumbnail, size, date, type and location, plus a mark when selected. */
class CardContent(
    @JvmField val productDetails: AllFileDetailsData,
    @JvmField val cornerRadius: Float,
    @JvmField val image: T2.l,
    @JvmField val colors: ThemeColors,
    @JvmField val onAction: l4.a_2,
    @JvmField val context: Context
) : l4.f_2 {

    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as W.k_2
        val changed = (changedArg as Number).toInt()
        // Example: with changed = 16, 16 and 0x11 gives 16, so if impl.B() is also true the whole
        // body is skipped through R(). With changed = 0 or 17 the masked value is 0 or 17, so the
        // body always runs.
        if ((changed and 0x11) == 16 && (composer as W.n_2).B()) {
            (composer as W.n_2).R()
        } else {
            val root = i0.m_2.a
            val boxModifier = androidx.compose.foundation.layout.c_2.g(
                androidx.compose.foundation.layout.c_2.e(root, 1.0f), 100f
            )
            val boxPolicy = E.q_2.d(i0.c_2.c, false)
            val impl = composer as W.n_2
            val boxHash = impl.P
            val boxLocals = impl.m()
            val boxMaterialized = i0.a_2.c(composer, boxModifier)
            val nodeFactory = H0.j_2.b
            impl.a0()
            if (impl.O) {
                impl.l(nodeFactory)
            } else {
                impl.k0()
            }
            val setPolicy = H0.j_2.f
            W.b_2.q(composer, boxPolicy, setPolicy)
            val setLocals = H0.j_2.e
            W.b_2.q(composer, boxLocals, setLocals)
            val setHash = H0.j_2.g
            // The hash setter runs only when impl.O is true or impl.L() differs from the hash read
            // at the start of this level. For example, a stored 42 against a current 42 skips the
            // setter.
            if (impl.O || impl.L() != boxHash) {
                kotlin.jvm.internal.k_2.l(boxHash, impl, boxHash, setHash)
            }
            val setModifier = H0.j_2.d
            W.b_2.q(composer, boxMaterialized, setModifier)

            // The same 5f is used to pad the row, the image and the text column, so changing it
            // shifts all three.
            val padding = 5f
            val rowModifier = androidx.compose.foundation.layout.a_2.j(root, padding)
            val rowAlignment = i0.c_2.E
            val arrangement = E.j_2.a
            val rowPolicy = E.Y_2.a(arrangement, rowAlignment, composer, 48)
            val rowHash = impl.P
            val rowLocals = impl.m()
            val rowMaterialized = i0.a_2.c(composer, rowModifier)
            impl.a0()
            if (impl.O) {
                impl.l(nodeFactory)
            } else {
                impl.k0()
            }
            W.b_2.q(composer, rowPolicy, setPolicy)
            W.b_2.q(composer, rowLocals, setLocals)
            if (impl.O || impl.L() != rowHash) {
                kotlin.jvm.internal.k_2.l(rowHash, impl, rowHash, setHash)
            }
            W.b_2.q(composer, rowMaterialized, setModifier)

            val details = productDetails
            val fileType = details.fileType
            val contentScale = F0.i_2.a
            // The image modifier is built inside out: root padded by padding, then c_2.b with
            // 1.0f, then a_2.d with 1.0f and true, then i4.a_2.d with the shape made from
            // cornerRadius.
            val imageModifier = i4.a_2.d(
                androidx.compose.foundation.layout.a_2.d(
                    androidx.compose.foundation.layout.c_2.b(
                        androidx.compose.foundation.layout.a_2.j(root, padding), 1.0f
                    ), 1.0f, true
                ),
                M.e_2.b(cornerRadius)
            )
            j0.l.b(image, fileType, imageModifier, null, contentScale, 0.0f, composer, 24576, 104)
            // Argument check for the column's layout weight.
            if (!(1.0f > 0.0)) {
                F.a_2.a("invalid weight; must be greater than zero")
            }
            // LayoutWeightElement(1.0f, true) gives the text column weight 1 with fill on, so it
            // takes the row space the image does not use. It is then padded by the same padding.
            val columnModifier = androidx.compose.foundation.layout.c_2.b(
                androidx.compose.foundation.layout.a_2.j(LayoutWeightElement(1.0f, true), padding), 1.0f
            )
            val columnPolicy = E.x_2.a(E.j_2.f, i0.c_2.G, composer, 6)
            val columnHash = impl.P
            val columnLocals = impl.m()
            val columnMaterialized = i0.a_2.c(composer, columnModifier)
            impl.a0()
            if (impl.O) {
                impl.l(nodeFactory)
            } else {
                impl.k0()
            }
            W.b_2.q(composer, columnPolicy, setPolicy)
            W.b_2.q(composer, columnLocals, setLocals)
            if (impl.O || impl.L() != columnHash) {
                kotlin.jvm.internal.k_2.l(columnHash, impl, columnHash, setHash)
            }
            W.b_2.q(composer, columnMaterialized, setModifier)

            // The header row uses root as its modifier and holds two things: the S.s1_2.e call
            // with onAction, and the size text.
            val headerPolicy = E.Y_2.a(arrangement, i0.c_2.D, composer, 0)
            val headerHash = impl.P
            val headerLocals = impl.m()
            val headerMaterialized = i0.a_2.c(composer, root)
            impl.a0()
            if (impl.O) {
                impl.l(nodeFactory)
            } else {
                impl.k0()
            }
            W.b_2.q(composer, headerPolicy, setPolicy)
            W.b_2.q(composer, headerLocals, setLocals)
            if (impl.O || impl.L() != headerHash) {
                kotlin.jvm.internal.k_2.l(headerHash, impl, headerHash, setHash)
            }
            W.b_2.q(composer, headerMaterialized, setModifier)

            val buttonModifier = androidx.compose.foundation.layout.c_2.l(root, 18f)
            val buttonContent = ComposableSingletons.buttonContent
            // This is the only place the card uses onAction. It goes to S.s1_2.e together with
            // buttonModifier and ComposableSingletons.buttonContent.
            S.s1_2.e(onAction, buttonModifier, false, null, buttonContent, composer, 196656)
            val sizeModifier = androidx.compose.foundation.layout.a_2.n(
                androidx.compose.foundation.layout.c_2.e(root, 1.0f), 8f, 0.0f, 0.0f, 0.0f, 14
            )
            val size = details.size
            val sizeText = StorageUtils.formatFileSize(context, size)
            val sizeFont = j0_2.g(ComposeUiKt.createResourceLoader(2131296259))
            val sizeFontSize = j0_2.L(15)
            val colors = this.colors
            val sizeStyle = R0.H_2(0L, 0L, null, null, 0L, 0L, R0.v_2(true), 16252927)
            val sizeAlign = b1.k_2(5)
            // The size, date, type and location texts share one argument pattern. The type text
            // uses colors.textSecondary and the others use textPrimary. The location call passes 2
            // where the other three pass 1 as the thirteenth argument.
            S.Q1_2.b(sizeText, sizeModifier, colors.textPrimary, sizeFontSize, null, sizeFont, 0L, null, sizeAlign, 0L, 2,
                false, 1, 0, sizeStyle, composer, 3120, 3120, 54704)
            // This matches the header row's a0, so the date, type and location texts that follow
            // are placed directly in the column.
            impl.p(true)

            val dateModifier = androidx.compose.foundation.layout.c_2.e(root, 1.0f)
            val dateText = DateFormats.dateTime.format(details.lastModified)
            val dateFont = j0_2.g(ComposeUiKt.createResourceLoader(2131296260))
            val dateFontSize = j0_2.L(12)
            val dateStyle = R0.H_2(0L, 0L, null, null, 0L, 0L, R0.v_2(true), 16252927)
            val dateAlign = b1.k_2(5)
            S.Q1_2.b(dateText, dateModifier, colors.textPrimary, dateFontSize, null, dateFont, 0L, null, dateAlign, 0L, 2,
                false, 1, 0, dateStyle, composer, 3120, 3120, 54704)

            val typeModifier = androidx.compose.foundation.layout.c_2.e(root, 1.0f)
            val typeFont = j0_2.g(ComposeUiKt.createResourceLoader(2131296260))
            val typeFontSize = j0_2.L(12)
            val typeStyle = R0.H_2(0L, 0L, null, null, 0L, 0L, R0.v_2(true), 16252927)
            val typeAlign = b1.k_2(5)
            S.Q1_2.b(details.fileType, typeModifier, colors.textSecondary, typeFontSize, null, typeFont, 0L, null,
                typeAlign, 0L, 2, false, 1, 0, typeStyle, composer, 3120, 3120, 54704)

            val locationModifier = androidx.compose.foundation.layout.c_2.e(root, 1.0f)
            val locationFont = j0_2.g(ComposeUiKt.createResourceLoader(2131296260))
            val locationFontSize = j0_2.L(12)
            val locationStyle = R0.H_2(0L, 0L, null, null, 0L, 0L, R0.v_2(true), 16252927)
            val locationAlign = b1.k_2(5)
            S.Q1_2.b(details.location, locationModifier, colors.textPrimary, locationFontSize, null, locationFont, 0L,
                null, locationAlign, 0L, 2, false, 2, 0, locationStyle, composer, 3120, 3120, 54704)
            // This matches the column's a0, so the selection mark below goes into the outer row
            // after the column.
            impl.p(true)

            // The W and p(false) pair around the mark runs whether or not the item is selected;
            // only the S.l0_2.a call inside depends on isSelected.
            impl.W(1592215999)
            if (details.isSelected.getValue() as Boolean) {
                // The mark gets the text "Checked", a modifier from c_2.l at 32f padded by 4f, and
                // colors.accent as its colour.
                S.l0_2.a(O2.f_2.E(2131230944, composer), "Checked",
                    androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.l(root, 32f), 4f),
                    colors.accent, composer, 432)
            }
            impl.p(false)
            // These two calls match the row's and then the box's a0, which are the last two of the
            // four open levels.
            impl.p(true)
            impl.p(true)
        }
        return X3.o_2.a
    }
}
