/*
 * Passes each sighting index row to the shared sightings database, running the DAO insert on the
 * database's query executor so the call returns before the write has happened.
 */
package com.garrolix.baseapplication.viewmodel.sightings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.garrolix.baseapplication.persistence.sightings.SightingsDatabase
import com.garrolix.baseapplication.persistence.sightings.model.SightingIndex

class SightingIndexViewModel(application: Application) : AndroidViewModel(application) {
    private val db = SightingsDatabase.getInstance(application)

    fun insert(index: SightingIndex) = db.queryExecutor.execute { db.sightingsDao().insert(index) }
}
