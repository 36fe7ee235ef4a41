/*
 * Wires a face analyzer into the camera. bindFaceAnalyzer takes the CameraEngine instance, builds
 * a preview and an image-analysis use case around the given analyzer, and binds both in one call.
 */
package cn.obbenix.camerax.viewmodel

import cn.obbenix.camerax.CameraEngine
import cn.obbenix.camerax.analysis.BaiduFaceAnalyzer
import face.FaceSideEffect
import face.FaceState
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

class FaceBaseViewModel : CameraViewModel(), ContainerHost<FaceState, FaceSideEffect> {

    /**
     * Screen state starts at FaceState.Initial; nothing in this class reduces state or posts side
     * effects.
     */
    override val container: Container<FaceState, FaceSideEffect> = container(FaceState.Initial)

    fun bindFaceAnalyzer(faceAnalyzer: BaiduFaceAnalyzer) {
        val cameraEngine = CameraEngine
        cameraEngine.getInstance().bindUseCases(
            cameraEngine.getInstance().createPreview(0x0, 0x0),
            cameraEngine.getInstance().createImageAnalysis(faceAnalyzer, 0x0, 0x1)
        )
    }
}
