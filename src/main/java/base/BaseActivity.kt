package base

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's screens: an AppCompat activity, so the per-app language set through
 * AppCompatDelegate applies to every screen.
 */
open class BaseActivity : AppCompatActivity()
