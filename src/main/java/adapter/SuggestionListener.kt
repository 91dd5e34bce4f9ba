/*
 * Receives the LinkItem whose remove button was tapped in SuggestionAdapter.
 */
package adapter

import items.LinkItem

interface SuggestionListener {
    fun onRemove(link: LinkItem)
}
