package items

import model.LinkEntity

/**
 * isStock is true for a stock link from resources, false for a saved one.
 */
data class LinkItem(val isStock: Boolean, val entity: LinkEntity)
