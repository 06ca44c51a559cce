package max

/**
 * DAO of the legacy favourites table. Favourites now live in DisplayContact.isFavourite; this
 * table is only read to carry old favourites over (SaveFavouriteState).
 */
abstract class FavouritesDao {
    abstract suspend fun getAll(): List<Favourite>
}
