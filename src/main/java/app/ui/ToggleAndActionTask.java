/*
 * Zero-argument task whose variant decides how its three untyped fields are read. Variant 0
 * toggles a group's selection, variants 1 and 2 show a recycle-bin file or a temp file through a
 * pair of states, and the default launches a promoted app and sets a flag when that fails. Each
 * field must hold the type its branch casts it to, or invoke throws ClassCastException.
 */
package app.ui;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ads.LocalAppData;
import ads.PromoApps;
import androidx.compose.runtime.MutableState;
import app.storage.model.AllFileDetailsData;
import app.storage.model.MainClass;
import app.storage.model.RecycleBinFile;
import app.storage.model.TempFileItem;
import app.storage2.FileSelectionViewModel;

public final class ToggleAndActionTask implements Function0<Object> {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    public ToggleAndActionTask(Object obj, int i, Object obj2, Object obj3) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                MainClass mainClass = (MainClass) this.first;
                MutableState selected = mainClass.getSelectedGroup();
                // The group's selected flag is flipped and then read back, so selectGroup gets the
                // new value; a null in the state would fail on unboxing.
                selected.setValue(!((Boolean) selected.getValue()));
                boolean booleanValue = ((Boolean) mainClass.getSelectedGroup().getValue()).booleanValue();
                FileSelectionViewModel fileSelectionViewModel = (FileSelectionViewModel) this.second;
                fileSelectionViewModel.selectGroup(booleanValue, (AllFileDetailsData) this.third, mainClass, fileSelectionViewModel.getSortedGroups());
                return Unit.INSTANCE;
            case 1:
                MutableState mutableState2 = (MutableState) this.first;
                // The item is stored before the flag is set to true, so the item is already in
                // place when the flag changes.
                mutableState2.setValue((RecycleBinFile) this.second);
                Boolean bool = Boolean.TRUE;
                MutableState mutableState22 = (MutableState) this.third;
                mutableState22.setValue(bool);
                return Unit.INSTANCE;
            case 2:
                MutableState mutableState23 = (MutableState) this.first;
                mutableState23.setValue((TempFileItem) this.second);
                Boolean bool2 = Boolean.TRUE;
                MutableState mutableState24 = (MutableState) this.third;
                mutableState24.setValue(bool2);
                return Unit.INSTANCE;
            default:
                LocalAppData bannerPromo = PromoApps.INSTANCE.getBannerPromo();
                // first must be the Activity and second the LocalAppData that supplies the package
                // name; when launchApp returns false, the third state is set to true.
                String packageName = ((LocalAppData) this.second).getAdPackageName();
                if (!PromoApps.INSTANCE.launchApp((Activity) this.first, 0, packageName)) {
                    Boolean bool3 = Boolean.TRUE;
                    ((MutableState) this.third).setValue(bool3);
                }
                return Unit.INSTANCE;
        }
    }
}
