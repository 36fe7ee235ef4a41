package cn.obbenix.camerax.pojo

/** The place the watermark shows: its address and coordinates as text. */
class LocationEntity(var address: String?, var longitude: String?, var latitude: String?)
