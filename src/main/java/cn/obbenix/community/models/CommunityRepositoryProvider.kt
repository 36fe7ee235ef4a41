/*
 * Exposes the CommunityRepository constructor as a function reference that builds a repository.
 */
package cn.obbenix.community.models

import cn.obbenix.community.repositories.CommunityRepository

val CommunityRepositoryProvider = ::CommunityRepository
