package com.zenletor.core.model.repository

/**
 * Base of the repositories, each of which reaches the back-end through its own service.
 */
abstract class BaseRepository
