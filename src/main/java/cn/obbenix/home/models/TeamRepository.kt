package cn.obbenix.home.models

/** The team side of the manager home page. */
class TeamRepository
