/*
 * Dialog callback that may open a second alert showing an advertisement image loaded from the
 * app's assets. The MaterialDialog passed to invoke is ignored. The constructor's dialog supplies
 * the layout inflater, and the activity hosts the new alert.
 */
package com.garrolix.baseapplication.ui

import androidx.appcompat.app.AlertDialog
import android.widget.ImageView
import com.afollestad.materialdialogs.MaterialDialog
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.model.ExportRaceItem
import com.garrolix.baseapplication.util.ImageFromAssets

// Listener whose only purpose is showing the Nabu ad while the export race is still running
internal class ExportRaceAlertCallback(
    private val exportGroup: String,
    private val currentTimestamp: Long,
    private val currentExportRace: ExportRaceItem,
    private val activity: MainActivity,
    private val dialog: MaterialDialog
) : Function1<MaterialDialog, Unit> {
    override fun invoke(it: MaterialDialog) {
        // The ad shows only for the NABU group and only before raceEnded. With raceEnded 200, a
        // timestamp of 100 shows it, while 200 or later shows nothing.
        if (exportGroup == "NABU" && currentTimestamp < currentExportRace.raceEnded) {
            val advertisementDialogBuilder = AlertDialog.Builder(activity)
            val advertisementView = dialog.layoutInflater.inflate(R.layout.dialog_img, null)
            // The bitmap loaded from the asset is placed into iv_dialog inside the inflated view.
            ImageFromAssets.getBitmapFromAssets(activity, "nabu_WV24_640x360_vivara.jpg").let { image ->
                advertisementView.findViewById<ImageView>(R.id.iv_dialog).setImageBitmap(image)
            }
            // The OK button needs no action because AlertDialog dismisses itself after a button
            // click.
            advertisementDialogBuilder.setView(advertisementView)
                .setNegativeButton("OK") { _, _ ->
                    // dismiss
                }
                .create()
                .show()

        }
    }
}
