package max

/**
 * What the contact search (DispatchLambda kind 3) covers: device (local) contacts, the business
 * directory, name (text) matches and favourites; [overridden] leaves favourites out whatever
 * [favouritesEnabled] says. [accountSource] names the accounts whose contacts are shown. All on
 * until a screen narrows them. (Guess.)
 */
class SearchSettings(@JvmField val accountSource: AccountHelper) {
    @JvmField var localEnabled = true
    @JvmField var directoryEnabled = true
    @JvmField var textSearchEnabled = true
    @JvmField var favouritesEnabled = true
    @JvmField var overridden = false
}
