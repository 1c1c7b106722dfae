/*
 * Describes one promoted app by text codes and resource ids, with an optional second description.
 */
package ads

data class LocalAppData(
    val adCode: String,
    val adName: String,
    val adPackageName: String,
    val appIcon: Int,
    val appName: Int,
    val appDescription: Int,
    val appSmallBanner: Int,
    val appBigBanner: Int,
    val appDescription1: Int? = null
)
