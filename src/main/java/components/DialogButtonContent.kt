package components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.support.call

/**
 * The label of a dialog's dismiss button (the button that answers false).
 */
object DialogButtonContent {
    fun content(scope: RowScope, composer: Composer, changed: Int) {
        composer.call { Label() }
    }

    @Composable
    private fun Label() {
        Text(stringResource(android.R.string.cancel))
    }
}
