package cn.obbenix.map_services.pojo

/** The location upload config: the same record as common_services'. */
typealias LBASConfigData = cn.obbenix.common_services.pojo.LBASConfigData
