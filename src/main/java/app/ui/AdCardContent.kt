/*
 * Renders three pieces of card and button content that callers place inside their own animated or
 * column layouts. AdCardContent shows a pill-shaped gradient button whose two-line label joins a
 * fixed string with the current selection count and total size, and hands the dialog state, view
 * model and activity to onCleanSelectedClick when tapped. AppCardContent stacks an app icon, a
 * one-line name and an outlined button that passes the activity, app and launch state to
 * onAppCardClick. AdvertisementCardContent draws a small badge above an icon, title and optional
 * subtitle, with separate tablet and phone layouts. Every MutableState is owned by the caller and
 * only read or forwarded here.
 */
package app.ui

import android.app.Activity
import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import ads.LocalAppData
import app.support.UiHelper
import app.storage2.AdsViewModel
import app.ui2.ActionButtons as AppCardButtonContent
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R
import decor.accentBorder
import imaging.rememberAppIconPainter
import modifiers.iconFrame
import style.gradientBrush
import theme.ThemeColors

/**
 * Declared on AnimatedVisibilityScope, so it can only be called from inside an AnimatedVisibility
 * content block, although the body uses no member of that scope.
 */
@Composable
fun AnimatedVisibilityScope.AdCardContent(
    isTablet: Boolean,
    adsViewModel: AdsViewModel,
    activity: Activity,
    dialogState: MutableState<Boolean>,
    selectedItems: MutableState<List<Any>>,
    selectedSize: MutableState<Long>
) {
    // The plural resource is chosen only when more than one item is selected, so 0 and 1 both use
    // the singular string. For example, 3 items gives "3 " followed by the R.string.files text,
    // and 0 items gives "0 " followed by the R.string.file text.
    val countText = "${selectedItems.value.size} " +
        stringResource(if (selectedItems.value.size > 1) R.string.files else R.string.file)
    // The first line keeps the button's default text style. With 2 items selected, the second line
    // reads "( 2 " plus the plural files text, then a comma, the formatted size and " )".
    val text = buildAnnotatedString {
        append(stringResource(2131886228))
        // Selected item count and their total size on a second, smaller line
        withStyle(style = SpanStyle(fontSize = 12.sp)) {
            // UiHelper.formatSize turns the raw byte total into readable text. Because the
            // count and size are read from the MutableState values, the label recomposes when
            // either changes.
            append("\n( " + countText + ", " + UiHelper.formatSize(selectedSize.value) + " )")
        }
    }

    // The button fills 70% of the width on tablets and 80% on phones. Because padding comes before
    // background in the chain, the gradient is drawn only inside the 12dp vertical padding.
    // RoundedCornerShape(100) rounds the corners by 100 percent, which gives a pill shape. The
    // transparent container colour lets the gradient show through, and the empty content padding
    // removes the default inset around the label.
    Button(
        onClick = { onCleanSelectedClick(dialogState, adsViewModel, activity) },
        modifier = Modifier
            .fillMaxWidth(if (isTablet) 0.7f else 0.8f)
            .padding(vertical = 12.dp)
            .background(gradientBrush(), RoundedCornerShape(100)),
        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
        contentPadding = PaddingValues()
    ) {
        Text(text = text)
    }
}

@Composable
fun ColumnScope.AppCardContent(
    app: LocalAppData,
    colors: ThemeColors,
    isTablet: Boolean,
    activity: Activity,
    launchState: MutableState<Boolean>,
    context: Context
) {
    Column {
        // aspectRatio(1f) makes the icon square, sized from the width left after the 15dp side
        // padding, and ContentScale.Fit keeps the whole image visible inside that square.
        Image(
            painter = rememberAppIconPainter(app.appIcon),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 15.dp, top = 15.dp, end = 15.dp)
                .aspectRatio(1f)
                .align(Alignment.CenterHorizontally),
            contentScale = ContentScale.Fit
        )
        // The name is limited to one line and cut with an ellipsis. Tablets use the smaller 10sp
        // size. Turning off includeFontPadding removes the extra top and bottom font spacing, so
        // the text sits tight under the icon.
        Text(
            text = app.adName,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 5.dp),
            color = colors.textColor,
            fontSize = if (isTablet) 10.sp else 14.sp,
            fontFamily = FontFamily(Font(R.font.anta_regular)),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
        )
        // Because padding comes after height in the chain, the fixed 40dp height includes the 10dp
        // bottom padding. The click forwards launchState to onAppCardClick without reading it
        // here.
        OutlinedButton(
            onClick = { onAppCardClick(activity, app, launchState) },
            modifier = Modifier
                .height(40.dp)
                .padding(start = 10.dp, top = 0.dp, end = 10.dp, bottom = 10.dp)
                .fillMaxWidth(),
            border = accentBorder(colors.borderColor),
            contentPadding = PaddingValues(0.dp)
        ) {
            AppCardButtonContent(context, app, isTablet, colors)
        }
    }
}

/**
 * The badge image is aligned to the absolute left, so it stays on the left even in right-to-left
 * layouts. The content column below it is sized by device type.
 */
@Composable
fun ColumnScope.AdvertisementCardContent(
    context: Context,
    isTablet: Boolean,
    subtitle: String?,
    colors: ThemeColors,
    title: String,
    icon: ImageVector
) {
    // Badge marking the card as an advertisement
    Image(
        painter = rememberDrawablePainter(ContextCompat.getDrawable(context, 2131230925)),
        contentDescription = "Advertisement",
        modifier = Modifier
            .size(18.dp)
            .padding(start = 3.dp)
            .align(AbsoluteAlignment.Left)
    )
    // On tablets the tile is 120dp wide with a minimum height of 135dp. On phones it is 80dp wide
    // with a minimum of 80dp. SpaceBetween spreads the children out whenever that minimum is
    // taller than their combined height.
    Column(
        modifier = Modifier
            .padding(
                start = if (isTablet) 15.dp else 10.dp,
                end = if (isTablet) 15.dp else 10.dp,
                bottom = if (isTablet) 8.dp else 3.dp
            )
            .wrapContentHeight()
            .heightIn(min = if (isTablet) 135.dp else 80.dp)
            .width(if (isTablet) 120.dp else 80.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // In the tablet layout, the framed box is 90dp and holds a 78dp icon. weight(0.5f) lets
        // the box take a share of any height left over inside the column.
        if (isTablet) {
            Box(
                modifier = Modifier
                    .size(90.dp)
                    .iconFrame()
                    .weight(0.5f)
            ) {
                Icon(
                    imageVector = icon,
                    contentDescription = title,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(78.dp),
                    tint = colors.iconColor
                )
            }
            // Title and subtitle sit in their own inner column, so the outer SpaceBetween treats
            // them as one block below the icon.
            Column(
                modifier = Modifier.padding(6.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The title gets its 5dp bottom padding only when there is no subtitle. Otherwise
                // the subtitle's own 5dp bottom padding supplies the gap, so the block ends 5dp
                // from the bottom in both cases.
                Text(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 5.dp, bottom = if (subtitle == null) 5.dp else 0.dp),
                    color = colors.secondaryTextColor,
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.regular)),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                )
                if (subtitle != null) {
                    Text(
                        text = subtitle,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 1.dp, bottom = 5.dp),
                        color = colors.secondaryTextColor,
                        fontSize = 12.sp,
                        fontFamily = FontFamily(Font(R.font.regular)),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                    )
                }
            }
        } else {
            // In the phone layout, a missing subtitle adds a 5dp top spacer, enlarges the box from
            // 50dp to 55dp and raises the title's bottom padding to 10dp. These take up space the
            // subtitle line would otherwise fill.
            if (subtitle == null) {
                Spacer(modifier = Modifier.height(5.dp))
            }
            Box(
                modifier = Modifier
                    .size(if (subtitle == null) 55.dp else 50.dp)
                    .iconFrame()
            ) {
                Icon(
                    imageVector = icon,
                    contentDescription = title,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(72.dp),
                    tint = colors.iconColor
                )
            }
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp, bottom = if (subtitle == null) 10.dp else 0.dp),
                color = colors.secondaryTextColor,
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.regular)),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
            )
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 1.dp, bottom = 5.dp),
                    color = colors.secondaryTextColor,
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.regular)),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                )
            }
        }
    }
}
