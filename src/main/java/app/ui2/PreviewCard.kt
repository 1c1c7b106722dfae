/*
 * Renders a recycle-bin file as a card in two steps. An instance built with the elevation-first
 * constructor (variant 1) draws a surface and passes it, as content, a second instance built with
 * the item-first constructor (variant 0). The variant 0 instance emits a layout node with a header
 * holding the file's icon and a menu button, then an optional thumbnail for images and videos,
 * then three text lines for the file's info, name and location. The outer instance hands all six
 * fields unchanged to the inner one, and both return Unit from invoke.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import androidx.datastore.preferences.protobuf.j0_2
import app.prefs.FileType
import app.storage.StorageUtils
import app.storage.model.RecycleBinFile
import theme.ThemeColors
import app.ui.DetailsPanelContent
import app.ui.FileIcons

/**
 * invoke casts p1 to W.k_2 and p2 to Number, so a call with any other argument types fails at
 * those casts.
 */
class PreviewCard : Function2<Any?, Any?, Any?> {
    /** 1 draws the outer surface, 0 draws the card content inside it. */
    @JvmField
    val variant: Int

    @JvmField
    val elevation: Float

    @JvmField
    val theme: ThemeColors

    @JvmField
    val item: RecycleBinFile

    @JvmField
    val context: Context

    @JvmField
    val imageLoader: S2.k_2

    @JvmField
    val onClick: () -> Unit

    /**
     * Sets variant to 1. The two overloads differ only in parameter order, and a Float first
     * argument selects this one, so reordering the arguments silently picks the other variant.
     */
    constructor(
        elevation: Float,
        theme: ThemeColors,
        item: RecycleBinFile,
        context: Context,
        imageLoader: S2.k_2,
        onClick: () -> Unit
    ) {
        variant = 1
        this.elevation = elevation
        this.theme = theme
        this.item = item
        this.context = context
        this.imageLoader = imageLoader
        this.onClick = onClick
    }

    /**
     * Sets variant to 0; the surface branch of invoke calls this with the instance's own fields to
     * build the inner content.
     */
    constructor(
        item: RecycleBinFile,
        context: Context,
        imageLoader: S2.k_2,
        elevation: Float,
        theme: ThemeColors,
        onClick: () -> Unit
    ) {
        variant = 0
        this.item = item
        this.context = context
        this.imageLoader = imageLoader
        this.elevation = elevation
        this.theme = theme
        this.onClick = onClick
    }

    /**
     * Any variant other than 0 takes the surface branch in else.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = p1 as W.k_2
                // The body is skipped, with only R() called, when the low two bits of p2 equal 2
                // and B() returns true. For example, p2 = 6 gives 6 and 3 = 2 and then asks B(),
                // while p2 = 7 gives 3 and always draws.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as W.n_2).B()) {
                    composer.R()
                } else {
                    val modifier = i0.m_2.a
                    val rowModifier = c_2.r(a_2.j(modifier, 10f), 3)
                    val rowPolicy = E.x_2.a(E.j_2.e, i0.c_2.H, composer, 54)
                    val composerImpl = composer as W.n_2
                    // The key hash and locals are read before a0() opens the node, then written
                    // into it by the setter calls below.
                    val rowKeyHash = composerImpl.P
                    val rowLocals = composerImpl.m()
                    val rowMaterialized = i0.a_2.c(composer, rowModifier)
                    val nodeConstructor = H0.j_2.b
                    // Emit the outer layout node
                    composerImpl.a0()
                    // When O is true the node is created from nodeConstructor; otherwise k0() is
                    // called in its place.
                    if (composerImpl.O) {
                        composerImpl.l(nodeConstructor)
                    } else {
                        composerImpl.k0()
                    }
                    val setMeasurePolicy = H0.j_2.f
                    W.b_2.q(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = H0.j_2.e
                    W.b_2.q(composer, rowLocals, setLocals)
                    val setKeyHash = H0.j_2.g
                    // The key hash is written only when O is true or L() no longer equals the
                    // rowKeyHash captured above, so an unchanged value is not set again.
                    if (composerImpl.O || composerImpl.L() != rowKeyHash) {
                        kotlin.jvm.internal.k_2.l(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                    }
                    val setModifier = H0.j_2.d
                    W.b_2.q(composer, rowMaterialized, setModifier)
                    val headerAlignment = i0.c_2.D
                    val headerArrangement = E.j_2.g
                    val headerModifier = c_2.e(modifier, 1.0f)
                    val headerPolicy = E.Y_2.a(headerArrangement, headerAlignment, composer, 54)
                    val headerKeyHash = composerImpl.P
                    val headerLocals = composerImpl.m()
                    val headerMaterialized = i0.a_2.c(composer, headerModifier)
                    // Emit the header node holding the file icon and the menu button
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.l(nodeConstructor)
                    } else {
                        composerImpl.k0()
                    }
                    W.b_2.q(composer, headerPolicy, setMeasurePolicy)
                    W.b_2.q(composer, headerLocals, setLocals)
                    if (composerImpl.O || composerImpl.L() != headerKeyHash) {
                        kotlin.jvm.internal.k_2.l(headerKeyHash, composerImpl, headerKeyHash, setKeyHash)
                    }
                    W.b_2.q(composer, headerMaterialized, setModifier)
                    val file = item
                    val fileContext = context
                    val type = file.type
                    val path = file.path
                    // The icon resource is chosen from both the file's type and its path.
                    val icon = a.a_2.P(FileIcons.getFileIconRes(fileContext, type, path), composer)
                    val tint = theme.accentColor
                    val iconSize = 48f
                    S.l0_2.b(icon, "Preview", c_2.l(modifier, iconSize), tint, composer, 432, 0)
                    val menuModifier = c_2.l(modifier, iconSize)
                    // The menu button reuses the 48 icon size, shows DetailsPanelContent built
                    // with theme and 11, and calls onClick when pressed.
                    val menuContent = e0.i_2.d(-137117858, DetailsPanelContent(theme, 11), composer)
                    S.s1_2.e(onClick, menuModifier, false, null, menuContent, composer, 196656)
                    // Ends the header opened by the second a0(), so the thumbnail and text lines
                    // below come after the header instead of inside it.
                    composerImpl.p(true)
                    // W(788307918) here and p(false) after the type check bracket the thumbnail
                    // block, and both run whether or not the check passes.
                    composerImpl.W(788307918)
                    // Only images and videos get a thumbnail
                    if (type == FileType.IMAGE || type == FileType.VIDEO) {
                        // The request is built from the context, takes the file path in field c
                        // and is configured before a() produces what is painted with imageLoader.
                        val request = d3.h_2(fileContext)
                        request.c = path
                        O2.f_2.O(request)
                        request.b()
                        request.e(720)
                        request.c(2131230934)
                        val painter = T2.n_2.a(request.a(), imageLoader, null, null, 0, composer, 124)
                        val contentScale = F0.i_2.a
                        // The thumbnail modifier ends with the same elevation-derived shape that
                        // the outer surface uses.
                        val imageModifier = i4.a_2.d(
                            a_2.d(c_2.p(c_2.e(a_2.j(modifier, 5f), 1.0f), 0.0f, 400f, 1), 1.0f, true),
                            M.e_2.b(elevation)
                        )
                        j0.l.b(painter, file.name, imageModifier, null, contentScale, 0.0f, composer, 24576, 104)
                    }
                    composerImpl.p(false)
                    val fullWidth = c_2.e(modifier, 1.0f)
                    val spacing = 5f
                    val infoModifier = a_2.n(fullWidth, 0.0f, spacing, 0.0f, 0.0f, 13)
                    // StorageUtils.format turns file.info into the first text line. That line uses
                    // size 15 and a different font resource from the name and location lines,
                    // which use size 12.
                    val infoText = StorageUtils.format(file.info)
                    val infoFont = j0_2.g(n4.a_2.j(2131296259))
                    val infoSize = j0_2.L(15)
                    val infoStyle = R0.H_2(0L, 0L, null, null, 0L, 0L, R0.v_2(false), 16252927)
                    val infoAlign = b1.k_2(5)
                    S.Q1_2.b(
                        infoText, infoModifier, theme.textColor, infoSize, null, infoFont, 0L, null, infoAlign, 0L, 2,
                        false, 1, 0, infoStyle, composer, 3120, 3120, 54704
                    )
                    val nameFont = j0_2.g(n4.a_2.j(2131296260))
                    val nameSize = j0_2.L(12)
                    val nameStyle = R0.H_2(0L, 0L, null, null, 0L, 0L, R0.v_2(false), 16252927)
                    val nameModifier = a_2.n(c_2.e(modifier, 1.0f), 0.0f, spacing, 0.0f, 0.0f, 13)
                    val nameAlign = b1.k_2(5)
                    S.Q1_2.b(
                        file.name, nameModifier, theme.textColor, nameSize, null, nameFont, 0L, null, nameAlign, 0L, 2,
                        false, 1, 0, nameStyle, composer, 3120, 3120, 54704
                    )
                    val locationFont = j0_2.g(n4.a_2.j(2131296260))
                    val locationSize = j0_2.L(12)
                    val locationStyle = R0.H_2(0L, 0L, null, null, 0L, 0L, R0.v_2(false), 16252927)
                    val locationModifier = a_2.n(c_2.e(modifier, 1.0f), 0.0f, spacing, 0.0f, 0.0f, 13)
                    val locationAlign = b1.k_2(5)
                    // The location line matches the name line except for its text and the 5 passed
                    // where the other two lines pass 1.
                    S.Q1_2.b(
                        file.location, locationModifier, theme.textColor, locationSize, null, locationFont, 0L, null,
                        locationAlign, 0L, 2, false, 5, 0, locationStyle, composer, 3120, 3120, 54704
                    )
                    // Closes the outer node opened by the first a0().
                    composerImpl.p(true)
                }
                return Unit
            }

            else -> {
                val composer = p1 as W.k_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as W.n_2).B()) {
                    composer.R()
                } else {
                    // The surface shape comes from elevation, and its content is a new variant 0
                    // PreviewCard carrying the same fields, wrapped by e0.i_2.d.
                    val shape = M.e_2.b(elevation)
                    val surfaceColor = theme.surfaceColor
                    S.L1_2.a(
                        null, shape, surfaceColor, 0L, 0.0f, 0.0f, null,
                        e0.i_2.d(
                            829601127,
                            PreviewCard(item, context, imageLoader, elevation, theme, onClick),
                            composer
                        ),
                        composer, 12582912, 121
                    )
                }
                return Unit
            }
        }
    }
}
