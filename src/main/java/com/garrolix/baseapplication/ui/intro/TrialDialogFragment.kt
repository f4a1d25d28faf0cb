/*
 * Shows a full-screen trial offer dialog anchored to the bottom of the screen. Its title (parsed
 * as HTML), disclaimer and benefit rows come from fragment arguments, and its button labels come
 * from LocalizationManager. The hosting context receives the user's choice and must implement
 * OnTrialPeriodActionListener, which onAttach enforces before any click can reach listener.
 * Closing either dismisses directly or, when a resource flag is set, opens a second plea popup
 * that can still accept or dismiss.
 */
package com.garrolix.baseapplication.ui.intro

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.ui.intro.adapter.TrialBenefitsAdapter
import com.garrolix.baseapplication.util.LocalizationManager
import com.garrolix.baseapplication.util.view.CustomFontTextView

class TrialDialogFragment: DialogFragment() {

    private lateinit var listener: OnTrialPeriodActionListener
    /**
     * Created in onCreate and read by both onCreateView and openPleaDealPopup, so those rely on
     * onCreate having run first, as the fragment lifecycle ensures.
     */
    private lateinit var localizationManager: LocalizationManager
    private lateinit var adapter: TrialBenefitsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CustomDialogs)
        localizationManager = LocalizationManager(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val rootView = inflater.inflate(R.layout.popup_trial_screen, container, false)


        this.dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and outside taps do not close the dialog, so the only exits are the cancel
        // and accept buttons.
        this.dialog?.setCancelable(false)
        this.dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


        // With appHasTrialPeriodPleaPopup true, cancelling opens the plea popup instead of
        // reporting a dismissal right away; the listener then hears from that popup's buttons.
        rootView.findViewById<ImageView>(R.id.btn_cancel).setOnClickListener {

            //if trial plea popup is defined
            if (requireContext().resources.getBoolean(R.bool.appHasTrialPeriodPleaPopup)){
                openPleaDealPopup()
            } else {
                listener.onTrialPeriodDismissed()
            }

        }

        rootView.findViewById<Button>(R.id.btn_accept_trial).text = localizationManager.getLocalizedWord("TRIAL_ACCEPT_OFFER_BUTTON")
        rootView.findViewById<Button>(R.id.btn_accept_trial).setOnClickListener {
            // The checkbox state is read at click time, whether or not the reminder block below
            // ever made it visible.
            listener.onTrialPeriodAccepted(rootView.findViewById<CheckBox>(R.id.cb_notify_me).isChecked)

        }


        // A missing argument becomes an empty title. API 24 and later use FROM_HTML_MODE_COMPACT,
        // while older devices fall back to the deprecated single-argument overload.
        val trialPeriodTitle = arguments?.getString("trial_period_title") ?: ""
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            rootView.findViewById<CustomFontTextView>(R.id.tv_title).text = Html.fromHtml(trialPeriodTitle, Html.FROM_HTML_MODE_COMPACT)
        }
        else {
            @Suppress("DEPRECATION")
            rootView.findViewById<CustomFontTextView>(R.id.tv_title).text = Html.fromHtml(trialPeriodTitle)
        }
        rootView.findViewById<CustomFontTextView>(R.id.tv_disclaimer).text = arguments?.getString("trial_period_disclaimer") ?: ""

        // A missing benefits list yields an empty adapter, so no rows are shown.
        val trialBenefits = arguments?.getStringArrayList("trial_benefits") ?: arrayListOf()
        adapter = TrialBenefitsAdapter(requireContext(), trialBenefits)


        // Turning off vertical scrolling makes the list lay out every benefit row in place instead
        // of scrolling inside the dialog.
        rootView.findViewById<RecyclerView>(R.id.rv_trial_period_benefits).layoutManager = object : LinearLayoutManager(requireContext()) {
            override fun canScrollVertically(): Boolean = false
        }
        rootView.findViewById<RecyclerView>(R.id.rv_trial_period_benefits).adapter = adapter

        // The reminder checkbox is shown and wired only when the resource flag is true and the
        // device runs API 26 or later; otherwise it keeps its layout state.
        if (requireContext().resources.getBoolean(R.bool.appHasTrialPeriodReminder)
        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){

            rootView.findViewById<CheckBox>(R.id.cb_notify_me).text = localizationManager.getLocalizedWord("TRIAL_PERIOD_ENDING_REMINDER_CHECKBOX")
            rootView.findViewById<CheckBox>(R.id.cb_notify_me).visibility = View.VISIBLE

            // Only a change to checked notifies the listener, and each re-check notifies it again;
            // unchecking reports nothing.
            rootView.findViewById<CheckBox>(R.id.cb_notify_me).setOnCheckedChangeListener { _, isChecked ->
                if (isChecked){
                    listener.onSendNotificationReminderChecked()
                }
            }

        }

        return rootView
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val windowParams = WindowManager.LayoutParams()
        windowParams.windowAnimations = R.style.DialogAnimation
        // Assigning a fresh LayoutParams replaces the window attributes, so gravity is set
        // afterwards to keep it from being reset.
        dialog?.window?.attributes = windowParams
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    fun openPleaDealPopup(){



        val view = MaterialDialog(requireContext()).customView(
            viewRes = R.layout.popup_trial_plea,
            noVerticalPadding = true,
            horizontalPadding = false,
            scrollable = false)

        val customView = view.getCustomView()
        customView.findViewById<TextView>(R.id.tv_popup_title).text = localizationManager.getLocalizedWord("TRIAL_PLEA_TITLE")
        customView.findViewById<TextView>(R.id.tv_popup_message).text = localizationManager.getLocalizedWord("TRIAL_PLEA_MESSAGE")
        customView.findViewById<Button>(R.id.btn_enable).text = localizationManager.getLocalizedWord("TRIAL_ACCEPT_OFFER_BUTTON")
        customView.findViewById<TextView>(R.id.tv_disclaimer).text = arguments?.getString("trial_period_disclaimer") ?: ""
        customView.findViewById<Button>(R.id.btn_deny).text = localizationManager.getLocalizedWord("TRIAL_PLEA_MESSAGE_CANCEL", "No thanks")

        customView.findViewById<Button>(R.id.btn_enable).setOnClickListener {
            view.dismiss()
            // Accepting from the plea popup always passes false, so this path never asks for the
            // ending reminder.
            listener.onTrialPeriodAccepted(false)

        }

        customView.findViewById<Button>(R.id.btn_deny).setOnClickListener {
            view.dismiss()
            listener.onTrialPeriodDismissed()
        }

        // Like the trial dialog, the popup closes only through its two buttons, and each of them
        // dismisses it before notifying the listener.
        view.cancelable(false)

        view.show()


    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnTrialPeriodActionListener) {
            listener = context
        } else {
            // Failing fast here keeps the lateinit listener from being read uninitialized later.
            throw RuntimeException("$context must implement OnTrialPeriodActionListener")
        }
    }
    
}
