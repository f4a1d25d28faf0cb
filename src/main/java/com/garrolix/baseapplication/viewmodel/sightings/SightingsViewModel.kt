/*
 * The list id is bound once at construction, and the LiveData of its sightings is fetched then, so
 * showing a different list needs a new view model. Every write goes through the database's query
 * executor and returns at once. save hands the sighting, a list id and image names to the DAO in
 * one call.
 */
package com.garrolix.baseapplication.viewmodel.sightings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.garrolix.baseapplication.persistence.sightings.SightingsDatabase
import com.garrolix.baseapplication.persistence.sightings.model.Sighting

/** The sightings of one list. */
class SightingsViewModel(application: Application, listId: Int) : AndroidViewModel(application) {
    private val db = SightingsDatabase.getInstance(application)
    val sightings: LiveData<List<Sighting>> = db.sightingsDao().getSightingsInList(listId)

    fun insert(sighting: Sighting) = db.queryExecutor.execute { db.sightingsDao().insert(sighting) }

    /**
     * This listId is given per call and is not checked against the one the view model was built
     * with.
     */
    fun save(sighting: Sighting, listId: Int, images: List<String>) =
        db.queryExecutor.execute { db.sightingsDao().save(sighting, listId, images) }

    fun delete(sighting: Sighting) = db.queryExecutor.execute { db.sightingsDao().deleteSighting(sighting.id) }
}
