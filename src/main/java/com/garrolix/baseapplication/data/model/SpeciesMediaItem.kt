/*
 * One media file: its id, its filename and an optional comment that can be set later.
 */
package com.garrolix.baseapplication.data.model

class SpeciesMediaItem(val fileId: Int, val filename: String, var comment: String? = null)
