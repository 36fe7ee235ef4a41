package com.zenletor.core.model.repository

/**
 * Base of the repositories: each creates its retrofit service from the default network client.
 */
abstract class BaseRepository
