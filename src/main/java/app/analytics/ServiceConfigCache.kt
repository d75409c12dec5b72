/*
 * Builds entries on demand for a cache constructed with a size of 20, keyed by app id. For an app
 * id with a stored config whose r() is non-zero, it applies that config or loads one, then returns
 * the serviceConfigCache entry for the id; otherwise it returns null.
 */
package app.analytics

import android.text.TextUtils
import cache.SizeLimitedCache
import com.google.android.gms.internal.measurement.V0_2
import com.google.android.gms.internal.measurement.w_2
import validation.ArgumentChecks
import java.util.LinkedHashMap

class ServiceConfigCache(@JvmField val appMeasurement: AppMeasurementImpl) : SizeLimitedCache(20) {

    override fun create(key: Any?): Any? {
        val appId = key as String
        ArgumentChecks.checkString(appId)
        val measurement = appMeasurement
        measurement.ensureWorkerThread()
        ArgumentChecks.checkString(appId)
        // An empty id yields null without touching the configs.
        if (!TextUtils.isEmpty(appId)) {
            val config = measurement.configs[appId] as V0_2?
            if (config != null && config.r() != 0) {
                if (measurement.configs.containsKey(appId) && measurement.configs[appId] != null) {
                    measurement.applyConfig(appId, measurement.configs[appId] as V0_2)
                } else {
                    measurement.loadConfig(appId)
                }
                val cache = measurement.serviceConfigCache
                // Copies the cache entries under its lock before the lookup
                val snapshot = LinkedHashMap<Any?, Any?>()
                synchronized(cache.lock) {
                    val entries = (cache.map.target as LinkedHashMap<*, *>).entries
                    for (entry in entries) {
                        snapshot[entry.key] = entry.value
                    }
                }
                // Returns null when the snapshot has no entry for appId.
                return snapshot[appId] as w_2?
            }
        }
        return null
    }
}
