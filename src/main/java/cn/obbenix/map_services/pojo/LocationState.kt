package cn.obbenix.map_services.pojo

/** The user's stored answer to a location prompt (NORMAL: not asked yet). */
enum class LocationState { NORMAL, GRANTED, DENIED }
