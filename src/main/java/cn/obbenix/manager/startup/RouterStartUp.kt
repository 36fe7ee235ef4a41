package cn.obbenix.manager.startup

import a.RouterMap__TheRouter__1203370122
import a.RouterMap__TheRouter__1382880646
import a.RouterMap__TheRouter__1407981787
import a.RouterMap__TheRouter__1459417094
import a.RouterMap__TheRouter__1679242666
import a.RouterMap__TheRouter__913784785
import a.RouterMap__TheRouter__805764574
import a.RouterMap__TheRouter__1551404474
import a.RouterMap__TheRouter__1496958867
import a.RouterMap__TheRouter__240359478
import a.RouterMap__TheRouter__2117673967
import a.RouterMap__TheRouter__Resources
import a.RouterMap__TheRouter__Resume
import a.ServiceProvider__TheRouter__930683354
import a.ServiceProvider__TheRouter__431125006
import a.ServiceProvider__TheRouter__1802074043
import a.ServiceProvider__TheRouter__2084558556
import a.ServiceProvider__TheRouter__1978535760
import a.ServiceProvider__TheRouter__42220436
import a.ServiceProvider__TheRouter__1697298726
import a.ServiceProvider__TheRouter__1939682000
import a.ServiceProvider__TheRouter__1679242666
import a.ServiceProvider__TheRouter__1203370122
import a.ServiceProvider__TheRouter__1382880646
import a.ServiceProvider__TheRouter__LoginWorkType
import a.ServiceProvider__TheRouter__1407981787
import a.ServiceProvider__TheRouter__240359478
import a.ServiceProvider__TheRouter__805764574
import a.ServiceProvider__TheRouter__7920421
import a.ServiceProvider__TheRouter__1714599498
import a.ServiceProvider__TheRouter__1551404474
import a.ServiceProvider__TheRouter__2044867065
import a.ServiceProvider__TheRouter__Place
import a.ServiceProvider__TheRouter__Pending
import a.ServiceProvider__TheRouter__913784785
import a.ServiceProvider__TheRouter__1053311402
import a.ServiceProvider__TheRouter__1496958867
import a.ServiceProvider__TheRouter__84526700
import a.ServiceProvider__TheRouter__68113246
import a.ServiceProvider__TheRouter__2117673967
import android.content.Context
import com.rousetime.android_startup.AndroidStartup
import com.therouter.TheRouter
import com.therouter.inject.Interceptor
import com.therouter.router.IRouterMapAPT
import com.therouter.router.RouteItem
import com.therouter.router.addRouteItem

/**
 * Starts TheRouter and hands it the route and service-provider maps generated under a/, the part
 * that TheRouter's build plugin wires in where it runs. Later startups resolve services through it.
 */
class RouterStartUp : AndroidStartup<Unit>() {

    override fun create(context: Context) {
        TheRouter.init(context)
        routeMaps.forEach { it.init() }
        // The watermark camera's page (AppPage.WATERMARK_CAMERA) is the camerax CameraActivity.
        addRouteItem(RouteItem("/camera/WatermarkCameraActivity", "cn.obbenix.camerax.CameraActivity", "", "水印相机"))
        serviceProviders.forEach { TheRouter.routerInject.privateAddInterceptor(it) }
    }

    override fun callCreateOnMainThread(): Boolean = true

    override fun waitOnMainThread(): Boolean = false

    companion object {
        val routeMaps: List<IRouterMapAPT> = listOf(
            RouterMap__TheRouter__1203370122(),
            RouterMap__TheRouter__1407981787(),
            RouterMap__TheRouter__1679242666(),
            RouterMap__TheRouter__913784785(),
            RouterMap__TheRouter__1382880646(),
            RouterMap__TheRouter__805764574(),
            RouterMap__TheRouter__1459417094(),
            RouterMap__TheRouter__1551404474(),
            RouterMap__TheRouter__1496958867(),
            RouterMap__TheRouter__240359478(),
            RouterMap__TheRouter__2117673967(),
            RouterMap__TheRouter__Resources(),
            RouterMap__TheRouter__Resume()
        )

        val serviceProviders: List<Interceptor> = listOf(
            ServiceProvider__TheRouter__930683354(),
            ServiceProvider__TheRouter__431125006(),
            ServiceProvider__TheRouter__1802074043(),
            ServiceProvider__TheRouter__2084558556(),
            ServiceProvider__TheRouter__1978535760(),
            ServiceProvider__TheRouter__42220436(),
            ServiceProvider__TheRouter__1697298726(),
            ServiceProvider__TheRouter__1939682000(),
            ServiceProvider__TheRouter__1679242666(),
            ServiceProvider__TheRouter__1382880646(),
            ServiceProvider__TheRouter__LoginWorkType(),
            ServiceProvider__TheRouter__1407981787(),
            ServiceProvider__TheRouter__240359478(),
            ServiceProvider__TheRouter__805764574(),
            ServiceProvider__TheRouter__1203370122(),
            ServiceProvider__TheRouter__7920421(),
            ServiceProvider__TheRouter__1714599498(),
            ServiceProvider__TheRouter__1551404474(),
            ServiceProvider__TheRouter__913784785(),
            ServiceProvider__TheRouter__1053311402(),
            ServiceProvider__TheRouter__1496958867(),
            ServiceProvider__TheRouter__84526700(),
            ServiceProvider__TheRouter__68113246(),
            ServiceProvider__TheRouter__2044867065(),
            ServiceProvider__TheRouter__Place(),
            ServiceProvider__TheRouter__Pending(),
            ServiceProvider__TheRouter__2117673967()
        )
    }
}
