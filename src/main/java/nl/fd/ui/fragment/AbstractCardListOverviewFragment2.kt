package nl.fd.ui.fragment

import app.home.AdTargeted

/**
 * The overview of the tab feeds (front page, latest news, my news, search): the card list of
 * AbstractCardListOverviewFragment, loaded through the hooks of BaseCardListFragment (mapItems,
 * createPlaceholders, createDataSource, createAdapter).
 */
abstract class AbstractCardListOverviewFragment2<T : AdTargeted> : AbstractCardListOverviewFragment<T>()
