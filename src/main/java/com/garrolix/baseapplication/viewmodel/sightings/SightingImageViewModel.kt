/*
 * Exposes one sighting's photos as LiveData and queues inserts of new photos on the database's
 * query executor.
 */
package com.garrolix.baseapplication.viewmodel.sightings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.garrolix.baseapplication.persistence.sightings.SightingsDatabase
import com.garrolix.baseapplication.persistence.sightings.model.SightingImage

/** The photos of one sighting. */
class SightingImageViewModel(application: Application, sightingId: Int) : AndroidViewModel(application) {
    private val db = SightingsDatabase.getInstance(application)
    /**
     * Created once for the sighting id given at construction. Watching another sighting needs
     * another view model.
     */
    val images: LiveData<List<SightingImage>> = db.sightingsDao().getImages(sightingId)

    /**
     * Returns immediately; images picks up the new row once the DAO reports the change.
     */
    fun insert(image: SightingImage) = db.queryExecutor.execute { db.sightingsDao().insert(image) }
}
