/*
 * Draws one Compose page inside MaterialTheme: a title, an explanation and an update button,
 * stacked in a column and centred on the screen. The button calls openStorePage, which sends the
 * user to this package's store listing. It first tries the store app's market link and, if that
 * launch throws, opens the web listing instead.
 */
package com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import base.BaseActivity
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.R

/**
 * The forced update screen: shown instead of Play's update flow when the stored minimum version
 * is above this one. Its one action opens the app's store page.
 */
class AppUpdateCustomActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                Surface(Modifier.fillMaxSize()) {
                    // spacedBy with CenterVertically puts 16dp gaps between the three children and
                    // also centres the group vertically inside the 24dp padding.
                    Column(
                        Modifier.padding(24.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(stringResource(R.string.update_required_title), style = MaterialTheme.typography.titleLarge)
                        Text(stringResource(R.string.update_required_text))
                        Button(onClick = { openStorePage() }) {
                            Text(stringResource(R.string.update_now))
                        }
                    }
                }
            }
        }
    }

    /**
     * The listing id is read from packageName at run time, so the link always names the installed
     * package.
     */
    private fun openStorePage() {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: Exception) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }
}
