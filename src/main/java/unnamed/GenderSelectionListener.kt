package unnamed

/** Hears the gender label chosen in the gender dialog; null when none was set. */
interface GenderSelectionListener {
    fun onGenderSelected(selectedGender: String?)
}
