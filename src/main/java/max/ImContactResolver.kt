package max

import com.cysadex.im.frontend.ImFrontend

/**
 * Module definition 227 (single), built on the chat front end (ComponentFactory kind 4). Nothing in
 * the tree asks for it yet.
 */
class ImContactResolver(private val imFrontend: ImFrontend)
