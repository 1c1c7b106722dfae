package imaging

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

/** The painter of a promoted app's icon, a drawable of the app (LocalAppData.appIcon). */
@Composable
fun rememberAppIconPainter(iconRes: Int): Painter = painterResource(iconRes)
