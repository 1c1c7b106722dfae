/*
 * Composable wrapper that draws ComposeUiKt.showContentCard with the two stored flags, the stored
 * size and the stored content.
 */
package app.ui;

import app.dialog.ComposeUiKt;

public final class StorageStatsLambda implements l4.e_2 {
    public final boolean first;
    public final boolean second;
    public final long size;
    public final e0.c_2 content;

    public StorageStatsLambda(boolean first, boolean b, long j, e0.c_2 content, int i) {
        this.first = first;
        this.second = b;
        this.size = j;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer1, Object flags1){
        W.k_2 h = (W.k_2) composer1;
        ((Integer)flags1).intValue();
        e0.c_2 cardContent = this.content;
        // The flags argument is the fixed value 3072 with bit 0 set, passed through W.b_2.s;
        // flags1 is unboxed but its value is not used.
        ComposeUiKt.showContentCard(this.first, this.second, this.size, cardContent, h, W.b_2.s(3072 | 1));
        return X3.o_2.a;
    }
}
