package max

/** A contact record fetched from the server: a CommPortal contact or a business group contact. */
interface ContactDataFetched
