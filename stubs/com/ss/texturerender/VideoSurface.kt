// Stand-in (see com/ss/ttvideoengine/TTVideoEngine.kt): the SDK's render surface, only passed through here.
package com.ss.texturerender

class VideoSurface
