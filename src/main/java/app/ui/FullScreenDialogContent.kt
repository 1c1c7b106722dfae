package app.ui

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities.FullScreenDialogsActivity
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.prefs.PermissionMode

/**
 * Card wrapper. The transparent Box keeps the area around the centred card see-through.
 */
@Composable
private fun FullScreenDialogCard(
    theme: ThemeColors,
    activity: Activity,
    context: Context,
    showPremiumAccessDialog: MutableState<Boolean>
) {
    Box(
        modifier = Modifier.background(Color.Transparent),
        contentAlignment = Alignment.Center
    ) {
        // The card takes 80% of the width, capped at 400dp. That gives 288dp on a 360dp-wide
        // screen and 400dp on a 600dp one. It is never shorter than 200dp.
        Card(
            modifier = Modifier
                .fillMaxWidth(0.8f)
                .widthIn(max = 400.dp)
                .heightIn(min = 200.dp),
            shape = RoundedCornerShape(28.dp),
            colors = CardDefaults.cardColors(containerColor = theme.background),
            elevation = CardDefaults.cardElevation(defaultElevation = 10.dp)
        ) {
            FullScreenDialogCardContent(theme, activity, context, showPremiumAccessDialog)
        }
    }
}

/**
 * Shows the dialog picked by FullScreenDialogsActivity.permissionMode, laid out inside the start,
 * bottom and end system insets.
 */
@Composable
private fun FullScreenDialogContent(
    theme: ThemeColors,
    activity: FullScreenDialogsActivity,
    insets: PaddingValues,
    layoutDirection: LayoutDirection
) {
    Row(modifier = Modifier.fillMaxSize()) {
        // Spacers fill the start, bottom and end insets with the theme colours
        Spacer(
            modifier = Modifier
                .fillMaxHeight()
                .width(insets.calculateStartPadding(layoutDirection))
                .background(theme.secondaryBackground)
        )
        // Weight 1f gives this column whatever width the two side spacers leave. The inner Box
        // likewise takes only the height above the bottom spacer.
        Column(modifier = Modifier.weight(1f).fillMaxHeight()) {
            Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                // Every dialog's dismiss path reports RESULT_DENY and then closes the activity, so
                // the caller gets the same result whichever mode was shown.
                when (FullScreenDialogsActivity.permissionMode) {
                    PermissionMode.STORAGE -> {
                        AccessDialog(activity) {
                            activity.setResult(RESULT_DENY)
                            activity.finish()
                        }
                    }

                    PermissionMode.USAGE -> {
                        DismissDialog {
                            activity.setResult(RESULT_DENY)
                            activity.finish()
                        }
                    }
                    PermissionMode.NOTIFICATION -> {
                        PermissionScreen {
                            activity.setResult(RESULT_DENY)
                            activity.finish()
                        }
                    }
                    PermissionMode.NONE -> {
                       FallbackPermissionScreen {
                           activity.setResult(RESULT_DENY)
                           activity.finish()
                       }
                    }
                    // With no mode set, nothing is drawn. The activity finishes at once with
                    // result code 111 instead of RESULT_DENY.
                    null -> {
                        activity.setResult(111)
                        activity.finish()
                    }
                }
            }
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(insets.calculateBottomPadding())
                    .background(theme.background)
            )
        }
        Spacer(
            modifier = Modifier
                .fillMaxHeight()
                .width(insets.calculateEndPadding(layoutDirection))
                .background(theme.background)
        )
    }
}
