package app.ui;

import W1.e_2;
import W1.f_2;

/**
 * Each call to a() writes false to flag, so repeated calls leave it false.
 */
public final class ResetFlagCallback implements e_2 {
    public final W.V_2 flag;

    public ResetFlagCallback(f_2 source, W.V_2 flag) {
        this.flag = flag;
    }

    @Override
    public final void a(){
        Boolean aBoolean = false;
        this.flag.setValue(aBoolean);
    }
}
