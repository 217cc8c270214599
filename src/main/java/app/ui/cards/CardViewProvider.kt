/*
 * Declares one read-only root view that each implementer must expose.
 */
package app.ui.cards

import android.view.View

interface CardViewProvider {

    val rootView: View
}
