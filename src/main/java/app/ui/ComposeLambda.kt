/*
 * Three composable bodies, with the constructor used fixing which one runs. invoke receives a
 * scope, a Composer and an Int of change flags. The MediaFilesViewModel constructor sets case 0, a
 * row body that passes to each of two calls a flag that is true only while firstState is false and
 * the secondState list is non-empty. The Context constructor sets case 1, a column with two
 * settings rows separated by a divider. The FileSelectionViewModel constructor sets case 2, a
 * checkbox whose value is whether every listed item is selected. Click lambdas are kept with
 * rememberedValue and rebuilt only when the values they capture change, so recomposition reuses
 * the same instances.
 */
package app.ui

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import theme.ThemeColors
import app.util.AppUiHelper
import app.storage2.FileSelectionViewModel
import app.viewmodel.MediaFilesViewModel

/**
 * Compose lambdas handed to the layout.
 */
class ComposeLambda : (Any?, Any?, Any?) -> Any? {
    /**
     * Fixed by the constructor to 0, 1 or 2; no constructor lets the caller choose it.
     */
    val caseIndex: Int
    /**
     * Supplies the divider color in case 1 and the checkbox color in case 2, and is passed on in
     * case 0.
     */
    val themeColors: ThemeColors
    /**
     * A MediaFilesViewModel in case 0, an f.k_2 in case 1 and a FileSelectionViewModel in case 2.
     */
    val model: Any?
    val firstState: MutableState<*>
    /**
     * Read as a list in case 0 and as a number in case 1. In case 2 it is handed to
     * CallbackDispatcher as the groups state.
     */
    val secondState: MutableState<*>
    /**
     * A MutableState holding a list in cases 0 and 2, and the Context in case 1.
     */
    val extra: Any?

    constructor(themeColors: ThemeColors, viewModel: FileSelectionViewModel, firstState: MutableState<*>, secondState: MutableState<*>, extra: MutableState<*>) {
        caseIndex = 2
        this.themeColors = themeColors
        model = viewModel
        this.firstState = firstState
        this.secondState = secondState
        this.extra = extra
    }

    constructor(firstState: MutableState<*>, secondState: MutableState<*>, viewModel: MediaFilesViewModel, themeColors: ThemeColors, extra: MutableState<*>) {
        caseIndex = 0
        this.firstState = firstState
        this.secondState = secondState
        model = viewModel
        this.themeColors = themeColors
        this.extra = extra
    }

    constructor(context: Context, themeColors: ThemeColors, launcher: f.k_2, firstState: MutableState<*>, secondState: MutableState<*>) {
        caseIndex = 1
        extra = context
        this.themeColors = themeColors
        model = launcher
        this.firstState = firstState
        this.secondState = secondState
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                var flags = (p3 as Number).toInt()
                // When the low flag bits say nothing about scope, composer.changed(scope) adds 4
                // if it changed and 2 if not.
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changed(scope)) 4 else 2)
                }
                // With bits 0x13 equal to 18 and a skipping composer, the previous output is kept
                // and nothing below runs.
                if ((flags and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val isLoading = firstState.value as Boolean
                    // Needs both states. For example, firstState false with an empty list gives
                    // false, and firstState false with one item gives true.
                    val showActions = !isLoading && !(secondState.value as List<*>).isEmpty()
                    val actionsContent = e0.i_2.d(-1205309642, SelectionActionsContent(1, model as MediaFilesViewModel, themeColors), composer)
                    // Keeps bits 0xe of flags and adds 0x180000; both calls below share this
                    // value.
                    val visibilityFlags = (flags and 0xe) or 0x180000
                    androidx.compose.animation.a_2.b(scope, showActions, null, null, null, null, actionsContent, composer, visibilityFlags)
                    // The second call computes the same condition again from the states rather
                    // than reusing showActions.
                    androidx.compose.animation.a_2.b(
                        scope,
                        !(firstState.value as Boolean) && !(secondState.value as List<*>).isEmpty(), null, null, null, null,
                        e0.i_2.d(-1743757395, VisibleActionContent(extra as MutableState<*>, 0), composer), composer, visibilityFlags
                    )
                }
                return Unit
            }
            1 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                // Here flags are used as received. Bits 0x11 equal to 16 with a skipping composer
                // keep the last output.
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Column node holding the two settings rows
                    val modifier = Modifier
                    val measurePolicy = E.x_2.a(E.j_2.c, i0.c_2.G, composer, 0)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    W.b_2.q(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    W.b_2.q(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only when inserting or when it differs from the
                    // remembered value, so unchanged recompositions do not update the node.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    W.b_2.q(composer, materialized, ComposeUiNode.SetModifier)

                    val firstIcon = a.a_2.P(2131230965, composer)
                    val firstTitle = androidx.datastore.preferences.protobuf.j0_2.T(2131886157, composer)
                    composer.startReplaceGroup(5004770)
                    val context = extra as Context
                    // The first action is rebuilt only when the Context instance changes or
                    // nothing has been remembered yet.
                    val contextChanged = composer.changedInstance(context)
                    var firstAction = composer.rememberedValue()
                    if (contextChanged || firstAction === Composer.Empty) {
                        firstAction = ContextAction(context, 6)
                        composer.updateRememberedValue(firstAction)
                    }
                    composer.endReplaceGroup()
                    AppUiHelper.SettingsItem(null, firstIcon, firstTitle, null, true, false, firstAction as () -> Unit, composer, 24576, 41)
                    S.s1_2.d(Modifier.padding(horizontal = 12.dp), 1f, themeColors.dividerColor, composer, 54, 0)

                    val secondIcon = a.a_2.P(2131230950, composer)
                    val secondTitle = androidx.datastore.preferences.protobuf.j0_2.T(2131886619, composer)
                    val subtitle = firstState.value as String
                    // True for any count above zero; for example, 3 gives true and 0 gives false.
                    val hasCount = (secondState.value as Number).toLong() > 0L
                    composer.startReplaceGroup(-1633490746)
                    val launcher = model as f.k_2
                    // Both captured values are checked, and a change in either one rebuilds the
                    // second action.
                    val changed = composer.changedInstance(launcher) or composer.changedInstance(context)
                    var secondAction = composer.rememberedValue()
                    if (changed || secondAction === Composer.Empty) {
                        secondAction = LauncherAction(launcher, context, 3)
                        composer.updateRememberedValue(secondAction)
                    }
                    composer.endReplaceGroup()
                    AppUiHelper.SettingsItem(null, secondIcon, secondTitle, subtitle, true, hasCount, secondAction as () -> Unit, composer, 24576, 1)
                    // Closes the node opened by startReusableNode; both settings rows and the
                    // divider are emitted inside it.
                    composer.endNode()
                }
                return Unit
            }
            else -> {
                val scope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                val listedItems = (extra as MutableState<*>).value as List<*>
                // True when firstState holds every item of the extra list. An empty extra list
                // always gives true.
                val allSelected = (firstState.value as List<*>).containsAll(listedItems)
                val checkboxColors = S.s1_2.l(themeColors.checkboxColor, composer)
                composer.startReplaceGroup(-1746271574)
                val viewModel = model as FileSelectionViewModel
                val changed = composer.changedInstance(viewModel) or composer.changed(firstState)
                val anyChanged = changed or composer.changed(secondState)
                var onCheckedChange = composer.rememberedValue()
                if (anyChanged || onCheckedChange === Composer.Empty) {
                    // The callback is CallbackDispatcher case 1. It applies the new value to the
                    // view model, to each item in firstState and to each group in secondState.
                    onCheckedChange = CallbackDispatcher(viewModel, 1, firstState, secondState)
                    composer.updateRememberedValue(onCheckedChange)
                }
                composer.endReplaceGroup()
                S.O_2.a(allSelected, onCheckedChange as (Any?) -> Any?, null, false, checkboxColors, composer, 0, 44)
                return Unit
            }
        }
    }
}
