package max

/**
 * Module definition 117: a no-argument single (ServiceFactory kind 10). Nothing in the tree asks
 * for it by this name; the group chat data itself is com.cysadex.im.IMParticipantStore
 * (definition 119), which the debug metadata calls com.cysadex.im.GroupChatRepository.
 */
class GroupChatRepository
