package model

/** A section of a list that is drawn as a header: its title. */
data class AddressBookSearchState(val title: String? = null)
