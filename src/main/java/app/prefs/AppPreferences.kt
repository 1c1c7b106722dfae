/*
 * Stores the app's settings, counters and one-shot flags in a private SharedPreferences file
 * opened from device-protected storage, and moves files into an app-private recycle-bin folder.
 * Each preference accessor first calls ensurePreferences, which opens the file once per instance
 * and caches it in prefs. Getters then read one key from AppPreferencesKeys with a fixed default,
 * and setters write it with apply(). The companion is itself an instance and also exposes
 * INSTANCE, while recycleBinDir lives in the companion and is shared by all instances.
 * copyToRecycleBin copies a file into that folder, then hands the source to
 * deleteFileAndMediaEntry, which deletes its row through the ContentResolver and then the file
 * itself.
 */
package app.prefs

import app.storage.audioUri
import app.storage.filesUri
import app.storage.imageUri
import app.storage.videoUri
import app.storage.model.StorageCategory
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import java.io.File

/**
 * Open so the companion object can extend it; instances made with the no-arg constructor have no
 * appContext, so the last fallback in deleteFileAndMediaEntry does nothing for them.
 */
open class AppPreferences {

    /**
     * Opened lazily by ensurePreferences and reused afterwards; it is null until the first
     * accessor runs, which is why every getter and setter calls ensurePreferences before
     * dereferencing it.
     */
    var prefs: SharedPreferences? = null

    /**
     * Set only by the Context constructor and read only as the final deletion fallback in
     * deleteFileAndMediaEntry.
     */
    private var appContext: Context? = null

    constructor()

    constructor(context: Context) {
        appContext = context
        // recycleBinDir is shared through the companion, so only the first successful construction
        // creates the folder; later instances skip this step even when given a different Context.
        if (recycleBinDir != null) {
            return
        }
        val dir = File(context.filesDir, ".RecycleBin")
        // If the folder is missing and mkdir fails, recycleBinDir stays null, so the next Context
        // construction tries again, and copyToRecycleBin returns an empty string meanwhile.
        recycleBinDir = if (!dir.exists() && !dir.mkdir()) null else dir
    }

    /**
     * Each value is the key written to disk, so renaming a value leaves data stored under the old
     * key unread.
     */
    object AppPreferencesKeys {
        const val BigFilesFilterByType = "BigFilesFilterByType"
        const val LaunchCount = "LaunchCount"
        const val UnhappyLaunchCount = "UnhappyLaunchCount"
        const val UnhappyCloseCount = "UnhappyCloseCount"
        const val InAppUpdateLaunchCount = "InAppUpdateLaunchCount"
        const val TermsAndPrivacy = "TermsAndPrivacy"
        const val ThemePreference = "ThemePreference"
        const val SelectedLanguageName = "SelectedLanguageName"
        const val SelectedLanguageCode = "SelectedLanguageCode"
        const val BigFileSizeIndexValue = "BigFileSizeIndexValue"
        const val ExcludeFileSizeIndexValue = "ExcludeFileSizeIndexValue"
        const val ExcludeDocumentTypesList = "ExcludeDocumentTypesList"
        const val ExcludeImageTypesList = "ExcludeImageTypesList"
        const val ExcludeVideoTypesList = "ExcludeVideoTypesList"
        const val ExcludeOtherMediaDataList = "ExcludeOtherMediaDataList"
        const val ExcludeAudioTypesList = "ExcludeAudioTypesList"
        const val SortByTypeCache = "SortByTypeCache"
        const val GroupByType = "GroupByType"
        const val IsAdsRemoved = "IsAdsRemoved"
        const val PurchaseValue = "PurchaseValue"
        const val CurrencyValue = "CurrencyValue"
        const val isStopInterSessionAds = "isStopInterSessionAds"
        const val isStopBannerSessionAds = "isStopBannerSessionAds"
        const val IsStopNativeSmallBigSessionAds = "IsStopNativeSmallBigSessionAds"
        const val interAdsSessionCounter = "interAdsSessionCounter"
        const val bannerAdsSessionCounter = "bannerAdsSessionCounter"
        const val NativeSmallBigAdsSessionCounter = "NativeSmallBigAdsSessionCounter"
        const val showInterAdsShowSession = "showInterAdsShowSession"
        const val showBannerAdsShowSession = "showBannerAdsShowSession"
        const val ShowNativeSmallBigAdsShowSession = "ShowNativeSmallBigAdsShowSession"
        const val IsInAppReviewShow = "IsInAppReviewShow"
        const val IsDay1NotificationFired = "IsDay1NotificationFired"
        const val IsDay3NotificationFired = "IsDay3NotificationFired"
        const val IsDay7NotificationFired = "IsDay7NotificationFired"
        const val IsMoreAppsClickedForPdf = "IsMoreAppsClickedForPdf"
        const val IsFirstTimeCleanedForDay1 = "IsFirstTimeCleanedForDay1"

        const val featureTypeToOpen = "featureTypeToOpen"
    }

    /** Callers use the preferences statically, through this companion. */
    companion object : AppPreferences() {
        @JvmField
        val INSTANCE = AppPreferences()

        /**
         * Joins with ';' and no escaping, so items must not contain ';': ["a;b"] would be read
         * back as ["a", "b"].
         */
        fun serializeList(list: List<String>): String {
            return list.joinToString(";")
        }

        /**
         * The empty check is needed because "".split(";") yields [""] rather than an empty list;
         * as a result, [] and [""] both serialize to "" and both read back as [].
         */
        fun parseList(field: String): List<String> {
            if (field.isEmpty()) {
                return emptyList()
            }
            return field.split(";")
        }

        /**
         * Shared by all instances; set in the Context constructor and read by copyToRecycleBin.
         */
        var recycleBinDir: File? = null
    }

    /**
     * A device-protected storage context lets the file be read before the user first unlocks the
     * device; once prefs is set, the Context argument is ignored and the cached object is
     * returned.
     */
    fun ensurePreferences(context: Context): SharedPreferences? {
        if (prefs == null) {
            prefs = context.createDeviceProtectedStorageContext().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)
        }
        return prefs
    }

    /**
     * Returns 0 until a value is stored; the setter below writes with apply(), which updates the
     * in-memory value at once and writes to disk in the background.
     */
    fun getInterAdsSessionCounter(context: Context): Int {
        ensurePreferences(context)
        with (prefs) {
            return this!!.getInt(AppPreferencesKeys.interAdsSessionCounter, 0)
        }
    }

    fun setInterAdsSessionCounter(context: Context, value: Int) {
        ensurePreferences(context)
        with (prefs!!.edit()) {
            putInt(AppPreferencesKeys.interAdsSessionCounter, value)
            apply()
        }
    }

    fun getBannerAdsSessionCounter(context: Context): Int {
        ensurePreferences(context)
        with (prefs) {
            return this!!.getInt(AppPreferencesKeys.bannerAdsSessionCounter, 0)
        }
    }

    fun setBannerAdsSessionCounter(context: Context, value: Int) {
        ensurePreferences(context)
        with (prefs!!.edit()) {
            putInt(AppPreferencesKeys.bannerAdsSessionCounter, value)
            apply()
        }
    }

    fun getNativeSmallBigAdsSessionCounter(context: Context): Int {
        ensurePreferences(context)
        with (prefs) {
            return this!!.getInt(AppPreferencesKeys.NativeSmallBigAdsSessionCounter, 0)
        }
    }

    fun setNativeSmallBigAdsSessionCounter(context: Context, value: Int) {
        ensurePreferences(context)
        with (prefs!!.edit()) {
            putInt(AppPreferencesKeys.NativeSmallBigAdsSessionCounter, value)
            apply()
        }
    }

    /**
     * The three show-session getters default to 5 when nothing is stored, whereas the session
     * counters above default to 0.
     */
    fun getShowInterAdsSession(context: Context): Int {
        ensurePreferences(context)
        with (prefs) {
            return this!!.getInt(AppPreferencesKeys.showInterAdsShowSession, 5)
        }
    }

    fun getShowBannerAdsSession(context: Context): Int {
        ensurePreferences(context)
        with (prefs) {
            return this!!.getInt(AppPreferencesKeys.showBannerAdsShowSession, 5)
        }
    }

    fun getShowNativeSmallBigAdsSession(context: Context): Int {
        ensurePreferences(context)
        with (prefs) {
            return this!!.getInt(AppPreferencesKeys.ShowNativeSmallBigAdsShowSession, 5)
        }
    }

    /**
     * Defaults to false when the key is absent, as do the banner and native variants below.
     */
    fun isStopInterSessionAds(context: Context): Boolean {
        ensurePreferences(context)
        with (prefs) {
            return this!!.getBoolean(AppPreferencesKeys.isStopInterSessionAds, false)
        }
    }

    fun isStopBannerSessionAds(context: Context): Boolean {
        ensurePreferences(context)
        with (prefs) {
            return this!!.getBoolean(AppPreferencesKeys.isStopBannerSessionAds, false)
        }

    }

    fun isStopNativeSmallBigSessionAds(context: Context): Boolean {
        ensurePreferences(context)
        with (prefs) {
            return this!!.getBoolean(AppPreferencesKeys.IsStopNativeSmallBigSessionAds, false)
        }
    }


    fun getBigFileSizeIndexValue(context: Context): Int {
        ensurePreferences(context)
        with (prefs) {
            return this!!.getInt(AppPreferencesKeys.BigFileSizeIndexValue, 0)
        }
    }

    fun getExcludeFileSizeIndexValue(context: Context): Int {
        ensurePreferences(context)
        with (prefs) {
            return this!!.getInt(AppPreferencesKeys.ExcludeFileSizeIndexValue, 0)
        }
    }

    /**
     * The default depends on the running OS: 0 on API 30 and later (SDK_INT > Q), 1 on API 29 and
     * earlier; a stored value always takes precedence.
     */
    fun getThemePreference(context: Context): Int {
        ensurePreferences(context)
        with (prefs) {
            return this!!.getInt(AppPreferencesKeys.ThemePreference, if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) 0 else 1)
        }
    }

    fun setThemePreference(context: Context, value: Int) {
        ensurePreferences(context)
        with (prefs) {
            prefs!!.edit().putInt(AppPreferencesKeys.ThemePreference, value).apply()
        }
    }

    /**
     * Read with getLong, so the key must be written with putLong; a value stored as an int under
     * this key would make getLong throw ClassCastException.
     */
    fun getUnhappyLaunchCount(context: Context): Long {
        ensurePreferences(context)
        with (prefs) {
            return this!!.getLong(AppPreferencesKeys.UnhappyLaunchCount, 0L)
        }
    }

    fun getUnhappyCloseCount(context: Context): Int {
        ensurePreferences(context)
        with (prefs) {
            return this!!.getInt(AppPreferencesKeys.UnhappyCloseCount, 0)
        }
    }

    fun getInAppUpdateLaunchCount(context: Context): Int {
        ensurePreferences(context)
        with (prefs) {
            return this!!.getInt(AppPreferencesKeys.InAppUpdateLaunchCount, 0)
        }
    }

    fun setInAppUpdateLaunchCount(context: Context, value: Int) {
        ensurePreferences(context)
        with (prefs!!.edit()) {
            putInt(AppPreferencesKeys.InAppUpdateLaunchCount, value)
            apply()
        }
    }

    fun getLaunchCount(context: Context): Int {
        ensurePreferences(context)
        with (prefs) {
            return this!!.getInt(AppPreferencesKeys.LaunchCount, 0)
        }
    }

    fun isAdsRemoved(context: Context): Boolean {
        ensurePreferences(context)
        with (prefs) {
            return this!!.getBoolean(AppPreferencesKeys.IsAdsRemoved, false)
        }
    }


    /**
     * Checks contains first and then reads the stored boolean; the outcome matches getBoolean with
     * default false: an absent key gives false, a present one gives its stored value.
     */
    fun isDay1NotificationFired(context: Context): Boolean {
        ensurePreferences(context)
        with(prefs) {
            val value = this!!.contains(AppPreferencesKeys.IsDay1NotificationFired)

            return if (value) {
                return prefs!!.getBoolean(AppPreferencesKeys.IsDay1NotificationFired, false)
            } else {
                false
            }
        }
    }


    fun isMoreAppsClickedForPdf(context: Context): Boolean {
        ensurePreferences(context)
        with(prefs) {
            val value = this!!.contains(AppPreferencesKeys.IsMoreAppsClickedForPdf)

            return if (value) {
                return prefs!!.getBoolean(AppPreferencesKeys.IsMoreAppsClickedForPdf, false)
            } else {
                false
            }
        }
    }

    /**
     * recordSuccess calls this to decide whether the flag still needs writing.
     */
    fun isFirstTimeCleanedForDay1(context: Context): Boolean {
        ensurePreferences(context)
        with(prefs) {
            val value = this!!.contains(AppPreferencesKeys.IsFirstTimeCleanedForDay1)

            return if (value) {
                return prefs!!.getBoolean(AppPreferencesKeys.IsFirstTimeCleanedForDay1, false)
            } else {
                false
            }
        }
    }

    /**
     * Reads directly with default false, unlike the day-1 getter, and gives the same outcome.
     */
    fun isDay3NotificationFired(context: Context): Boolean {
        ensurePreferences(context)
        return prefs!!.getBoolean(AppPreferencesKeys.IsDay3NotificationFired, false)
    }

    fun isDay7NotificationFired(context: Context): Boolean {
        ensurePreferences(context)
        return prefs!!.getBoolean(AppPreferencesKeys.IsDay7NotificationFired, false)
    }

    /** Stores the day-1 flag and returns the editor, already applied. */
    fun setDay1NotificationFired(context: Context): SharedPreferences.Editor {
        ensurePreferences(context)
        // also{} calls apply() and still returns the editor, so further puts on the returned
        // editor are not saved unless the caller applies again.
        return prefs!!.edit().putBoolean(AppPreferencesKeys.IsDay1NotificationFired, true).also { it.apply() }
    }

    fun setDay3NotificationFired(context: Context) {
        ensurePreferences(context)
        prefs!!.edit().putBoolean(AppPreferencesKeys.IsDay3NotificationFired, true).apply()
    }

    fun setDay7NotificationFired(context: Context) {
        ensurePreferences(context)
        prefs!!.edit().putBoolean(AppPreferencesKeys.IsDay7NotificationFired, true).apply()
    }

    fun setInAppReviewShow(context: Context, value: Boolean) {
        ensurePreferences(context)
        with (prefs!!.edit()) {
            putBoolean(AppPreferencesKeys.IsInAppReviewShow, value)
            apply()
        }
    }

    fun setAdsRemoved(context: Context) {
        ensurePreferences(context)
        with (prefs!!.edit()) {
            putBoolean(AppPreferencesKeys.IsAdsRemoved, true)
            apply()
        }
    }

    /**
     * Defaults to true when never set.
     */
    fun getTermsAndPrivacy(context: Context): Boolean {
        ensurePreferences(context)
        with (prefs) {
            return this!!.getBoolean(AppPreferencesKeys.TermsAndPrivacy, true)
        }
    }

    fun setTermsAndPrivacy(context: Context, value: Boolean) {
        ensurePreferences(context)
        with (prefs!!.edit()) {
            putBoolean(AppPreferencesKeys.TermsAndPrivacy, value)
            apply()
        }
    }

    /**
     * The stored int is an index into SortType.entries; the default 0 picks the first entry, and
     * any index outside entries, for example -1, falls back to SIZE.
     */
    fun getSortByType(context: Context): SortType {
        ensurePreferences(context)
        return SortType.entries.getOrNull(prefs!!.getInt(AppPreferencesKeys.SortByTypeCache, 0)) ?: SortType.SIZE
    }

    /**
     * Its key is a literal not listed in AppPreferencesKeys, so any writer must use exactly the
     * same string.
     */
    fun getSortByTypeIsAscendingCache(context: Context): Boolean {
        ensurePreferences(context)
        // Written by the cache list's sort sheet; descending when nothing is stored.
        return prefs!!.getBoolean("SortByTypeIsAscendingCache", false)
    }

    /**
     * The default index is 2, the third ItemOption entry; if ItemOption has fewer than three
     * entries, or the stored index is out of range, the result is NONE.
     */
    fun getGroupByType(context: Context): ItemOption {
        ensurePreferences(context)
        return ItemOption.entries.getOrNull(prefs!!.getInt(AppPreferencesKeys.GroupByType, 2)) ?: ItemOption.NONE
    }

    /**
     * The default is serialized so it takes the same parse path as a stored value: on API 29+ it
     * reads back as [PHOTO, AUDIO, VIDEO, DOCUMENT], below that as the first three; "PHOTO" is a
     * literal while the rest are FileType names, so readers must compare against these exact
     * strings.
     */
    fun getBigFilesFilterByType(context: Context): List<String> {
        ensurePreferences(context)
        val defaultValue = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            listOf("PHOTO", FileType.AUDIO.name, FileType.VIDEO.name, FileType.DOCUMENT.name)
        } else {
            listOf("PHOTO", FileType.AUDIO.name, FileType.VIDEO.name)
        }

        // A stored empty string yields an empty list, not the default.
        return parseList(prefs!!.getString(AppPreferencesKeys.BigFilesFilterByType, serializeList(defaultValue)) ?: "")
    }

    /**
     * The elvis keeps the return type non-null; "en" serves both as the default for an absent key
     * and as the fallback for null.
     */
    fun getSelectedLanguageCode(context: Context): String {
        ensurePreferences(context)
        with (prefs) {
            return this!!.getString(AppPreferencesKeys.SelectedLanguageCode, "en") ?: "en"
        }
    }

    fun setSelectedLanguageCode(context: Context, set: String) {
        ensurePreferences(context)
        with (prefs!!.edit()) {
            putString(AppPreferencesKeys.SelectedLanguageCode, set)
            apply()
        }
    }

    /**
     * A null itemValue passed to putString removes the key.
     */
    fun setSelectedLanguageName(context: Context, itemValue: String?) {
        ensurePreferences(context)
        with (prefs!!.edit()) {
            putString(AppPreferencesKeys.SelectedLanguageName, itemValue)
            apply()
        }
    }

    /**
     * Each exclude list defaults to "", which parseList turns into an empty list.
     */
    fun getExcludeDocumentTypesList(context: Context): List<String> {
        ensurePreferences(context)
        return parseList(prefs!!.getString(AppPreferencesKeys.ExcludeDocumentTypesList, "") ?: "")
    }

    fun getExcludeImageTypesList(context: Context): List<String> {
        ensurePreferences(context)
        return parseList(prefs!!.getString(AppPreferencesKeys.ExcludeImageTypesList, "") ?: "")
    }

    fun getExcludeOtherMediaDataList(context: Context): List<String> {
        ensurePreferences(context)
        return parseList(prefs!!.getString(AppPreferencesKeys.ExcludeOtherMediaDataList, "") ?: "")
    }

    fun getExcludeVideoTypesList(context: Context): List<String> {
        ensurePreferences(context)
        return parseList(prefs!!.getString(AppPreferencesKeys.ExcludeVideoTypesList, "") ?: "")
    }

    fun getExcludeAudioTypesList(context: Context): List<String> {
        ensurePreferences(context)
        return parseList(prefs!!.getString(AppPreferencesKeys.ExcludeAudioTypesList, "") ?: "")
    }

    /**
     * Stores the category's enum name, and a null featureType removes the key, because putString
     * with null acts as remove; the ?. calls skip the write if prefs is still null.
     */
    fun setFeatureTypeToOpen(
        featureType: StorageCategory?,
        context: Context
    ) {
        ensurePreferences(context)
        prefs?.edit()?.apply {
            putString(AppPreferencesKeys.featureTypeToOpen, featureType?.name)
            apply()
        }
    }


    /**
     * Returns the new path inside recycleBinDir, or "" when no free name is found, the folder is
     * missing, the copy fails or opening the source throws; the source and its row are deleted
     * only after a copy that produced a path.
     */
    fun copyToRecycleBin(contentResolver: ContentResolver, fileType: FileType, filePath: String, fileDateModified: Long): String {
        try {
            val fileObj = File(filePath)
            var fileExt = fileObj.extension

            // Adds the dot back, since File.extension returns the extension without one; a name
            // with no extension gets none.
            if (fileExt.isNotEmpty()) {
                fileExt = ".$fileExt"
            }

            // Candidate names are the modification time, then a number from 0..100 in random
            // order, then the extension, e.g. 1234, 42 and ".jpg" give "123442.jpg"; the first
            // name not already in the bin is used, and if all 101 exist the method returns "".
            val newFileName = (0..100).shuffled()
                .map { "${fileDateModified}${it}${fileExt}" }
                .firstOrNull { !File(recycleBinDir, it).exists() } ?: return ""
            val writePath = File(recycleBinDir, newFileName)

            if (recycleBinDir != null) {

                // File in device storage
                val input = fileObj.inputStream()

                // Stays empty if the copy throws, which keeps the source from being deleted below.
                var writeFilePath = ""

                try {
                    // use closes the output stream on success and on failure; the block yields the
                    // destination path only after copyTo has finished.
                    writeFilePath = writePath.outputStream().use { output ->
                        input.copyTo(output)
                        writePath.path
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    // The input stream is closed here because the use block above closes only the
                    // output.
                    input.close()
                    if (writeFilePath.isNotEmpty()) {
                        deleteFileAndMediaEntry(contentResolver, fileType, filePath)
                    }

                    return writeFilePath
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * Deletes the row first, then the file, and returns false only if the path still exists at the
     * end; a path that never existed returns true, and a null fileType skips the row deletion.
     */
    fun deleteFileAndMediaEntry(
        contentResolver: ContentResolver,
        fileType: FileType?,
        filePath: String
    ): Boolean {
        val file = File(filePath)

        if (fileType != null) {
            // This when is an exhaustive expression over FileType, so adding a FileType entry
            // requires a branch here before the code compiles.
            val media = when (fileType) {
                FileType.IMAGE -> imageUri
                FileType.AUDIO -> audioUri
                FileType.VIDEO -> videoUri
                FileType.DOCUMENT -> filesUri
            }

            try {
                // Deletes rows whose _data column equals filePath exactly; a failure is only
                // logged, and file deletion still proceeds.
                contentResolver.delete(media, "_data=?", arrayOf(filePath))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (file.exists()) {
            if (file.isDirectory) {
                // A directory is deleted together with all its contents.
                file.deleteRecursively()
            } else {
                file.delete()
                // These fallbacks run only when the plain delete left the file in place: first
                // through the canonical path, which resolves symbolic links and relative parts,
                // then through Context.deleteFile.
                if (file.exists()) {
                    try {
                        file.canonicalFile.delete()
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                    }

                    if (file.exists()) {
                        // deleteFile takes only the name and works inside the app's private files
                        // folder, so it reaches the file only when it lies directly in that
                        // folder; it is skipped when appContext is null.
                        appContext?.applicationContext?.deleteFile(file.name)
                    }
                }
            }
            if (file.exists()) {
                return false
            }
        }

        return true
    }

    /** The formatted price of the remove-ads product, as Play last reported it; null until then. */
    fun getPurchaseValue(context: Context): String? {
        ensurePreferences(context)
        return prefs!!.getString(AppPreferencesKeys.PurchaseValue, null)
    }

    /**
     * getPurchaseValue returns null until this has run once.
     */
    fun setPurchaseValue(context: Context, value: String) {
        ensurePreferences(context)
        prefs!!.edit().putString(AppPreferencesKeys.PurchaseValue, value).apply()
    }

    fun setCurrencyValue(context: Context, value: String) {
        ensurePreferences(context)
        prefs!!.edit().putString(AppPreferencesKeys.CurrencyValue, value).apply()
    }

    /**
     * Records a successful clean: the first one sets IsFirstTimeCleanedForDay1, the flag the day-1
     * notification waits for (as the recycle-bin service does after a permanent clean).
     */
    fun recordSuccess(context: Context) {
        // isFirstTimeCleanedForDay1 already opens prefs; the flag is written only on the first
        // call, and later calls only read it.
        if (!isFirstTimeCleanedForDay1(context)) {
            ensurePreferences(context)
            prefs?.edit()?.putBoolean(AppPreferencesKeys.IsFirstTimeCleanedForDay1, true)?.apply()
        }
    }
}
