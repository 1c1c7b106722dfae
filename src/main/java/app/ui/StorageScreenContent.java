/*
 * Composable content for a storage screen that picks a layout from tablet detection and a
 * permission flag. A non-zero index wraps a remembered index-0 instance in ScreenTheme, and the
 * index-0 instance builds three actions and hands them to one of two j0_2 layouts. On a tablet
 * with permission granted it calls j0_2.j with the size and selection state. On a tablet without
 * permission, and on every non-tablet, it calls j0_2.k with the loading and secondary flags. Each
 * action is remembered in its own replace group and rebuilt only when its captured inputs change.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;

import androidx.datastore.preferences.protobuf.j0_2;
import app.dialog.ComposeUiKt;
import W.Composer;
import W.ComposerEmpty;
import W.ComposerImpl;
import W.MutableState2;
import X3.Unit;
import e0.ComposableLambdas;
import l4.Action;
import l4.ComposeFunction;
import kotlin.NoWhenBranchMatchedException;

public final class StorageScreenContent implements ComposeFunction {
	public final int index;
	/**
	 * isLoading and isSecondary are read only on the paths that call j0_2.k; sizeState and
	 * selectionState are read only on the path that calls j0_2.j.
	 */
	public final boolean isLoading;
	public final boolean isSecondary;
	public final Activity activity;
	public final Context context;
	public final MutableState2 permissionState;
	public final MutableState2 selectionState;
	public final MutableState2 sizeState;

	public StorageScreenContent(MutableState2 permissionState, MutableState2 sizeState, MutableState2 selectionState, Context context, Activity activity, boolean isLoading, boolean isSecondary, int index) {
		this.index = index;
		this.permissionState = permissionState;
		this.sizeState = sizeState;
		this.selectionState = selectionState;
		this.context = context;
		this.activity = activity;
		this.isLoading = isLoading;
		this.isSecondary = isSecondary;
	}

	@Override
	public final Object invoke(Object composer, Object changed) {
		return this.invoke((Composer)composer, ((Number)changed).intValue());
	}

	public final Object invoke(Composer composer, int changed) {
		// If the low two bits of changed equal 2 and the composer is skipping, the group is
		// skipped and the remembered actions stay as they are.
		if((changed & 3) == 2) {
			ComposerImpl skipping = (ComposerImpl)composer;
			if(skipping.isSkipping()) {
				skipping.skipToGroupEnd();
				return Unit.INSTANCE;
			}
		}

		// Any index other than 0 wraps the index-0 content in the screen theme.
		if(this.index != 0) {
			// The inner instance carries the same fields with index 0, and
			// rememberComposableLambda keeps it under a fixed key so its identity is stable across
			// recompositions.
			ComposeUiKt.ScreenTheme(ComposableLambdas.rememberComposableLambda(1482745282, new StorageScreenContent(this.permissionState, this.sizeState, this.selectionState, this.context, this.activity, this.isLoading, this.isSecondary, 0), composer), composer, 6);
			return Unit.INSTANCE;
		}

		// Each branch opens its outer group with a different key, so the composer keeps the
		// remembered values of the tablet and non-tablet paths apart.
		boolean tablet = ComposeUiKt.isTabletLayout(composer);
		MutableState2 permission = this.permissionState;
		MutableState2 size = this.sizeState;
		MutableState2 selection = this.selectionState;
		Context context = this.context;
		Activity activity = this.activity;
		ComposerImpl group;
		if(tablet) {
			group = (ComposerImpl)composer;
			group.startReplaceGroup(-1273877855);
			boolean granted = ((Boolean)permission.getValue()).booleanValue();
			if(granted) {
				group.startReplaceGroup(-1273813313);
				group.startReplaceGroup(-1633490746);
				// The non-short-circuit | makes both changed calls run, so the composer records
				// both the context and the activity for the next comparison.
				boolean selectChanged = group.changed((Object)context) | group.changed((Object)activity);
				Object selectRemembered = group.rememberedValue();
				// The action is created on first composition, when the slot still holds EMPTY, or
				// when an input changed. Otherwise the stored instance is reused, so the layout
				// gets the same object on each recomposition.
				if(selectChanged || selectRemembered == ComposerEmpty.EMPTY) {
					// Each path builds its SelectionItemLambda with its own index: 1 here, 2 on a
					// tablet without permission and 3 on a non-tablet.
					selectRemembered = new SelectionItemLambda(context, activity, 1);
					group.updateRememberedValue(selectRemembered);
				}

				Action selectAction = (Action)selectRemembered;
				group.endReplaceGroup(false);
				group.startReplaceGroup(5004770);
				// Only context is compared because this handler captures nothing else.
				boolean firstChanged = group.changed((Object)context);
				Object firstRemembered = group.rememberedValue();
				if(firstChanged || firstRemembered == ComposerEmpty.EMPTY) {
					// SettingsActionHandler gets indexes 0 and 1 on this path, 2 and 3 on the
					// tablet path without permission, and 4 and 5 on non-tablets.
					firstRemembered = new SettingsActionHandler(context, 0);
					group.updateRememberedValue(firstRemembered);
				}

				Action firstAction = (Action)firstRemembered;
				group.endReplaceGroup(false);
				group.startReplaceGroup(5004770);
				boolean secondChanged = group.changed((Object)context);
				Object secondRemembered = group.rememberedValue();
				if(secondChanged || secondRemembered == ComposerEmpty.EMPTY) {
					secondRemembered = new SettingsActionHandler(context, 1);
					group.updateRememberedValue(secondRemembered);
				}

				Action secondAction = (Action)secondRemembered;
				group.endReplaceGroup(false);
				j0_2.j(size, selection, selectAction, firstAction, secondAction, group, 54);
				// This closes the granted group; the outer tablet group stays open until the end
				// of the method.
				group.endReplaceGroup(false);
			} else {
				if(granted) {
					group.startReplaceGroup(-1010923495);
					group.endReplaceGroup(false);
					throw new NoWhenBranchMatchedException();
				}

				group.startReplaceGroup(-1273364960);
				group.startReplaceGroup(-1633490746);
				boolean selectChanged = group.changed((Object)context) | group.changed((Object)activity);
				Object selectRemembered = group.rememberedValue();
				if(selectChanged || selectRemembered == ComposerEmpty.EMPTY) {
					selectRemembered = new SelectionItemLambda(context, activity, 2);
					group.updateRememberedValue(selectRemembered);
				}

				Action selectAction = (Action)selectRemembered;
				group.endReplaceGroup(false);
				group.startReplaceGroup(5004770);
				boolean firstChanged = group.changed((Object)context);
				Object firstRemembered = group.rememberedValue();
				if(firstChanged || firstRemembered == ComposerEmpty.EMPTY) {
					firstRemembered = new SettingsActionHandler(context, 2);
					group.updateRememberedValue(firstRemembered);
				}

				Action firstAction = (Action)firstRemembered;
				group.endReplaceGroup(false);
				group.startReplaceGroup(5004770);
				boolean secondChanged = group.changed((Object)context);
				Object secondRemembered = group.rememberedValue();
				if(secondChanged || secondRemembered == ComposerEmpty.EMPTY) {
					secondRemembered = new SettingsActionHandler(context, 3);
					group.updateRememberedValue(secondRemembered);
				}

				Action secondAction = (Action)secondRemembered;
				group.endReplaceGroup(false);
				// Here the layout gets the loading and secondary flags instead of the size and
				// selection state.
				j0_2.k(this.isLoading, this.isSecondary, selectAction, firstAction, secondAction, group, 0);
				group.endReplaceGroup(false);
			}
		} else {
			group = (ComposerImpl)composer;
			group.startReplaceGroup(-1272892768);
			group.startReplaceGroup(-1633490746);
			boolean selectChanged = group.changed((Object)context) | group.changed((Object)activity);
			Object remembered = group.rememberedValue();
			if(selectChanged || remembered == ComposerEmpty.EMPTY) {
				remembered = new SelectionItemLambda(context, activity, 3);
				group.updateRememberedValue(remembered);
			}

			Action selectAction = (Action)remembered;
			group.endReplaceGroup(false);
			group.startReplaceGroup(5004770);
			boolean firstChanged = group.changed((Object)context);
			remembered = group.rememberedValue();
			if(firstChanged || remembered == ComposerEmpty.EMPTY) {
				remembered = new SettingsActionHandler(context, 4);
				group.updateRememberedValue(remembered);
			}

			Action firstAction = (Action)remembered;
			group.endReplaceGroup(false);
			group.startReplaceGroup(5004770);
			boolean secondChanged = group.changed((Object)context);
			remembered = group.rememberedValue();
			if(secondChanged || remembered == ComposerEmpty.EMPTY) {
				remembered = new SettingsActionHandler(context, 5);
				group.updateRememberedValue(remembered);
			}

			Action secondAction = (Action)remembered;
			group.endReplaceGroup(false);
			// The non-tablet path ignores permissionState and always uses the j0_2.k layout.
			j0_2.k(this.isLoading, this.isSecondary, selectAction, firstAction, secondAction, group, 0);
		}

		// This single call closes whichever outer group the branch opened, so every path ends with
		// balanced start and end calls.
		group.endReplaceGroup(false);
		return Unit.INSTANCE;
	}
}
