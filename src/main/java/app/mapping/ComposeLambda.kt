/*
 * Holds captured arguments for a two-argument Compose callback and replays them later. Its two
 * constructors take the same values in different orders, and each sets variant to pick the target.
 * invoke takes only the composer from its caller. It forwards that composer with the stored fields
 * to UiHelper.showIconComposable or ListHelper.showListComposable.
 */
package app.mapping

import app.files.ConfigHolder
import app.support.UiHelper
import app.widgets.ListHelper
import kotlin.jvm.internal.Lambda
import layout.Alignment
import layout.ContextHolder
import resources.ResourceSettings
import runtime.ComposeChangeFlags
import runtime.Composer
import ui.ModifierChain
import layout.ScopeHolder

/**
 * Arity 2 is passed to Lambda, matching the composer and int parameters of invoke.
 */
class ComposeLambda : Lambda<Unit>, (Composer, Int) -> Unit {
    // 0 re-invokes UiHelper.showIconComposable, any other value ListHelper.showListComposable
    val variant: Int
    val source: ModifierChain
    val state: AnimationSpecProvider
    val holder: ContextHolder
    val config: ConfigHolder
    val enabled: Boolean
    val store: ResourceSettings
    val settings: ScopeHolder
    val provider: Alignment
    val onChange: (Any?) -> Unit
    /**
     * Before use, bit 0b1 is set and the result goes through updateChangedFlags; for example, 4
     * becomes 5.
     */
    val flagsA: Int
    val flagsB: Int

    constructor(
        source: ModifierChain,
        state: AnimationSpecProvider,
        holder: ContextHolder,
        config: ConfigHolder,
        enabled: Boolean,
        store: ResourceSettings,
        settings: ScopeHolder,
        provider: Alignment,
        onChange: (Any?) -> Unit,
        flagsA: Int,
        flagsB: Int,
    ) : super(2) {
        // This constructor takes settings before provider and marks the list path.
        variant = 1
        this.source = source
        this.state = state
        this.holder = holder
        this.config = config
        this.enabled = enabled
        this.store = store
        this.settings = settings
        this.provider = provider
        this.onChange = onChange
        this.flagsA = flagsA
        this.flagsB = flagsB
    }

    /**
     * This constructor takes provider and settings before config and marks the icon path.
     */
    constructor(
        source: ModifierChain,
        state: AnimationSpecProvider,
        holder: ContextHolder,
        provider: Alignment,
        settings: ScopeHolder,
        config: ConfigHolder,
        enabled: Boolean,
        store: ResourceSettings,
        onChange: (Any?) -> Unit,
        flagsA: Int,
        flagsB: Int,
    ) : super(2) {
        variant = 0
        this.source = source
        this.state = state
        this.holder = holder
        this.provider = provider
        this.settings = settings
        this.config = config
        this.enabled = enabled
        this.store = store
        this.onChange = onChange
        this.flagsA = flagsA
        this.flagsB = flagsB
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // Both branches set the lowest bit of flagsA before updateChangedFlags, so the
                // helper always receives that bit.
                val flag = ComposeChangeFlags.updateChangedFlags(flagsA or 0b1)
                UiHelper.showIconComposable(
                    flag,
                    flagsB,
                    config,
                    provider,
                    holder,
                    state,
                    composer,
                    settings,
                    source,
                    onChange,
                    store,
                    enabled
                )
            }
            else -> {
                val flag = ComposeChangeFlags.updateChangedFlags(flagsA or 0b1)
                // Only this branch passes flagsB through updateChangedFlags; the icon branch
                // forwards the stored value.
                val flagB = ComposeChangeFlags.updateChangedFlags(flagsB)
                // The argument order matches the icon call, so both helpers get the fields in one
                // layout whichever constructor built the object.
                ListHelper.showListComposable(
                    flag,
                    flagB,
                    config,
                    provider,
                    holder,
                    state,
                    composer,
                    settings,
                    source,
                    onChange,
                    store,
                    enabled
                )
            }
        }
    }
}
