/*
 * Callbacks for dismissing or accepting the trial and for ticking the reminder.
 */
package com.garrolix.baseapplication.ui.intro

/** The host of TrialDialogFragment. */
interface OnTrialPeriodActionListener {
    fun onTrialPeriodDismissed()
    fun onTrialPeriodAccepted(notifyMe: Boolean)
    fun onSendNotificationReminderChecked()
}
