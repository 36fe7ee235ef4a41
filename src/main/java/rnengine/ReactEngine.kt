package rnengine

import android.app.Application
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import java.io.FileNotFoundException

/**
 * The app's React Native engine: a host built once from [Builder]'s settings, and the JS bundle
 * that [preload] reads ahead of the first React screen.
 */
class ReactEngine private constructor(
    private val application: Application,
    private val bundleAssetName: String,
    private val reactNativeHost: ReactNativeHost
) {
    /** The bundle's bytes once [preload] has read them. */
    @Volatile
    var bundle: ByteArray? = null
        private set

    fun getReactNativeHost(): ReactNativeHost = reactNativeHost

    /**
     * Reads the bundle asset into memory, once; later calls keep the bytes already read. Returns
     * false when the app ships no such asset.
     */
    fun preload(): Boolean {
        if (bundle == null) {
            bundle = try {
                application.assets.open(bundleAssetName).use { it.readBytes() }
            } catch (e: FileNotFoundException) {
                return false
            }
        }
        return true
    }

    class Builder(private val application: Application) {
        private var debug = false
        private var bundleAssetName = "index.android.bundle"
        private var packages: List<ReactPackage> = emptyList()

        fun setDebug(debug: Boolean) = apply { this.debug = debug }

        fun setBundleAssetName(bundleAssetName: String) = apply { this.bundleAssetName = bundleAssetName }

        fun setPackages(packages: List<ReactPackage>) = apply { this.packages = packages }

        /** The host answers with the settings as they stand now; later setter calls don't reach it. */
        fun build(): ReactEngine {
            val useDeveloperSupport = debug
            val reactPackages = packages
            val assetName = bundleAssetName
            return ReactEngine(application, assetName, object : ReactNativeHost(application) {
                override fun getUseDeveloperSupport() = useDeveloperSupport

                override fun getPackages() = reactPackages

                override fun getBundleAssetName() = assetName
            })
        }
    }
}
