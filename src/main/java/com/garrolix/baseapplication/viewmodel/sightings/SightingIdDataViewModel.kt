/*
 * Gives screens access to sightings' identification data. Inserts run on the database's query
 * executor, and reads come back as DAO-backed LiveData.
 */
package com.garrolix.baseapplication.viewmodel.sightings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.garrolix.baseapplication.persistence.sightings.SightingsDatabase
import com.garrolix.baseapplication.persistence.sightings.model.SightingIdData

class SightingIdDataViewModel(application: Application) : AndroidViewModel(application) {
    private val db = SightingsDatabase.getInstance(application)

    /**
     * Returns at once; the row is written later, off the caller's thread.
     */
    fun insert(idData: SightingIdData) = db.queryExecutor.execute { db.sightingsDao().insert(idData) }

    /**
     * Each call asks the DAO for its own LiveData.
     */
    fun getIdData(sightingId: Int): LiveData<List<SightingIdData>> = db.sightingsDao().getIdData(sightingId)
}
