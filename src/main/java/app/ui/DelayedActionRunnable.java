/*
 * Runnable that, when run, calls refresh() on the RecycleBinViewModel it was built with; kind 1
 * and every other kind value take the same path.
 */
package app.ui;

import app.storage2.RecycleBinViewModel;

public final class DelayedActionRunnable implements java.lang.Runnable {
    public final int kind;
    public final RecycleBinViewModel target;

    public DelayedActionRunnable(RecycleBinViewModel systemViewModel, int n) {
        this.kind = n;
        this.target = systemViewModel;
    }

    @Override
    public final void run(){
        switch(kind) {
            default:
                this.target.refresh();
                return;
            case 1:
                this.target.refresh();
                return;
        }
    }
}
