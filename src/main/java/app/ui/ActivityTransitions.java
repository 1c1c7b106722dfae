/*
 * Static helpers that put a fade animation on several activities and wrap a few newer platform
 * calls. Each enter helper registers the platform fade_in/fade_out pair as the open transition
 * (type 0). Each exit helper registers the same pair as the close transition (type 1), so a caller
 * normally uses both on the same activity. SettingsActivity has only an enter helper. Each
 * remaining method passes a fixed value to one platform setter and returns the setter's result.
 */
package app.ui;

import android.app.ActivityOptions;
import android.app.BroadcastOptions;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.google.android.material.search.SearchBar;
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.DuplicateImageActivity;
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.FullScreenDialogsActivity;
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.SecondaryStorageDataActivity;
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.SettingsActivity;
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.StorageDataActivity;
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.TempDataActivity;

public abstract class ActivityTransitions {
	/**
	 * Type 0 is the open override: it plays when this activity is started, with fade_in for the
	 * screen coming in and fade_out for the one leaving.
	 */
	public static void enterFadeStorageData(StorageDataActivity activity) {
		activity.overrideActivityTransition(0, android.R.anim.fade_in, android.R.anim.fade_out);
	}

	/**
	 * Type 1 is the close override, so the same fade pair plays when the activity finishes and the
	 * previous screen returns.
	 */
	public static void exitFadeStorageData(StorageDataActivity activity) {
		activity.overrideActivityTransition(1, android.R.anim.fade_in, android.R.anim.fade_out);
	}

	public static void enterFadeSecondaryStorageData(SecondaryStorageDataActivity activity) {
		activity.overrideActivityTransition(0, android.R.anim.fade_in, android.R.anim.fade_out);
	}

	public static void exitFadeSecondaryStorageData(SecondaryStorageDataActivity activity) {
		activity.overrideActivityTransition(1, android.R.anim.fade_in, android.R.anim.fade_out);
	}

	public static void enterFadeTempData(TempDataActivity activity) {
		activity.overrideActivityTransition(0, android.R.anim.fade_in, android.R.anim.fade_out);
	}

	public static void exitFadeTempData(TempDataActivity activity) {
		activity.overrideActivityTransition(1, android.R.anim.fade_in, android.R.anim.fade_out);
	}

	/**
	 * No close override is registered for SettingsActivity in this class.
	 */
	public static void enterFadeSettings(SettingsActivity activity) {
		activity.overrideActivityTransition(0, android.R.anim.fade_in, android.R.anim.fade_out);
	}

	public static void enterFadeDuplicateImage(DuplicateImageActivity activity) {
		activity.overrideActivityTransition(0, android.R.anim.fade_in, android.R.anim.fade_out);
	}

	public static void exitFadeDuplicateImage(DuplicateImageActivity activity) {
		activity.overrideActivityTransition(1, android.R.anim.fade_in, android.R.anim.fade_out);
	}

	public static void enterFadeFullScreenDialogs(FullScreenDialogsActivity activity) {
		activity.overrideActivityTransition(0, android.R.anim.fade_in, android.R.anim.fade_out);
	}

	public static void exitFadeFullScreenDialogs(FullScreenDialogsActivity activity) {
		activity.overrideActivityTransition(1, android.R.anim.fade_in, android.R.anim.fade_out);
	}

	// Allows background activity starts for the pending intent.
	public static ActivityOptions withBackgroundStartMode(ActivityOptions options) {
		// Mode 1 is the platform's allowed mode. The setter returns the options object, so the
		// result can be chained into further setters or passed on.
		return options.setPendingIntentBackgroundActivityStartMode(1);
	}

	// Shares the sender identity for the broadcast delivery.
	public static BroadcastOptions withShareIdentity(BroadcastOptions options) {
		return options.setShareIdentityEnabled(true);
	}

	// Scopes the scheduler to WorkManager's own job namespace.
	public static JobScheduler forWorkNamespace(JobScheduler scheduler) {
		// Jobs scheduled in other namespaces are not visible through the returned scheduler, so
		// the string has to match the namespace those jobs were scheduled under.
		return scheduler.forNamespace("androidx.work.systemjobscheduler");
	}

	// Sends the broadcast with the given options bundle.
	public static void sendBroadcastWithOptions(Context context, Intent intent, Bundle options) {
		// The null receiver permission means receivers need no permission to get this broadcast. A
		// bundle from BroadcastOptions.toBundle(), for example after withShareIdentity, fits the
		// options parameter.
		context.sendBroadcast(intent, null, options);
	}

	// Marks the field as a handwriting delegate.
	public static void enableHandwriting(EditText field) {
		// As a delegate, the field can take handwriting that begins on another view linked to it
		// as its delegator.
		field.setIsHandwritingDelegate(true);
	}

	// Sets the horizontal handwriting bounds offsets.
	public static void setHandwritingOffsets(SearchBar bar, float marginStart, float marginEnd) {
		// The start margin becomes the left offset and the end margin the right. Top and bottom
		// stay 0, so only the horizontal extent of the handwriting area changes.
		bar.setHandwritingBoundsOffsets(marginStart, 0f, marginEnd, 0f);
	}
}
