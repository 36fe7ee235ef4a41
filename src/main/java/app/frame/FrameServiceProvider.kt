/*
 * Supplies the frame module service as a new AddressBookServiceImpl.
 */
package app.frame

import cn.obbenix.frame_services.FrameComponentInitService

fun createFrameService(): FrameComponentInitService {
    return AddressBookServiceImpl()
}
