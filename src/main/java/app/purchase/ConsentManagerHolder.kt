/*
 * Returns the shared ConsentManager, creating it once under a lock with a second check of the
 * volatile instance.
 */
package app.purchase

import android.content.Context

class ConsentManagerHolder {

    fun getInstance(context: Context): ConsentManager {
        return ConsentManager.instance ?: synchronized(this) {
            ConsentManager.instance ?: ConsentManager(context).also {
                ConsentManager.instance = it
            }
        }
    }
}
