package max

/**
 * The source side of the server contacts (business group and CommPortal), handed to the server
 * contacts repository (ServerContactsRepository) by the Koin module. Its users call no members yet.
 */
class ContactSourceRepository
