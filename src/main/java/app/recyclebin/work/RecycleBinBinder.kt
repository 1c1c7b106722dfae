package app.recyclebin.work

import android.os.Binder
import com.briletia.phone.storage.cleaner.disk.space.cleanup.duplicate.remover.services.RecycleBinService

/**
 * The local binder RecycleBinService hands to its clients: the service runs in the app's own
 * process, so the connection takes the service straight from it.
 */
class RecycleBinBinder(val service: RecycleBinService) : Binder()
