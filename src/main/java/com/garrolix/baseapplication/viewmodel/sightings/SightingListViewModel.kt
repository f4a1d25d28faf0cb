/*
 * Exposes every sighting list as LiveData taken from the sightings DAO and queues inserts and
 * deletions on the database's query executor, so callers never block on a write.
 */
package com.garrolix.baseapplication.viewmodel.sightings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.garrolix.baseapplication.persistence.sightings.SightingsDatabase
import com.garrolix.baseapplication.persistence.sightings.model.SightingList

class SightingListViewModel(application: Application) : AndroidViewModel(application) {
    private val db = SightingsDatabase.getInstance(application)
    val allSightingLists: LiveData<List<SightingList>> = db.sightingsDao().getAllLists()

    fun insert(list: SightingList) = db.queryExecutor.execute { db.sightingsDao().insert(list) }

    /**
     * Only the list's id reaches the DAO, so the other fields of the passed object play no part in
     * which row is removed.
     */
    fun delete(list: SightingList) = db.queryExecutor.execute { db.sightingsDao().deleteList(list.id) }
}
