package app.drawing

import cn.obbenix.common.drawingmanager.db.DrawingData
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.model.pojo.User
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Drawings are kept per signed-in person: stored, updated in place, found and filtered. */
@RunWith(RobolectricTestRunner::class)
class DrawingRepositoryTest {

    private fun signIn(personId: Long) = UserManager.save(User(id = personId, personId = personId))

    private fun drawing(token: String, block: DrawingData.() -> Unit = {}) = DrawingData().apply { viewToken = token; block() }

    @Test
    fun storesFindsAndFiltersTheSignedInPersonsDrawings() = runBlocking {
        UserManager.clear()
        signIn(7)
        val saved = DrawingRepository.saveDrawing(drawing("v1") { projectId = 10; drawingName = "一层平面"; personId = 99 })
        assertEquals(7L, saved.personId)
        DrawingRepository.saveDrawing(drawing("v2") { projectId = 11 })
        DrawingRepository.saveDrawing(drawing("v1") { drawingName = "一层平面 修订" })
        assertEquals(2, DrawingRepository.queryAll().size)
        assertEquals(10L, DrawingRepository.findDrawing("v1")!!.projectId)
        assertEquals("一层平面 修订", DrawingRepository.findDrawing("v1")!!.drawingName)
        assertEquals(listOf("v1"), DrawingRepository.queryByProjectIdOrAll(10).map { it.viewToken })
        DrawingRepository.saveDrawingFrame(drawing("v1"), "frame-1")

        signIn(8)
        assertFalse(DrawingRepository.hasDrawing("v1"))
        assertTrue(DrawingRepository.hasDrawing("v1", isAll = true))
        DrawingRepository.saveDrawingFrame(drawing("v1") { projectId = 10 }, "frame-2")
        assertEquals(listOf("v1"), DrawingRepository.getTokensByProject(10))
        assertNull(DrawingRepository.findDrawing("v1"))

        signIn(7)
        assertEquals("frame-1", DrawingRepository.findDrawing("v1")!!.drawingFrame)
        assertEquals(listOf("v2"), DrawingRepository.getTokensByViewToken("v2"))
        assertEquals(listOf("v1"), DrawingRepository.queryByProjectIdOrAll().map { it.viewToken })
    }
}
