/*
 * Measures children for a layout and answers intrinsic-size queries. Each child counts as weighted
 * when its layout-data weight is above zero and unweighted when the weight is zero. The
 * arrangement's spacing, rounded to pixels, sits between neighbours. Intrinsic width queries add
 * child widths together plus the gaps. Intrinsic height queries first give the unweighted children
 * their widths. They then share the remaining width out among the weighted ones by weight and
 * report the tallest result. Real measuring goes to RecycleBinScreen.layoutChildren, which
 * receives this policy, whose hooks supply child constraints, child sizes, placement and the final
 * result.
 */
package layout

import measure.BoxMeasurePolicy
import measure.Measurable
import measure.MeasureResult
import measure.MeasureScope
import measure.MeasureSession
import measure.Placeable
import parentdata.getLayoutData
import parentdata.getValueOrZero
import constraints.ConstraintsFactory
import constraints.ConstraintsHolder
import screen.RecycleBinScreen
import common.LayoutDefaults
import alignment.Alignment

internal class ColumnMeasurePolicy(val verticalArrangement: ScopeHolder, val horizontalAlignment: Alignment) : BoxMeasurePolicy, CallbackHolder {
    override fun measureMaxIntrinsicWidth(measureScope: MeasureScope, measurables: List<Measurable>, height: Int): Int {
        // Spacing is read before the empty check but only used after it. So an empty list returns
        // 0 rather than a negative gap total from size minus one.
        val totalWidth = measureScope.roundToPx(verticalArrangement.spacing)
        if (measurables.isEmpty()) {
            return 0
        }
        var unweightedWidth = 0
        var weightSum = 0.0f
        var maxWeightedWidth = 0

        measurables.forEach { measurable ->
            val weight = getValueOrZero(getLayoutData(measurable))
            val width = measurable.maxIntrinsicWidth(height)
            if (weight == 0f) {
                unweightedWidth += width
            } else if (weight > 0f) {
                weightSum += weight
                // Converts each weighted child to the width of one weight unit. The weight > 0
                // branch guarantees the division is never by zero.
                val weightedWidth = Math.round(width / weight)
                maxWeightedWidth = maxOf(maxWeightedWidth, weightedWidth)
            }
        }

        // The widest unit times the weight total fits every weighted child. With spacing 8, an
        // unweighted child at 50, weight 1 at 30 and weight 2 at 80, the unit is max(30,40)=40,
        // giving 40*3+50+8*2=186.
        return Math.round(maxWeightedWidth * weightSum) + unweightedWidth + totalWidth * (measurables.size - 1)
    }

    override fun measureWithSubcomposition(
        placeables: Array<Placeable>,
        measureSession: MeasureSession,
        ints: IntArray,
        height: Int,
        width: Int
    ): MeasureResult {
        // Builds the result at width by height, passing LayoutDefaults.Unset and a
        // ColumnMeasureBlock carrying the placeables, the sizes array and this policy.
        return measureSession.layout(width, height, LayoutDefaults.Unset, ColumnMeasureBlock(placeables, this, width, measureSession, ints))
    }

    override fun getWidth(placeable: Placeable): Int { return placeable.width }

    override fun createChildConstraints(mainAxisMin: Int, mainAxisMax: Int, crossAxisMax: Int, prioritized: Boolean): Long {
        // The first pair passed is 0 and crossAxisMax, the second the main-axis range unchanged.
        // The prioritized flag only picks which builder creates the Long.
        return if (!prioritized) ConstraintsFactory.createConstraints(0, crossAxisMax, mainAxisMin, mainAxisMax) else RecycleBinScreen.createConstraints(0, crossAxisMax, mainAxisMin, mainAxisMax)
    }

    override fun measureMinIntrinsicWidth(measureScope: MeasureScope, measureables: List<Measurable>, height: Int): Int {
        val spacing = measureScope.roundToPx(verticalArrangement.spacing)
        return if (measureables.isEmpty()) {
            0
        } else {
            // Same rule as the max intrinsic width, but using each child's min intrinsic width.
            var fixed = 0
            var max = 0
            var total = 0f
            measureables.forEach {
                val weight = getValueOrZero(getLayoutData(it))
                val minIntrinsicWidth = it.minIntrinsicWidth(height)
                if (weight == 0f) {
                    fixed += minIntrinsicWidth
                } else if (weight > 0) {
                    total += weight
                    max = maxOf(max, Math.round(minIntrinsicWidth / weight))
                }
            }
            Math.round(max * total) + fixed + spacing * (measureables.size - 1)
        }
    }

    override fun measure(measureSession: MeasureSession, list: List<Measurable>, constraints: Long): MeasureResult {
        // Passes the four bounds read from constraints, the spacing in pixels and an empty slot
        // array sized to the children.
        return RecycleBinScreen.layoutChildren(this,
            ConstraintsHolder.minWidth(constraints),
            ConstraintsHolder.maxWidth(constraints),
            ConstraintsHolder.minHeight(constraints),
            ConstraintsHolder.maxHeight(constraints),
            measureSession.roundToPx(verticalArrangement.spacing),
            measureSession, list, arrayOfNulls(list.size), list.size)
    }

    override fun getHeight(placeable: Placeable): Int { return placeable.height }

    override fun placeChildren(totalSize: Int, sizes: IntArray, positions: IntArray, density: MeasureSession) {
        // Child offsets along the main axis come entirely from the held arrangement.
        verticalArrangement.arrange(density, totalSize, sizes, positions)
    }

    override fun measureMaxIntrinsicHeight(measureScope: MeasureScope, measurables: List<Measurable>, availableWidth: Int): Int {
        val spaceBetween = measureScope.roundToPx(verticalArrangement.spacing)
        return if (measurables.isEmpty()) {
            0
        } else {
            // Gaps are reserved first, capped at availableWidth. Each unweighted child then takes
            // at most what is left, so fixedWidth stays within availableWidth.
            var fixedWidth = minOf((measurables.size - 1) * spaceBetween, availableWidth)
            var maxHeight = 0
            var totalWeight = 0f
            measurables.forEach {
                val weight = getValueOrZero(getLayoutData(it))
                if (weight == 0f) {
                    // Int.MAX_VALUE stands for an unbounded width and is kept as is, not reduced
                    // by the space used.
                    val remainingWidth = if (availableWidth == Int.MAX_VALUE) Int.MAX_VALUE else availableWidth - fixedWidth
                    val width = minOf(it.maxIntrinsicWidth(Int.MAX_VALUE), remainingWidth)
                    fixedWidth += width
                    maxHeight = maxOf(maxHeight, it.maxIntrinsicHeight(width))
                } else if (weight > 0.0f) {
                    totalWeight += weight
                }
            }
            // Leftover width is split per unit of weight. With availableWidth 200, spacing 10 and
            // three children, the gaps take 20. An unweighted child wanting 60 brings fixedWidth
            // to 80. Weights 1 and 3 then share 120 at round(120/4)=30 per unit.
            val weightedWidth = if (totalWeight == 0f) 0 else if (availableWidth == Int.MAX_VALUE) Int.MAX_VALUE else Math.round(maxOf(availableWidth - fixedWidth, 0) / totalWeight)
            measurables.forEach {
                val weight = getValueOrZero(getLayoutData(it))
                if (weight > 0f) {
                    // Runs as a second pass because the per-unit share is known only after every
                    // unweighted child has taken its width. In the example above, the weighted
                    // children are queried at 30 and 90.
                    maxHeight = maxOf(maxHeight, it.maxIntrinsicHeight(if (weightedWidth != Int.MAX_VALUE) Math.round(weightedWidth * weight) else Int.MAX_VALUE))
                }
            }
            maxHeight
        }
    }

    override fun measureMinIntrinsicHeight(measureScope: MeasureScope, measureables: List<Measurable>, availableWidth: Int): Int {
        val density = measureScope.roundToPx(verticalArrangement.spacing)
        return if (measureables.isEmpty()) {
            0
        } else {
            // Mirrors the max intrinsic height: widths are still allotted from each unweighted
            // child's max intrinsic width, but the result is the largest min intrinsic height.
            var fixedWidth = minOf((measureables.size - 1) * density, availableWidth)
            var total = 0
            var totalWeight = 0f

            measureables.forEach {
                val weight = getValueOrZero(getLayoutData(it))

                if (weight == 0f) {
                    val remainingWidth = if (availableWidth == Int.MAX_VALUE) Int.MAX_VALUE else availableWidth - fixedWidth
                    val measurable = it.maxIntrinsicWidth(Int.MAX_VALUE)
                    val width = minOf(measurable, remainingWidth)
                    fixedWidth += width
                    total = maxOf(total, it.minIntrinsicHeight(width))
                } else if (weight > 0) {
                    totalWeight += weight
                }
            }

            val weightedWidth = if (totalWeight == 0f) 0 else if (availableWidth == Int.MAX_VALUE) Int.MAX_VALUE else Math.round(maxOf(availableWidth - fixedWidth, 0) / totalWeight)

            measureables.forEach {
                val weight = getValueOrZero(getLayoutData(it))
                if (weight > 0) {
                    total = maxOf(total, it.minIntrinsicHeight(if (weightedWidth != Int.MAX_VALUE) Math.round(weightedWidth * weight) else Int.MAX_VALUE))
                }
            }

            total
        }
    }

    override fun equals(other: Any?): Boolean {
        return if (this===other) true else {
            // Two policies are equal only with equal arrangement and alignment.
            if (!(other is ColumnMeasurePolicy && verticalArrangement == other.verticalArrangement && horizontalAlignment == other.horizontalAlignment)) false else true
        }
    }

    override fun hashCode(): Int {
        val hashcode = verticalArrangement.hashCode()
        // The hash is the arrangement hash times 31 plus the hash of the alignment's bias.
        return horizontalAlignment.bias.hashCode() + hashcode * 31
    }

    override fun toString(): String {
        return "ColumnMeasurePolicy(verticalArrangement=$verticalArrangement, horizontalAlignment=$horizontalAlignment)"
    }
}
