package items

import model.LinkEntity

/**
 * flag is true for a stock link from resources, false for a saved one.
 */
data class LinkItem(val flag: Boolean, val entity: LinkEntity)
