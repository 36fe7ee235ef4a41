// Stand-in for EasyPhotos (see EasyPhotos).
package com.huantansheng.easyphotos.models.album.entity

class Photo(val path: String, val cropPath: String)
