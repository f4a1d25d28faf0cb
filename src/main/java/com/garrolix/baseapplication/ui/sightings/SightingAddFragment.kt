/*
 * Builds one sighting (species, time, count, note, coordinates, photos and the chosen list) and
 * saves it through SightingsViewModel, either as a new entry or over the sighting taken from the
 * activity-scoped SightingSelectionViewModel. onCreate sets the state fields from the arguments,
 * the stored sighting, the default position and a device location fix. The view is only a
 * projection of those fields, so it can be destroyed and rebuilt when the species picker or the
 * map is opened and then popped. readInputs copies the typed count and note back into the fields
 * before each exit path. The map hands back its coordinates as a fragment result under
 * SightingMapsFragment.LOCATION_RESULT, and the species choice comes back through
 * selection.selectedSpecie.
 */
package com.garrolix.baseapplication.ui.sightings

import android.Manifest
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.model.SpecieItem
import com.garrolix.baseapplication.databinding.FragmentSightingAddBinding
import com.garrolix.baseapplication.persistence.sightings.model.Sighting
import com.garrolix.baseapplication.persistence.sightings.model.SightingList
import com.garrolix.baseapplication.ui.sightings.adapter.SightingImagesAdapter
import com.garrolix.baseapplication.ui.sightings.helper.SightingLocationHelper
import com.garrolix.baseapplication.ui.sightings.viewmodel.SightingSelectionViewModel
import com.garrolix.baseapplication.util.LocalizationManager
import com.garrolix.baseapplication.util.PrefsManager
import com.garrolix.baseapplication.viewmodel.sightings.SightingIdDataViewModel
import com.garrolix.baseapplication.viewmodel.sightings.SightingImageViewModel
import com.garrolix.baseapplication.viewmodel.sightings.SightingListViewModel
import com.garrolix.baseapplication.viewmodel.sightings.SightingsViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Adds a sighting to a list, or edits the one in SightingSelectionViewModel (SIGHTING_EDIT_ARG):
 * species, date, count, note, location (device fix, else the default position; or set on the map) and photos.
 */
class SightingAddFragment : Fragment(), SightingLocationHelper.OnLocationRetrievedListener {
    /**
     * Inflated in onCreateView, so anything that touches it must run after the view exists.
     */
    private lateinit var binding: FragmentSightingAddBinding
    private lateinit var selection: SightingSelectionViewModel
    private lateinit var prefsManager: PrefsManager
    private lateinit var localizationManager: LocalizationManager
    /**
     * Filled by the SightingListViewModel observer; the dropdown dialog indexes into it.
     */
    private var lists: List<SightingList> = listOf()
    /**
     * 0 marks a new sighting; a non-zero id comes from the sighting being edited and hides the
     * list dropdown.
     */
    private var sightingId = 0
    /**
     * Taken from the argument, else the last-used list preference, else 1; the lists observer
     * replaces it when no list with that id exists.
     */
    private var listId = 0
    /**
     * Quick mode disables the species button, hides the map button and makes close finish the
     * whole activity.
     */
    private var quick = false
    /**
     * Epoch milliseconds of the sighting, shown by showTime and changed by the now button or
     * pickTime.
     */
    private var time = System.currentTimeMillis()
    /**
     * The +/- buttons keep it at 1 or more; typed text is taken as any integer toIntOrNull
     * accepts.
     */
    private var count = 1
    private var note = ""
    private var lat = 0.0
    private var lng = 0.0
    /**
     * Set only from the sighting being edited; new sightings save an empty address.
     */
    private var address = ""
    /**
     * Photo file names relative to filesDir; the images adapter gets this list and is notified
     * after each change.
     */
    private val images = ArrayList<String>()
    /**
     * Lets the first stored-image emission be merged once, so later emissions don't duplicate
     * names or drop photos added since.
     */
    private var imagesLoaded = false
    /**
     * Identification data as "name: value" lines, rebuilt on each emission and shown by
     * showIdData.
     */
    private val idData = ArrayList<String>()

    /**
     * Any granted permission (fine or coarse) starts one location lookup, whose result arrives in
     * onLocationRetrieved; if both are denied, the default position stays.
     */
    private val permissionRequest = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        if (it.containsValue(true)) SightingLocationHelper(requireActivity(), this).getLocation()
    }

    /**
     * Copies a picked image into private storage so the sighting keeps its own file and does not
     * depend on the content URI staying readable.
     */
    private val photoRequest = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            // The current milliseconds make the name unique for picks made in different
            // milliseconds.
            val name = "sighting_" + System.currentTimeMillis() + ".jpg"
            // If the resolver returns no stream, nothing is copied or added.
            requireContext().contentResolver.openInputStream(uri)?.use { input ->
                File(requireContext().filesDir, name).outputStream().use { input.copyTo(it) }
                images.add(name)
                binding.imageRecyclerView.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * State is set here, not in onViewCreated, because onCreate runs once per fragment instance
     * while the view is rebuilt after each return from the map or species picker.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        prefsManager = PrefsManager(context)
        selection = ViewModelProvider(requireActivity()).get(SightingSelectionViewModel::class.java)
        // Registered with the fragment as lifecycle owner, so the map's result is delivered once
        // this fragment is started again after the map is popped, when its view exists for
        // showLocation.
        parentFragmentManager.setFragmentResultListener(SightingMapsFragment.LOCATION_RESULT, this) { _, result ->
            lat = result.getDouble(SightingMapsFragment.LAT)
            lng = result.getDouble(SightingMapsFragment.LNG)
            showLocation()
        }
        val args = requireArguments()
        quick = args.getBoolean(SightingsActivity.SIGHTING_QUICK_ARG)
        // Example: no list argument and no stored preference gives listId 1.
        listId = args.getInt(SightingsActivity.SIGHTINGS_LIST_ID_ARG, prefsManager.getInt(PrefsManager.SIGHTINGS_LAST_LIST_USED, 1))
        // The edit path runs only when the flag is set and the selection holds a sighting;
        // otherwise this is treated as a new sighting.
        val editing = if (args.getBoolean(SightingsActivity.SIGHTING_EDIT_ARG)) selection.sighting else null
        if (editing != null) {
            sightingId = editing.id
            time = editing.time
            count = editing.count
            note = editing.note ?: ""
            lat = editing.lat
            lng = editing.lng
            address = editing.address ?: ""
            // Pushing the resolved species into the shared selection lets the selectedSpecie
            // observer in onViewCreated display it.
            selection.updateSpecieItem(SightingInListsFragment.specieOf(context, editing))
            SightingImageViewModel(requireActivity().application, sightingId).images.observe(this) { stored ->
                if (!imagesLoaded) images.addAll(stored.map { it.filename })
                imagesLoaded = true
                binding.imageRecyclerView.adapter?.notifyDataSetChanged()
            }
            // Each emission replaces the whole list, so removed entries disappear rather than
            // accumulate.
            ViewModelProvider(this).get(SightingIdDataViewModel::class.java).getIdData(sightingId).observe(this) { data ->
                idData.clear()
                idData.addAll(data.map { it.name + ": " + it.value })
                showIdData()
            }
        } else {
            @Suppress("DEPRECATION")
            selection.updateSpecieItem(args.getParcelable<SpecieItem>(SightingsActivity.SPECIE_ARG))
            // A cropped photo is copied under a new name with overwrite on; a path that no longer
            // exists is ignored.
            args.getString(SightingsActivity.CROPPED_PHOTO_ARG)?.let { path ->
                val photo = File(path)
                if (photo.exists()) {
                    val name = "sighting_" + System.currentTimeMillis() + ".jpg"
                    photo.copyTo(File(context.filesDir, name), true)
                    images.add(name)
                }
            }
            // Integer resources give whole-degree defaults, e.g. 52 and 13 show as 52.00000,
            // 13.00000 until a fix replaces them.
            lat = resources.getInteger(R.integer.default_sightings_location_lat).toDouble()
            lng = resources.getInteger(R.integer.default_sightings_location_lng).toDouble()
            // With fine location already granted, the lookup starts at once; otherwise the
            // launcher asks for both permissions first.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                SightingLocationHelper(requireActivity(), this).getLocation()
            } else {
                permissionRequest.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSightingAddBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Fills every widget from the fields, so a rebuilt view shows the same draft.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        localizationManager = LocalizationManager(requireContext())
        binding.toolbarTitle.text = localizationManager.getLocalizedWord("SIGHTINGS_ADD")
        binding.btnSave.text = localizationManager.getLocalizedWord("SAVE")
        binding.textEnterSpecies.text = localizationManager.getLocalizedWord("SIGHTINGS_ENTER_SPECIES")
        binding.textSightaddTdatetime.text = localizationManager.getLocalizedWord("SIGHTINGS_DATE")
        binding.btnSightaddTimeNow.text = localizationManager.getLocalizedWord("SIGHTINGS_NOW")
        binding.btnSightaddTimeChange.text = localizationManager.getLocalizedWord("SIGHTINGS_CHANGE")
        binding.textSightaddTnum.text = localizationManager.getLocalizedWord("SIGHTINGS_COUNT")
        binding.textSightaddTNote.text = localizationManager.getLocalizedWord("SIGHTINGS_NOTE")
        binding.textSightaddTLocation.text = localizationManager.getLocalizedWord("SIGHTINGS_LOCATION")
        binding.textImages.text = localizationManager.getLocalizedWord("PHOTO")
        binding.editImages.text = localizationManager.getLocalizedWord("PHOTO")

        binding.back.setOnClickListener { close() }
        binding.btnSave.setOnClickListener { save() }
        // The picked species returns through selection.selectedSpecie, which the observer below
        // shows.
        binding.btnSightaddEnterSpecies.setOnClickListener { NavHostFragment.findNavController(this).navigate(R.id.action_select_specie) }
        binding.btnSightaddEnterSpecies.isEnabled = !quick
        binding.btnSightaddViewMap.visibility = if (quick) View.GONE else View.VISIBLE
        binding.btnSightaddViewMap.setOnClickListener {
            // Inputs are read first so the draft handed to the map carries the typed count and
            // note.
            readInputs()
            // The map reads this draft from the shared selection to centre on the current
            // coordinates and title itself with the species name.
            selection.sighting = buildSighting(selection.selectedSpecie.value)
            NavHostFragment.findNavController(this).navigate(R.id.sightingMapsFragment, bundleOf(SightingMapsFragment.EDIT_LOCATION_ARG to true))
        }
        binding.btnSightaddTimeNow.setOnClickListener { time = System.currentTimeMillis(); showTime() }
        binding.btnSightaddTimeChange.setOnClickListener { pickTime() }
        binding.fbtnSightaddNum.set(2, arrayOf("-", "+"))
        binding.fbtnSightaddNum.setOnClickListener {
            // selected == 0 subtracts one and any other value adds one, from the typed number or
            // the stored count if it doesn't parse; e.g. "3" minus gives 2, "1" minus gives max(1,
            // 0) = 1.
            count = maxOf(1, (binding.editTextSightaddNum.text.toString().toIntOrNull() ?: count) + if (binding.fbtnSightaddNum.selected == 0) -1 else 1)
            binding.editTextSightaddNum.setText(count.toString())
        }
        // Restores the text fields from the fields, which readInputs saved before the previous
        // view was destroyed.
        binding.editTextSightaddNum.setText(count.toString())
        binding.editTextSightaddNote.setText(note)
        binding.editImages.setOnClickListener { photoRequest.launch("image/*") }
        binding.imageRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.imageRecyclerView.adapter = SightingImagesAdapter(requireContext(), images)
        binding.dropdownList.setOnClickListener {
            MaterialDialog(requireContext()).show {
                title(text = localizationManager.getLocalizedWord("SIGHTINGS_CHOOSE_SIGHTINGS_LIST"))
                // The dialog lists names in the same order as lists, so index maps straight to the
                // chosen list.
                listItems(items = lists.map { it.name }) { _, index, _ -> listId = lists[index].id; showList() }
            }
        }
        // The list can only be chosen for a new sighting; an edit keeps the listId it was opened
        // with.
        binding.dropdownList.visibility = if (sightingId == 0) View.VISIBLE else View.GONE
        // Example for the fallback below: listId 1 with lists holding ids 7 and 9 becomes 7; with
        // no lists at all, listId is kept and the dropdown text stays empty.
        ViewModelProvider(this).get(SightingListViewModel::class.java).allSightingLists.observe(viewLifecycleOwner) {
            lists = it
            // A deleted list (the last used one, or the fallback 1) gives way to the first list
            if (lists.none { list -> list.id == listId }) lists.firstOrNull()?.let { list -> listId = list.id }
            showList()
        }
        selection.selectedSpecie.observe(viewLifecycleOwner) { showSpecie(it) }
        showTime()
        showLocation()
        showIdData()
    }

    /**
     * Saves the typed count and note before the view goes away, so they reappear when the form is
     * rebuilt.
     */
    override fun onDestroyView() {
        readInputs()
        super.onDestroyView()
    }

    /**
     * The lookup started in onCreate may finish before the view exists or after it is destroyed,
     * so the fields are updated always and the text only when a view is there.
     */
    override fun onLocationRetrieved(location: Location) {
        lat = location.latitude
        lng = location.longitude
        if (view != null) showLocation()
    }

    private fun readInputs() {
        // A count that doesn't parse keeps the previous value.
        count = binding.editTextSightaddNum.text.toString().toIntOrNull() ?: count
        note = binding.editTextSightaddNote.text.toString()
    }

    private fun showSpecie(specie: SpecieItem?) {
        // One name per UI locale preference; an unset preference, a missing name or no species
        // gives an empty line.
        val names = listOf(PrefsManager.CURRENT_UI_LOCALE_ONE, PrefsManager.CURRENT_UI_LOCALE_TWO, PrefsManager.CURRENT_UI_LOCALE_THREE)
            .map { key -> prefsManager.getString(key)?.let { specie?.names?.get(it) } ?: "" }
        binding.textSightaddName1.text = names[0]
        binding.textSightaddName2.text = names[1]
        binding.textSightaddName3.text = names[2]
        // The "enter species" hint shows only while no species is selected.
        binding.textEnterSpecies.visibility = if (specie == null) View.VISIBLE else View.GONE
    }

    private fun showTime() {
        // The pattern comes from the same string resource the export uses, formatted in the
        // device's default time zone.
        binding.textSightaddTime.text = SimpleDateFormat(getString(R.string.sightings_export_date_format)).format(Date(time))
    }

    private fun showLocation() {
        // Five decimals per coordinate, formatted in the default locale.
        binding.textSightaddLocation.text = String.format("%.5f, %.5f", lat, lng)
        binding.textSightaddAddress.text = address
    }

    private fun showList() {
        // Blank until lists has loaded a list with this id.
        binding.dropdownList.text = lists.firstOrNull { it.id == listId }?.name ?: ""
    }

    private fun showIdData() {
        // A fresh adapter over idData on each call; the section is hidden when there are no
        // entries.
        binding.paramsListview.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, idData)
        binding.sightingParamsLayout.visibility = if (idData.isEmpty()) View.GONE else View.VISIBLE
        binding.paramsListview.visibility = binding.sightingParamsLayout.visibility
    }

    /**
     * A date dialog then a time dialog; cancelling either leaves time unchanged.
     */
    private fun pickTime() {
        val calendar = Calendar.getInstance().also { it.timeInMillis = time }
        DatePickerDialog(requireContext(), { _, year, month, day ->
            TimePickerDialog(requireContext(), { _, hour, minute ->
                calendar.set(year, month, day, hour, minute)
                time = calendar.timeInMillis
                showTime()
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show()
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    /** The species' unique key is its "de" name, else its name in the fallback locale (as SightingToSpecieManager keys it). */
    private fun buildSighting(specie: SpecieItem?): Sighting {
        val key = specie?.names?.get("de") ?: specie?.names?.get(getString(R.string.settings_mono_unique_locale_fallback))
        // With no species the monograph id is 0; sightingId 0 keeps it a new sighting.
        return Sighting(sightingId, key, specie?.id ?: 0, time, count, note, lat, lng, address)
    }

    private fun save() {
        // Saving is refused with a toast until a species is chosen.
        val specie = selection.selectedSpecie.value
        if (specie == null) {
            Toast.makeText(context, localizationManager.getLocalizedWord("SIGHTINGS_ENTER_SPECIES"), Toast.LENGTH_SHORT).show()
            return
        }
        readInputs()
        // A factory is needed because SightingsViewModel takes the list id; the provider scopes it
        // to this fragment.
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return SightingsViewModel(requireActivity().application, listId) as T
            }
        }).get(SightingsViewModel::class.java).save(buildSighting(specie), listId, ArrayList(images))
        // Read back in onCreate as the default list for the next new sighting.
        prefsManager.writeInt(PrefsManager.SIGHTINGS_LAST_LIST_USED, listId)
        close()
    }

    private fun close() {
        // Quick mode ends the whole activity; otherwise only this screen is popped.
        if (quick) requireActivity().finish() else NavHostFragment.findNavController(this).popBackStack()
    }
}
